/*
 * Picks a resolution suffix from an image's smaller side and inserts it before the URL's last dot.
 */
package com.obvibex.io.onappdata.extensions

import kotlin.math.min

internal fun String.resizeImageUrl(width: Int, height: Int) = resizeImageUrl(width, height, this)

internal fun resizeImageUrl(width: Int, height: Int, url: String): String {
    val dimen = min(width, height)
    val size = when {
        dimen < IMAGE_LIMIT_DIMEN_SD -> "_sd"
        // For 800x600 the smaller side is 600, which falls in 576..719 and gives _hd, so a.jpg
        // becomes a_hd.jpg; 1080 or more gives _qhd.
        dimen in IMAGE_LIMIT_DIMEN_SD until IMAGE_LIMIT_DIMEN_HD -> "_hd"
        dimen in IMAGE_LIMIT_DIMEN_HD until IMAGE_LIMIT_DIMEN_FHD -> "_fhd"
        else -> "_qhd"
    }
    val index = url.lastIndexOf(".")
    // A URL with no dot is returned unchanged.
    return if (index != -1) {
        StringBuilder(url).insert(index, size).toString()
    } else {
        url
    }
}

const val IMAGE_LIMIT_DIMEN_SD = 576
const val IMAGE_LIMIT_DIMEN_HD = 720
const val IMAGE_LIMIT_DIMEN_FHD = 1080
