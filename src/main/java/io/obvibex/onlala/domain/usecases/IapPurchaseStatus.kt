/*
 * The possible states of an in-app purchase flow, from idle through payment to success with a
 * count per product, or failed consumption.
 */
package io.obvibex.onlala.domain.usecases

import com.android.billingclient.api.Purchase
import io.obvibex.onlala.domain.models.IapProduct

sealed class IapPurchaseStatus {
    object Idle : IapPurchaseStatus()
    object InProgress : IapPurchaseStatus()
    object PaymentInProgress : IapPurchaseStatus()
    data class Success(val buyProducts: Map<IapProduct, Int>): IapPurchaseStatus()
    data class ConsumeFailed(val purchases: List<Purchase>): IapPurchaseStatus()
}
