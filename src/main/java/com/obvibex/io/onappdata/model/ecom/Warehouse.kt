/*
 * Holds one warehouse record for kotlinx.serialization, with address codes, an optional logistic
 * link and free-form string attributes, all nullable or defaulted.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.WarehouseType
import com.obvibex.io.onappdata.model.ecom.constant.WarehouseTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Only type lacks a default, so decoding input without it fails, and its value goes through
 * WarehouseTypeSerializer.
 */
@Serializable
data class Warehouse(
    val id: String = "",
    val logistic: Logistic? = null,
    val name: String = "",
    val code: String = "",
    val provinceCode: String? = null,
    val districtCode: String? = null,
    val wardCode: String? = null,
    val additionalAddress: String? = null,
    @Serializable(with = WarehouseTypeSerializer::class)
    val type: WarehouseType,
    val attributes: Map<String, String>? = null,
)
