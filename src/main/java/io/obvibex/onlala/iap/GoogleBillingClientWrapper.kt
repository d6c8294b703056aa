/*
 * Wraps the Play Billing client so callers can buy an in-app product, list owned in-app purchases
 * and fetch product details through suspend calls. Each public call goes through
 * performBillingActions. That method connects the client on demand, with connection attempts run
 * one at a time under a mutex, then runs the action and turns any thrown error into a Result. The
 * outcome of a purchase arrives later through onPurchasesUpdated and is passed on to the optional
 * callback.
 */
package io.obvibex.onlala.iap

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

import io.obvibex.onlala.common.CommonState

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import timber.log.Timber

class GoogleBillingClientWrapper(
    context: Context,
    private val callback: BillingCallback?,
) : PurchasesUpdatedListener {

    /**
     * Holds startConnection calls so that only one connection attempt runs at a time.
     */
    private val connectionMutex by lazy { Mutex() }

    /**
     * Built on first use from the application context, so the client does not keep the calling
     * activity alive. It registers this wrapper as the listener for purchase updates.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    /**
     * The Result holds only the response from launching the purchase screen. Whether the purchase
     * succeeded is reported later through onPurchasesUpdated.
     */
    suspend fun buyProduct(activity: Activity, productDetails: ProductDetails): Result<BillingResult> =
        performBillingActions { launchBillingFlow(activity, productDetails) }

    /**
     * Any failure, including a failed connection, is returned as an empty list, the same value as
     * having no purchases.
     */
    suspend fun getPendingTransactions(): List<Purchase> =
        performBillingActions { queryPurchasedTransactions() }.getOrDefault(emptyList())

    /**
     * With the default empty list, queryProduct fails. getOrThrow rethrows that failure,
     * runCatching catches it, and the error comes back in the returned Result.
     */
    suspend fun getIapProducts(ids: List<String> = emptyList()): Result<List<ProductDetails>> =
        performBillingActions { queryProduct(ids).getOrThrow() }

    /**
     * Connects only when the client is not ready. An IllegalStateException from a failed
     * connection is wrapped into the failed Result like any error from the action.
     */
    private suspend fun <T> performBillingActions(action: suspend () -> T): Result<T> = runCatching {
        if (!billingClient.isReady && !startConnection()) {
            throw IllegalStateException("Can't connect to billing service")
        }
        action()
    }

    private suspend fun startConnection(): Boolean = connectionMutex.withLock {
        // Resumes true only when setup finishes with OK, and false on disconnect. The isActive
        // checks keep a later callback, such as a disconnect after setup, from resuming the
        // continuation a second time.
        suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (continuation.isActive) {
                            continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                        }
                    }
                }
            )
        }
    }

    /**
     * The purchases list may be null, for example when the result is not OK. It is forwarded
     * unchanged.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        callback?.onPurchasesUpdated(result, purchases)
    }

    private fun launchBillingFlow(activity: Activity, productDetails: ProductDetails): BillingResult {
        val productParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .apply { (CommonState.userProfile.value)?.id?.takeIf { it.isNotBlank() }?.let(this::setObfuscatedAccountId) }
            .setProductDetailsParamsList(productParamsList)
            .build()

        return billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    private suspend fun queryPurchasedTransactions(): List<Purchase> {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val result = withContext(Dispatchers.IO) { billingClient.queryPurchasesAsync(params) }
        // Keeps only purchases in the PURCHASED state, so purchases that are still pending are
        // left out.
        return result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    private suspend fun queryProduct(productIds: List<String>): Result<List<ProductDetails>> {
        // Ids are trimmed and blanks are dropped. For example, [" gems ", "", "  "] becomes
        // ["gems"]. If nothing remains, the method fails without contacting the service.
        val cleanProductIds = productIds.map { it.trim() }.filter { it.isNotBlank() }
        if (cleanProductIds.isEmpty()) {
            Timber.e("Product ID must be not null")
            return Result.failure(IllegalArgumentException("Product IDs must be not empty"))
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(cleanProductIds.map(::buildProductQueryParams))
            .build()

        return suspendCancellableCoroutine<Result<List<ProductDetails>>> { continuation ->
            billingClient.queryProductDetailsAsync(
                params,
                object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(
                        billingResult: BillingResult,
                        productDetailsList: MutableList<ProductDetails>,
                    ) {
                        if (!continuation.isActive) {
                            continuation.resume(Result.failure(CancellationException("User cancelled")))
                            return
                        }

                        // A non-OK response becomes a failure whose message carries the response
                        // code and the debug message.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            continuation.resume(Result.success(productDetailsList))
                        } else {
                            continuation.resume(
                                Result.failure(
                                    Exception(
                                        "Failed in get product list: ${billingResult.responseCode} -> ${billingResult.debugMessage}"
                                    )
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * queryProduct relies on the default, so every id is queried as an in-app product type.
     */
    private fun buildProductQueryParams(
        productId: String,
        productType: String = BillingClient.ProductType.INAPP,
    ): QueryProductDetailsParams.Product =
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
}
