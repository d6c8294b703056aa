/*
 * Callback for objects that react when the app locale changes.
 */
package io.obvibex.core.presentation

import java.util.Locale

interface AdaptiveLocalise {
    fun onLocalChanged(newLocale: Locale)
}
