package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.getSelectedPosterUrl
import com.obvibex.io.onappdata.serializer.MediaAssetListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Additional information for an item
 */
@Serializable
open class ItemExtraInfo {
    var timeWatched: Long? = null

    /**
     * Serialized under the "__typename" key, not "itemType".
     */
    @SerialName("__typename")
    var itemType: String? = null
    var seriesTitle: String? = null
    var seriesPoster: String? = null

    @Serializable(with = MediaAssetListSerializer::class)
    var seriesMediaAssets: List<MediaAsset>? = null
    var seriesAttributes: Map<String, String>? = null

    /**
     * Returns the poster URL selected from the series media assets,
     * or null if the series has no media assets.
     */
    val seriesPosterUrl: String?
        get() {
            // Recomputed on every read and never serialized, since it has no backing field;
            // seriesPoster is not used as a fallback.
            return seriesMediaAssets?.getSelectedPosterUrl()
        }
}
