package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes.
 */
@Serializable
data class TierVariation(
    val name: String = "",
    val options: List<TierVariationOption> = emptyList(),
)
