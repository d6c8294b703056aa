/*
 * Turns the query parameters of a payment redirect into one serializable value, built from a Uri,
 * a plain map or a Bundle, and then gives typed views of the raw strings. Each of the three
 * factories needs paymentStatus, orderId and transactionId and returns null if any is missing.
 * Other string fields fall back to an empty string, while responseMessage and paymentSuccessTime
 * stay null when absent. Values are stored exactly as received, and the computed properties parse
 * them again on every read.
 */
package io.obvibex.onlala.domain.models.ecommerce

import android.net.Uri
import android.os.Bundle
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import kotlinx.serialization.Serializable

/**
 * Only the constructor properties are serialized; the getter-only properties below have no backing
 * fields, so they are rebuilt from the raw strings after deserialization.
 */
@Serializable
data class PaymentRedirectParam(
    val orderId: String,
    val transactionId: String,
    val rawPaymentStatus: String,
    val signature: String,
    val paymentOrderId: String,
    val paymentTransactionId: String,
    val rawAmount: String,
    val rawCreationTime: String,
    val rawTransactionStatus: String,
    val rawOrderStatus: String,
    val merchantOrderId: String,
    val zaloPayResponseCode: String,
    val momoResponseCode: String,
    val napasResponseCode: String,
    val processorCode: String,
    val responseMessage: String?,
    val rawPaymentSuccessTime: String?,
) {

    companion object {
        /**
         * getQueryParameter returns the decoded value, and only the first one when a key repeats.
         */
        fun fromUri(uri: Uri): PaymentRedirectParam? {
            // Each required key is checked in turn, and the first missing one returns null before
            // any optional field is read; a present but empty value still passes.
            val rawPaymentStatus = uri.getQueryParameter("paymentStatus") ?: return null
            val orderId = uri.getQueryParameter("orderId") ?: return null
            val transactionId = uri.getQueryParameter("transactionId") ?: return null
            return PaymentRedirectParam(
                orderId = orderId,
                transactionId = transactionId,
                rawPaymentStatus = rawPaymentStatus,
                signature = uri.getQueryParameter("signature") ?: "",
                paymentOrderId = uri.getQueryParameter("pOrderId") ?: "",
                paymentTransactionId = uri.getQueryParameter("pTransactionId") ?: "",
                rawAmount = uri.getQueryParameter("amount") ?: "",
                rawCreationTime = uri.getQueryParameter("creationTime") ?: "",
                rawTransactionStatus = uri.getQueryParameter("transactionStatus") ?: "",
                rawOrderStatus = uri.getQueryParameter("orderStatus") ?: "",
                merchantOrderId = uri.getQueryParameter("merchantOrderId") ?: "",
                zaloPayResponseCode = uri.getQueryParameter("zaloPayResponseCode") ?: "",
                momoResponseCode = uri.getQueryParameter("momoResponseCode") ?: "",
                napasResponseCode = uri.getQueryParameter("napasResponseCode") ?: "",
                processorCode = uri.getQueryParameter("processorCode") ?: "",
                responseMessage = uri.getQueryParameter("responseMessage"),
                rawPaymentSuccessTime = uri.getQueryParameter("paymentSuccessTime")
            )
        }

        /**
         * A key mapped to null counts as absent, so it fails the required checks and takes the
         * empty default for optional fields.
         */
        fun fromMap(map: Map<String, String?>): PaymentRedirectParam? {
            val rawPaymentStatus = map["paymentStatus"] ?: return null
            val orderId = map["orderId"] ?: return null
            val transactionId = map["transactionId"] ?: return null
            return PaymentRedirectParam(
                orderId = orderId,
                transactionId = transactionId,
                rawPaymentStatus = rawPaymentStatus,
                signature = map["signature"] ?: "",
                paymentOrderId = map["pOrderId"] ?: "",
                paymentTransactionId = map["pTransactionId"] ?: "",
                rawAmount = map["amount"] ?: "",
                rawCreationTime = map["creationTime"] ?: "",
                rawTransactionStatus = map["transactionStatus"] ?: "",
                rawOrderStatus = map["orderStatus"] ?: "",
                merchantOrderId = map["merchantOrderId"] ?: "",
                zaloPayResponseCode = map["zaloPayResponseCode"] ?: "",
                momoResponseCode = map["momoResponseCode"] ?: "",
                napasResponseCode = map["napasResponseCode"] ?: "",
                processorCode = map["processorCode"] ?: "",
                responseMessage = map["responseMessage"],
                rawPaymentSuccessTime = map["paymentSuccessTime"]
            )
        }

        /**
         * Bundle.getString also returns null when the key holds a value of another type, so such
         * an entry is treated as missing.
         */
        fun fromBundle(extra: Bundle): PaymentRedirectParam? {
            val rawPaymentStatus = extra.getString("paymentStatus") ?: return null
            val orderId = extra.getString("orderId") ?: return null
            val transactionId = extra.getString("transactionId") ?: return null
            return PaymentRedirectParam(
                orderId = orderId,
                transactionId = transactionId,
                rawPaymentStatus = rawPaymentStatus,
                signature = extra.getString("signature") ?: "",
                paymentOrderId = extra.getString("pOrderId") ?: "",
                paymentTransactionId = extra.getString("pTransactionId") ?: "",
                rawAmount = extra.getString("amount") ?: "",
                rawCreationTime = extra.getString("creationTime") ?: "",
                rawTransactionStatus = extra.getString("transactionStatus") ?: "",
                rawOrderStatus = extra.getString("orderStatus") ?: "",
                merchantOrderId = extra.getString("merchantOrderId") ?: "",
                zaloPayResponseCode = extra.getString("zaloPayResponseCode") ?: "",
                momoResponseCode = extra.getString("momoResponseCode") ?: "",
                napasResponseCode = extra.getString("napasResponseCode") ?: "",
                processorCode = extra.getString("processorCode") ?: "",
                responseMessage = extra.getString("responseMessage"),
                rawPaymentSuccessTime = extra.getString("paymentSuccessTime")
            )
        }
    }


    /**
     * An empty or unmatched name, including the empty default from the factories, becomes UNKNOWN,
     * so this property is never null.
     */
    val orderStatus: PGWStatus
        get() = PGWStatus.valueOfName(rawOrderStatus) ?: PGWStatus.UNKNOWN

    /**
     * Unlike orderStatus, an empty or unmatched value yields null here rather than UNKNOWN.
     */
    val transactionStatus: PGWStatus?
        get() = PGWStatus.valueOfName(rawTransactionStatus)

    /**
     * Matching is exact and case-sensitive and skips valueOfName: "success" gives SUCCESS, while
     * "Success" or "" gives UNKNOWN.
     */
    val paymentStatus: PGWStatus
        get() = when (rawPaymentStatus) {
            "success" -> PGWStatus.SUCCESS
            "failed" -> PGWStatus.FAILURE
            "cancelled" -> PGWStatus.CANCELLED
            else -> PGWStatus.UNKNOWN
        }

    /**
     * "12.5" gives 12.5; an empty or non-numeric value such as "abc" gives 0.0, so a missing
     * amount looks the same as zero.
     */
    val amount: Double
        get() = rawAmount.toDoubleOrNull() ?: 0.0

    /**
     * "42" gives 42; the empty default or a decimal such as "4.2" gives null.
     */
    val creationTime: Long?
        get() = rawCreationTime.toLongOrNull()

    /**
     * Null both when the parameter was absent and when it is not a whole number, as with "1.5".
     */
    val paymentSuccessTime: Long?
        get() = rawPaymentSuccessTime?.toLongOrNull()
}
