/*
 * Serializable record placing one product, with optional derivative image and provider profile, at
 * a position within a landing-page block.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.Provider
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any key is absent from the input.
 */
@Serializable
data class BlockProduct(
    val landingPageBlockId: String = "",
    val product: ProductMinimalistInfo? = null,
    val derivativeImage: String? = null,
    val position: Int = 0,
    val profile: Provider? = null,
)
