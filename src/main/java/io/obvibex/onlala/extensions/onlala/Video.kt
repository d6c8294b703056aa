/*
 * Shortcuts to a video's play URL and thumbnail, each null when its nested object is missing.
 */
package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.model.Video

val Video.videoUrl: String?
    get() {
        return linkPlay?.videoUrl
    }

val Video.thumbnailUrl: String?
    get() {
        return mediaAsset?.thumbnail
    }
