package com.obvibex.io.onappdata.model.loyalty

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an empty JSON object decodes to an empty key and a null value.
 */
@Serializable
data class LoyaltyConfiguration(
    val key: String = "",
    val value: String? = null,
)
