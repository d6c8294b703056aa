/*
 * Serializable entry placing a product at a position on a landing page; only product lacks a
 * default.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
@Suppress("MemberVisibilityCanBePrivate")
data class LandingPageSpotlightProduct(
    val landingPageId: String = "",
    val product: ProductMinimalistInfo,
    val position: Int = 0
)
