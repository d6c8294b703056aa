/*
 * Lists how a voucher reduces a price, encoded as names via VoucherReduceTypeSerializer.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = VoucherReduceTypeSerializer::class)
enum class VoucherReduceType {
    PERCENTAGE, MONEY, UNKNOWN
}
