package io.obvibex.onlala.extensions.onlala

import android.webkit.URLUtil
import com.obvibex.io.onappdata.model.LinkPlay
import io.obvibex.core.extensions.isNotNullOrBlank

/**
 * Check Not NullOrBlank [id] and Valid Url [videoUrl]
 */
val LinkPlay.isValid: Boolean get() = id.isNotNullOrBlank() && URLUtil.isValidUrl(videoUrl)
