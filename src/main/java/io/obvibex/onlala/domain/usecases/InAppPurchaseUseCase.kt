/*
 * Coordinates in-app purchases between the store billing client, the backend repository and the
 * UI. getProducts joins backend products with store ProductDetails and caches the result.
 * buyProduct marks the flow InProgress and starts the store flow; the billing callback then hands
 * purchased transactions to verifyPurchased, which has the backend verify them and publishes
 * Success or ConsumeFailed. handlePurchaseFlow collects that status, shows loading and result
 * dialogs, and resets it to Idle after each outcome. updatePurchaseStatus drops changes while the
 * status is Idle, so buyProduct or a retry must set a non-Idle status first.
 */
package io.obvibex.onlala.domain.usecases

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.obvibex.io.onappdata.model.constant.ActionType
import dagger.hilt.android.qualifiers.ApplicationContext
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.domain.repositories.PurchaseRepository
import io.obvibex.onlala.iap.BillingCallback
import io.obvibex.onlala.iap.GoogleBillingClientWrapper
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.widgets.dialog.ClaimPointDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.LoadingDialog
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.tracking.clevertap.CleverTagKey
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import timber.log.Timber

/**
 * A singleton, so the status flows, the product cache and the single billing client are shared by
 * every caller.
 */
@Singleton
class InAppPurchaseUseCase @Inject constructor(private val purchaseRepository: PurchaseRepository, @ApplicationContext context: Context) {

    /**
     * True while verifyPurchased runs. While it is set, onPurchasesUpdated does nothing, so
     * purchases arriving mid-verification are neither verified nor reflected in the status.
     */
    private var isVerifyProduct = false
    private val _iapPurchaseStatus = MutableStateFlow<IapPurchaseStatus>(IapPurchaseStatus.Idle)
    val iapPurchaseStatus = _iapPurchaseStatus.asStateFlow()
    /**
     * Epoch millis of the last verification that found bought products, and 0 until then. It is
     * set even when the status is Idle and the Success update is dropped.
     */
    private val _purchaseSuccessAt = MutableStateFlow(0L)
    val purchaseSuccessAt = _purchaseSuccessAt.asStateFlow()

    /**
     * The last list built by getProducts. verifyPurchased reads it through getProducts(true) to
     * map store product ids back to IapProduct.
     */
    private var productCached: List<IapProduct> = emptyList()

    private val billingCallback by lazy {
        object : BillingCallback {
            override fun onClientConnectSuccess(responseCode: Int, debugMessage: String?) {
                Timber.d("onClientConnectSuccess")
            }

            override fun onClientDisconnect() {
                Timber.d("onClientDisconnect")
            }

            override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
                Timber.d("onPurchasesUpdated ${result.responseCode} -> $purchases")
                // An OK response with at least one PURCHASED item starts verification on
                // GlobalScope, because this callback is not a suspend function. The whole list is
                // passed, including items that are not PURCHASED.
                if (!isVerifyProduct && purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true && result.responseCode == BillingResponseCode.OK) {
                    // verify the purchased transactions
                    GlobalScope.launch { verifyPurchased(purchases) }
                } else if (!isVerifyProduct) {
                    // OK with purchases but none PURCHASED, for example still pending, shows the
                    // payment-in-progress notice. Any other case, such as a cancelled or failed
                    // flow or OK with an empty list, goes back to Idle.
                    if (result.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                        updatePurchaseStatus(IapPurchaseStatus.PaymentInProgress)
                    } else {
                        updatePurchaseStatus(IapPurchaseStatus.Idle)
                    }
                }
            }
        }
    }
    /**
     * Created on first use with the callback above wired in, so purchase updates reach
     * onPurchasesUpdated.
     */
    private val billingClient by lazy {
        GoogleBillingClientWrapper(context, billingCallback)
    }

    suspend fun getProducts(withCached: Boolean = false): Result<List<IapProduct>> {
        // An empty cache counts as a miss, so withCached=true still calls the backend when nothing
        // was cached.
        if (withCached && productCached.isNotEmpty()) {
            return Result.success(productCached)
        }

        val result = purchaseRepository.getInAppProducts()
        // The returns inside the fold lambdas exit getProducts directly, because fold is inline.
        result.fold(
            onSuccess = { inAppProducts ->
                if (inAppProducts.isEmpty()) {
                    return Result.success(emptyList())
                }

                val iapProductDetails = billingClient.getIapProducts(inAppProducts.map { it.id }).getOrElse {
                    // A store lookup failure is only logged. The method still succeeds, with an
                    // empty list, because no backend product can then match.
                    Timber.e(it)
                    emptyList()
                }

                val iapProductDetailsMap = iapProductDetails.associateBy { it.productId }

                val iapProductList = inAppProducts.mapNotNull {
                    // Backend products without matching store details are dropped: with backend
                    // ids [a, b] and store details only for a, the result holds one IapProduct.
                    iapProductDetailsMap[it.id]?.let { details ->
                        IapProduct(product = it, storeProduct = details)
                    }
                }
                productCached = iapProductList
                return Result.success(iapProductList)
            },
            onFailure = {
                Timber.e(it)
                return Result.failure(it)
            }
        )
    }

    suspend fun buyProduct(activity: Activity, product: ProductDetails) {
        // The status must leave Idle before the store flow starts, or updatePurchaseStatus would
        // drop every later update from the callback.
        _iapPurchaseStatus.value = IapPurchaseStatus.InProgress
        TrackingGateway.packClicked(product.productId, product.name)
        val result = billingClient.buyProduct(activity, product)
        result.onSuccess {
            // A non-OK launch code resets to Idle. An OK code leaves InProgress until
            // onPurchasesUpdated reports the outcome.
            if (it.responseCode != BillingResponseCode.OK) {
                // cancel in app product
                updatePurchaseStatus(IapPurchaseStatus.Idle)
            }
        }

        // A failed launch call also closes the flow.
        result.onFailure {
            updatePurchaseStatus(IapPurchaseStatus.Idle)
        }
    }

    private fun resetPurchaseFlow() {
        _iapPurchaseStatus.value = IapPurchaseStatus.Idle
    }

    /**
     * Verifies the transactions the billing client returns as pending. If the status is Idle here,
     * the Success or ConsumeFailed update is dropped, but on success purchaseSuccessAt and
     * tracking still run.
     */
    suspend fun verifyPendingPurchased() {
        verifyPurchased(billingClient.getPendingTransactions())
    }

    private suspend fun verifyPurchased(purchases: List<Purchase>?) {
        isVerifyProduct = true

        // Null or empty input ends verification at once and clears the flag.
        if (purchases.isNullOrEmpty()) {
            updatePurchaseStatus(IapPurchaseStatus.Idle)
            isVerifyProduct = false
            return
        }

        val result = purchaseRepository.verifyPurchaseTransactions(purchases)
        result.fold(
            onSuccess = { results ->
                val purchasesMap = purchases.associateBy { it.orderId }
                val buyProducts = mutableMapOf<String, Int>()

                results.forEach { verifyResult ->
                    val purchase = purchasesMap[verifyResult.orderId]
                    if (purchase != null && verifyResult.isConsumed) {
                        // Quantities are summed per product id across orders: an order for p1 with
                        // quantity 2 plus another for p1 with quantity 1 gives p1 -> 3.
                        purchase.products.forEach { productId ->
                            buyProducts[productId] =
                                (buyProducts[productId] ?: 0) + purchase.quantity
                        }
                    }
                }

                if(buyProducts.isNotEmpty()) {
                    // Cached products map ids back to IapProduct. Products not bought get 0 and
                    // are filtered out, so cache [p1, p2] with counts {p1: 3} gives {p1: 3}, kept
                    // in cache order.
                    getProducts(true).getOrNull()?.let {
                        // map with IapProduct
                        val buyProductsMap = it.associateWith {
                            buyProducts[it.storeProduct.productId] ?: 0
                        }.filter { it.value > 0 }

                        updatePurchaseStatus(IapPurchaseStatus.Success(buyProductsMap))
                        _purchaseSuccessAt.value = System.currentTimeMillis()
                        trackPurchased(buyProductsMap)
                        isVerifyProduct = false
                        // This non-local return skips the ConsumeFailed update below. If nothing
                        // was consumed, or the product list cannot be loaded, control falls
                        // through to ConsumeFailed, which keeps the purchases for a retry.
                        return
                    }
                }
                updatePurchaseStatus(IapPurchaseStatus.ConsumeFailed(purchases))
                isVerifyProduct = false
            },
            onFailure = {
                updatePurchaseStatus(IapPurchaseStatus.ConsumeFailed(purchases))
                isVerifyProduct = false
            }
        )
    }

    /**
     * The host screen calls this to render status changes. The activity is held weakly so the
     * collector does not keep it alive, and statuses that arrive after it is gone are skipped.
     */
    fun handlePurchaseFlow(scope: CoroutineScope, hostActivity: FragmentActivity){
        val hostActivityRef = WeakReference(hostActivity)
        scope.launch {
            iapPurchaseStatus.collectValue(scope) { gifts ->
                val toActivity = hostActivityRef.get() ?: return@collectValue

                when (gifts) {
                    is IapPurchaseStatus.InProgress -> {
                        // InProgress only shows the loader. It does not reset the status.
                        LoadingDialog.show(toActivity)
                    }

                    else -> {
                        LoadingDialog.hide(toActivity)
                        when (gifts) {
                            is IapPurchaseStatus.Success -> {
                                // Points are count times product.value per pack, so 3 of a pack
                                // worth 100 gives 300. No dialog is shown when the total is 0.
                                val totalPoints = gifts.buyProducts.entries.sumOf { it.value * it.key.product.value }
                                if (totalPoints > 0) {
                                    ClaimPointDialogFragment.showDialog(
                                        activity = toActivity,
                                        pointAmount = totalPoints.toLong(),
                                        iconRes = R.drawable.ic_coin_reward,
                                        titleRes = R.string.feed_coin_successful,
                                        formatMsgRes = R.string.amount_coin_feed,
                                    )
                                }
                            }

                            is IapPurchaseStatus.PaymentInProgress -> {
                                // the positive button opens the "for you" section of MainActivity
                                val paymentInProgress =
                                    toActivity.getString(R.string.payment_in_progress)
                                val paymentInProgressMsg =
                                    toActivity.getString(R.string.payment_in_progress_msg)
                                val exploreNow = toActivity.getString(R.string.explore_now)
                                ConfirmBottomDialogFragment.showDialogV2(
                                    activity = toActivity,
                                    title = paymentInProgress,
                                    message = paymentInProgressMsg,
                                    positiveListener = {
                                        Intent(toActivity, MainActivity::class.java).apply {
                                            // The tab choice is passed as a JSON-encoded MainExtra
                                            // under this key.
                                            putExtra(
                                                "EXTRA_ACTIVITY_DATA",
                                                json.encodeToString(
                                                    MainActivity.MainExtra(
                                                        tabAction = ActionType.FOR_YOU
                                                    )
                                                )
                                            )
                                            toActivity.startActivity(this)
                                        }
                                    },
                                    positiveTitle = exploreNow,
                                )
                            }

                            is IapPurchaseStatus.ConsumeFailed -> {
                                val processingRequest =
                                    toActivity.getString(R.string.processing_request)
                                val coinClaimInProcess =
                                    toActivity.getString(R.string.coin_claim_in_process)
                                val retry = toActivity.getString(R.string.retry)
                                ConfirmBottomDialogFragment.showDialogV2(
                                    activity = toActivity,
                                    title = processingRequest,
                                    message = coinClaimInProcess,
                                    positiveListener = {
                                        scope.launch {
                                            // Set directly, not through updatePurchaseStatus: the
                                            // status is Idle again after resetPurchaseFlow, and
                                            // the guard would drop the retry's result.
                                            _iapPurchaseStatus.value = IapPurchaseStatus.InProgress
                                            verifyPurchased(gifts.purchases)
                                        }
                                    },
                                    positiveTitle = retry,
                                )
                            }

                            else -> {}
                        }
                        // Every status other than InProgress, Idle included, is reset to Idle once
                        // handled. Later updates are then ignored until the next buyProduct or
                        // retry.
                        resetPurchaseFlow()
                    }
                }
            }
        }
    }

    private fun updatePurchaseStatus(status: IapPurchaseStatus) {
        // Updates are accepted only while a flow is active. Once Idle, only direct assignments can
        // change the status.
        if (_iapPurchaseStatus.value != IapPurchaseStatus.Idle) {
            _iapPurchaseStatus.value = status
        }
    }

    private fun trackPurchased(buyProducts: Map<IapProduct, Int>) {
        // Points here use IapProduct.points, not product.value as the dialog does: 2 packs of 50
        // points report 100.
        TrackingGateway.pointEarned(buyProducts.entries.sumOf { it.value * it.key.points }.toLong(), "PURCHASING")
        buyProducts.forEach {
            val product = it.key.product
            val oneTimePurchase = it.key.storeProduct.oneTimePurchaseOfferDetails
            // Store prices are in micros, so 1,990,000 becomes 1.99 and amount is price times
            // quantity. Without one-time offer details, price is 0.0 and currency falls back to
            // VND.
            val price = oneTimePurchase?.let { it.priceAmountMicros.toDouble() / 1000000 } ?: 0.0
            val currency = oneTimePurchase?.priceCurrencyCode ?: "VND"
            // Product names pass through Html.fromHtml, so markup is removed before tracking.
            TrackingGateway.packPurchased(
                id = product.id,
                name = Html.fromHtml(product.name, 0).toString(),
                amount = (price * it.value),
                currency = currency,
                quantity = it.value,
                price = price
            )
        }

        // Only the last entry, in cached product order, is pushed to the profile as the last
        // purchased pack, with the current time.
        buyProducts.entries.lastOrNull()?.let {
            CleverTapGateway.pushProfile(additionalInfo = mapOf(
                CleverTagKey.LAST_PURCHASED_PACK to it.key.product.id,
                CleverTagKey.LAST_PURCHASED_DATE to Date()
            ))
        }
    }

}
