/*
 * Holds one serializable media item: an id, an optional resolution decoded by
 * ResolutionSerializer, optional image strings and a free-form attributes map. Flags, order and
 * localised poster or thumbnail lookups are all derived from that map on each access.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.getLocalizeAssets
import com.obvibex.io.onappdata.model.constant.Resolution
import com.obvibex.io.onappdata.model.constant.ResolutionSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MediaAsset (
    val id: String,

    @Serializable(with = ResolutionSerializer::class)
    val resolution: Resolution? = null,

    val poster: String? = null,
    val thumbnail: String? = null,
    val titleCardDark: String? = null,
    val titleCardLight: String? = null,
    val attributes: Map<String, String>? = null
) {
    /**
     * Each flag is true only for the exact value "true"; "TRUE", a missing key or a null map all
     * give false.
     */
    val selected: Boolean
        get() = attributes?.get("SELECTED") == "true"
    val startEvent: Boolean
        get() = attributes?.get("START_EVENT") == "true"
    val endEvent: Boolean
        get() = attributes?.get("END_EVENT") == "true"
    /**
     * A non-numeric ORDER value such as "abc" throws in toInt and is returned as null.
     */
    val ordered: Int?
        get() = try {
            attributes?.get("ORDER")?.toInt()
        } catch (e: Exception) {
            null
        }

    fun getLocalisedPoster(lang: String?): String? {
        return attributes.getLocalizeAssets("poster", lang)
    }

    fun getLocalisedThumbnail(lang: String?): String? {
        return attributes.getLocalizeAssets("thumbnail", lang)
    }
}
