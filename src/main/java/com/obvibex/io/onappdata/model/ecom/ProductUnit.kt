/*
 * Serializable value describing one product unit, with optional string attributes.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates absent keys.
 */
@Serializable
data class ProductUnit(

    val id: String = "",

    val name: String = "",

    val code: String = "",

    val attributes: Map<String, String>? = null
)
