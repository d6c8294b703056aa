/*
 * Holds a landing page's content for kotlinx serialization: media, colours, a provider profile,
 * spotlight products and blocks, plus publish and expiry times. Most fields have defaults, so
 * decoding accepts input that leaves them out.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.ecom.constant.LandingPageStatus
import com.obvibex.io.onappdata.model.ecom.constant.LandingPageStatusSerializer
import kotlinx.serialization.Serializable

/**
 * Only status and sellerGroup have no defaults, so both must be present when decoding or
 * constructing; status is encoded through LandingPageStatusSerializer, and publishAt and expiredAt
 * fall back to zero.
 */
@Serializable
data class LandingPage(
    val id: String = "",
    val spotlightImage: String = "",
    val spotlightVideo: String? = null,
    val backgroundColor: String? = null,
    val profile: Provider? = null,
    val name: String? = null,
    @Serializable(with = LandingPageStatusSerializer::class) val status: LandingPageStatus,
    val spotlightProducts : List<ProductMinimalistInfo>? = null,
    val blocks: List<LandingPageBlock>? = null,
    val publishAt: Long = 0,
    val expiredAt: Long = 0,
    val sellerGroup : SellerProfile
)
