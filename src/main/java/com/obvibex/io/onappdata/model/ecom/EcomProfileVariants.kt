/*
 * Serializable pairing of a profile id with its variants; any absent key decodes to its empty
 * default.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class EcomProfileVariants(
    val profileId: String = "",
    val variants: List<ShoppingVariant> = emptyList()
)
