/*
 * Serializable short-media item built on PromotableItem; it adds hashtags, exposes frame URL lists
 * read from mediaAssets, and extends the parent's equality check.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.getPosterFramesOrdered
import com.obvibex.io.onappdata.extensions.getThumbnailFramesOrdered
import kotlinx.serialization.Serializable

@Serializable
class ShortMedia : PromotableItem() {
    var hashtags: List<Hashtag>? = null

    /**
     * Returns an empty list when mediaAssets is null or the ordered lookup yields null, so callers
     * never see null.
     */
    val thumbnailFrameUrls: List<String?>
        get() {
            mediaAssets?.let { assets ->
                return assets.getThumbnailFramesOrdered() ?: emptyList()
            }
            return emptyList()
        }

    val posterFrameUrls: List<String?>
        get() {
            mediaAssets?.let { assets ->
                return assets.getPosterFramesOrdered() ?: emptyList()
            }
            return emptyList()
        }

    /**
     * Only another ShortMedia can match, and hashtags and profile must also match.
     */
    override fun equals(other: Any?): Boolean =
        other is ShortMedia &&
                super.equals(other) &&
                hashtags == other.hashtags &&
                profile == other.profile
}
