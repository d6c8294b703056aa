/*
 * Describes a serializable provider, with only id required, whose attributes map supplies the
 * enableVodAds flag.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.ProviderType
import com.obvibex.io.onappdata.model.constant.ProviderTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Provider(
    val id: String,
    val name: String? = null,
    @Serializable(with = ProviderTypeSerializer::class)
    val type: ProviderType? = null,
    val description: String? = null,
    val iconName: String? = null,
    val iconUrl: String? = null,
    val attributes: Map<String, String>? = null
) : FactDetail {
    /**
     * True only for the exact string true; a null map, a missing key, or a value like TRUE gives
     * false.
     */
    val isEnableVodAds: Boolean
        get() = attributes?.get("enableVodAds") == "true"
}
