/*
 * Describes a voucher as plain data that kotlinx.serialization encodes and decodes. Its status,
 * apply type and reduce type go through their own serializers instead of the default encoding for
 * those types.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.ecom.constant.VoucherApplyType
import com.obvibex.io.onappdata.model.ecom.constant.VoucherApplyTypeSerializer
import com.obvibex.io.onappdata.model.ecom.constant.VoucherReduceType
import com.obvibex.io.onappdata.model.ecom.constant.VoucherReduceTypeSerializer
import com.obvibex.io.onappdata.model.ecom.constant.VoucherStatus
import com.obvibex.io.onappdata.model.ecom.constant.VoucherStatusSerializer
import kotlinx.serialization.Serializable

/**
 * Fields with defaults take empty, zero or null values when their keys are absent. Status,
 * profile, applyType and reduceType have no default, so decoding input that lacks any of them
 * throws a missing-field error.
 */
@Serializable
data class Voucher (
    val id: String = "",
    val name: String = "",
    val code: String = "",
    val image: String? = null,
    val startTime: Long = 0L,
    val endTime: Long = 0L,

    @Serializable(with = VoucherStatusSerializer::class)
    val status: VoucherStatus,

    val profile: Provider,

    @Serializable(with = VoucherApplyTypeSerializer::class)
    val applyType: VoucherApplyType,

    @Serializable(with = VoucherReduceTypeSerializer::class)
    val reduceType: VoucherReduceType,

    val reduceValue: Double = 0.0,
    val maximumReduction: Double? = null,
    val minimumOrderValue: Double = 0.0,

    val totalQuantity: Int = 0,
    val remainingQuantity: Int = 0,
    val maximumUsagePerUser: Int = 0,

    val productIds: List<String> = emptyList(),
    val variantIds: List<String> = emptyList()
)
