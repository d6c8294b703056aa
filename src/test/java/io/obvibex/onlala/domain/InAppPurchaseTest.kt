package io.obvibex.onlala.domain

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingTestSeam
import com.android.billingclient.api.Purchase
import com.obvibex.io.onappdata.OnAppData
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase
import io.obvibex.onlala.domain.usecases.IapPurchaseStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class InAppPurchaseTest : AppLayerTest() {

    @After
    fun resetBilling() = BillingTestSeam.reset()

    @Test
    fun unpaidCreditsNothingPaidIsVerifiedAndCredited() = runBlocking {
        signIn(ALICE) // 2 coins
        val iap: InAppPurchaseUseCase = inject("inAppPurchaseUseCase")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val products = iap.getProducts().getOrThrow().associateBy { it.product.id }
        assertEquals(setOf("coins_10", "coins_100"), products.keys)
        val tenCoins = products.getValue("coins_10")

        // The billing stand-in ends the flow unpaid: back to Idle, nothing credited.
        iap.buyProduct(activity, tenCoins.storeProduct)
        // Idling the main looper delivers the billing callback before the status is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IapPurchaseStatus.Idle, iap.iapPurchaseStatus.value)
        assertEquals(2L, OnAppData.loyaltyService.getUser().coinBalance)

        // A paid purchase (test-only) is verified by the server, which credits the product's coins.
        BillingTestSeam.payNextPurchase("coins_10",
            Purchase("""{"orderId":"GPA.1","purchaseToken":"tok-1","productId":"coins_10","quantity":1}""", "sig"))
        iap.buyProduct(activity, tenCoins.storeProduct)
        // The main looper is pumped every 20 ms until the status is Success or 10 seconds pass; on
        // timeout the assertion below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (iap.iapPurchaseStatus.value !is IapPurchaseStatus.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(IapPurchaseStatus.Success(mapOf(tenCoins to 1)), iap.iapPurchaseStatus.value)
        // The 2 coins from sign-in plus the 10 of coins_10 give 12.
        assertEquals(12L, OnAppData.loyaltyService.getUser().coinBalance)
    }
}
