/*
 * Returns the platform value currently held by OnAppData, read on each call.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.constant.Platform

fun getPlatform(): Platform {
    return OnAppData.platform
}
