/*
 * Lifecycle states of a voucher; UNKNOWN stands for unrecognized input.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = VoucherStatusSerializer::class)
enum class VoucherStatus {
    UPCOMING, ONGOING, FINISHED, UNKNOWN
}
