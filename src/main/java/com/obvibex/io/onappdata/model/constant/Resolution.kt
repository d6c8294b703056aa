/*
 * Lists resolution tiers, each constant carrying a label string; JSON handling goes through
 * ResolutionSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = ResolutionSerializer::class)
enum class Resolution(val resolution: String) {
    SD("SD"),
    HD("HD"),
    FHD("FHD"),
    FHD_PLUS("FHD+"),
    QHD("QHD")
}
