/*
 * Holds a payment gateway order's identifiers, amount, per-provider response codes, three statuses
 * and a signature as a single serializable record.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatusSerializer
import kotlinx.serialization.Serializable

/**
 * The three status fields are encoded and decoded through PGWStatusSerializer. No property has a
 * default, so under default Json settings every key must be present in the input, and the nullable
 * ones may hold null.
 */
@Serializable
data class VerifySignatureRequest(
    val pOrderId: String,
    val merchantOrderId: String,
    val amount: Double,
    val pTransactionId: String?,
    val creationTime: Long?,
    @Serializable(with = PGWStatusSerializer::class)
    val orderStatus: PGWStatus,
    @Serializable(with = PGWStatusSerializer::class)
    val transactionStatus: PGWStatus?,
    val napasResponseCode: String?,
    val zaloPayResponseCode: String?,
    val momoResponseCode: String?,
    val responseMessage: String?,
    val signature: String,
    val paymentSuccessTime: Long?,
    val paymentProcessor: String?,
    @Serializable(with = PGWStatusSerializer::class)
    val merchantTransactionStatus: PGWStatus
)
