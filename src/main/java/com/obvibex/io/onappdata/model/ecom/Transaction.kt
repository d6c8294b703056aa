package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatusSerializer
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethod
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethodSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a transaction in an e-commerce system.
 *
 * @property id Unique identifier for the transaction.
 * @property orderId Identifier of the associated order.
 * @property paymentStatus Status of the payment for this transaction.
 * @property totalAmount Total amount of the transaction.
 * @property paymentMethod Method of payment used for the transaction.
 * @property paymentOrderId Identifier of the payment order associated with the transaction.
 */
@Serializable
data class Transaction(
    @SerialName("id")
    val id: String = "",
    @SerialName("orderId")
    val orderId: String = "",
    @SerialName("paymentStatus")
    @Serializable(with = PGWStatusSerializer::class)
    val paymentStatus: PGWStatus,
    @SerialName("totalAmount")
    val totalAmount: Double = 0.0,
    @SerialName("paymentMethod")
    @Serializable(with = PaymentMethodSerializer::class)
    val paymentMethod: PaymentMethod,
    @SerialName("paymentOrderId")
    val paymentOrderId : String = "",
    // Optional fields.
    @SerialName("paymentProcessor")
    val paymentProcessor: String? = null,
    @SerialName("errorCode")
    val errorCode: String? = null
)
