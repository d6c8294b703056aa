/*
 * Ways products in a marketplace block get placed, with UNKNOWN for unrecognised values.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(MarketplaceProductDisplayMechanismSerializer::class)
enum class MarketplaceProductDisplayMechanism {
    AUTO_SETUP,
    MANUAL_ARRANGEMENT,
    UNKNOWN,
}
