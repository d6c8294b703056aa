/*
 * Lists the product scopes a voucher applies to, encoded as names by VoucherApplyTypeSerializer.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = VoucherApplyTypeSerializer::class)
enum class VoucherApplyType {
    ALL_PRODUCT, PARTIAL_PRODUCT, UNKNOWN
}
