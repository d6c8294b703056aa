/*
 * Landing page states, with UNKNOWN taking any status text that LandingPageStatusSerializer cannot
 * match.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = LandingPageStatusSerializer::class)
enum class LandingPageStatus {
    ACTIVE,
    INACTIVE,
    DRAFT,
    UNKNOWN
}
