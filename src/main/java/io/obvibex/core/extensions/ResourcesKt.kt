/*
 * Gives the status bar height in pixels from the platform's status_bar_height dimension, or 24 dp
 * when that id is missing.
 */
package io.obvibex.core.extensions

import android.content.res.Resources

val Resources.statusBarHeight: Int
    get() {
        var result = 0
        val resourceId = getIdentifier("status_bar_height", "dimen",
            "android");
        if (resourceId > 0) {
            result = getDimensionPixelSize(resourceId);
        } else {
            result = (24 * displayMetrics.density).toInt()
        }
        return result;
    }
