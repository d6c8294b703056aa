/*
 * Any exception from reading OnAppData.context counts as uninitialized, and vid then yields null
 * without touching aaService.
 */
package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.OnAppData

fun isAppInitialized(): Boolean = try {
    OnAppData.context
    true
} catch (e: java.lang.Exception) {
    false
}

val vid: String?
    get() {
        return if (isAppInitialized()) OnAppData.aaService.aaVid else null
    }
