/*
 * Serializable stock record linking a required warehouse with optional id, variant, quantity and
 * attributes.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Only warehouse has no default, so decoding fails when that field is missing.
 */
@Serializable
data class Inventory (
    val id:String?=null,
    val variantId: String? = null,
    val warehouse: Warehouse,
    val quantityAvailable: Long?=null,
    val attributes:Map<String,String>?=null
)
