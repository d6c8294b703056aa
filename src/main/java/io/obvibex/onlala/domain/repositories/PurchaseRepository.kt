package io.obvibex.onlala.domain.repositories

import com.android.billingclient.api.Purchase
import com.obvibex.io.onappdata.model.TransactionRequest
import com.obvibex.io.onappdata.model.TransactionResponse
import com.obvibex.io.onappdata.model.constant.StoreType
import com.obvibex.io.onappdata.model.inapppurchase.InAppProduct
import com.obvibex.io.onappdata.services.PurchaseService
import io.obvibex.core.extensions.runWithIo
import javax.inject.Inject

class PurchaseRepository @Inject constructor(private val purchaseService: PurchaseService) {

    suspend fun getInAppProducts(): Result<List<InAppProduct>> = runWithIo {
        purchaseService.getInAppProducts()
    }

    suspend fun verifyPurchaseTransactions(purchases: List<Purchase>): Result<List<TransactionResponse>> = runWithIo {
        val transactions = purchases.map {
            // A purchase with no order id is sent with an empty orderId, and only its first
            // product id is kept; purchaseToken goes into the purchaseToken field.
            TransactionRequest(
                orderId = it.orderId ?: "",
                purchaseToken = it.purchaseToken,
                productId = it.products.firstOrNull() ?: ""
            )
        }
        // An empty purchases list still makes this call, with no transactions.
        purchaseService.verifyPurchaseTransactions(
            storeType = StoreType.GOOGLE,
            transactions = transactions
        )
    }
}
