/*
 * Walks one signed-in session through the order service. The cart is built and edited, a checkout
 * quote is taken, and an online-paid order is created. That payment fails, is repaid and is
 * verified through a signed gateway redirect. Then a cash-on-delivery order is created and
 * cancelled. Each step reads state left by the previous ones, so the steps must keep this order
 * inside the single test, and the session is stopped after it in tearDown.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.ecom.AddressCheckoutRequest
import com.obvibex.io.onappdata.model.ecom.CartItemRequest
import com.obvibex.io.onappdata.model.ecom.CheckoutItem
import com.obvibex.io.onappdata.model.ecom.CheckoutOrderInfo
import com.obvibex.io.onappdata.model.ecom.CheckoutRequest
import com.obvibex.io.onappdata.model.ecom.Order
import com.obvibex.io.onappdata.model.ecom.OrderAddress
import com.obvibex.io.onappdata.model.ecom.OrderItemByStudioProfile
import com.obvibex.io.onappdata.model.ecom.OrderItemGroupRequest
import com.obvibex.io.onappdata.model.ecom.OrderRequest
import com.obvibex.io.onappdata.model.ecom.SellerProfile
import com.obvibex.io.onappdata.model.ecom.ShoppingItem
import com.obvibex.io.onappdata.model.ecom.VerifySignatureRequest
import com.obvibex.io.onappdata.model.ecom.constant.CancelOrderReason
import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethod
import com.obvibex.io.onappdata.network.errors.OnHttpError
import com.obvibex.io.onappdata.serializer.JsonProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderServicesTest {
    private val session = StandInSession()

    @After
    fun tearDown() = session.stop()

    private val address = OrderAddress("Alice", "Tran", "Ha Noi", "D1", "Ward 1", "2 Trang Tien")

    /**
     * Builds an OrderItemGroupRequest for one profile in which only the items and the voucher
     * vary; every other field is a fixed zero, empty string or null.
     */
    private fun group(profile: String, items: List<ShoppingItem>, voucherId: String?) = OrderItemGroupRequest(
        profile, "", "", items, 0.0, 0.0, null, null, 0.0, voucherId, 0.0, 0.0, "VND", null,
    )

    /**
     * Fetches the redirect URL through the session and decodes the body with onTvJson into a
     * VerifySignatureRequest, which is later handed back to verifySignature unchanged or with one
     * field altered.
     */
    private fun gatewayRedirect(url: String): VerifySignatureRequest =
        JsonProvider.onTvJson.decodeFromString(VerifySignatureRequest.serializer(), session.fetch(url))

    @Test
    fun aCartBecomesAPaidOrderAndACancelledOrderStaysCancelled() = runBlocking {
        session.setup(login = "alice-id-token")
        val orders = OnAppData.orderService

        // Cart: add, change, remove.
        val shirt = orders.addCartItems(CartItemRequest("var-1m", false, null, "studio-a", 1, SellerProfile("seller-1")))!!
        val knife = orders.addCartItems(CartItemRequest("var-3", false, null, "studio-b", 1, SellerProfile("seller-2")))!!
        // The shirt line is switched to variant var-1s with quantity 2, then set to 3; deleting
        // the knife line leaves one line in the cart.
        assertTrue(orders.updateCartItem(shirt.id, "var-1s", 2))
        assertTrue(orders.updateCartItemQuantity(shirt.id, 3))
        assertTrue(orders.deleteCartItems(listOf(knife.id)))
        assertEquals(1, orders.getCartCount())
        val cartItem = orders.getCartItems(10, null)!!.data.single().cartItems.single()
        // The line ends as var-1s with 3 units and discount 150000, the unit price from which the
        // 450 000 subtotal below is built (3 × 150 000).
        assertEquals(Triple("var-1s", 3, 150000.0), Triple(cartItem.variantId, cartItem.quantity, cartItem.discount))

        // Checkout quote: district D1 ships for 15 000, less studio-a's 10 000 promotion.
        val quote = orders.checkout(CheckoutRequest(AddressCheckoutRequest("D1"), listOf(CheckoutOrderInfo("studio-a", listOf(CheckoutItem("var-1s", 3))))))!!
        assertEquals(5000.0 to 15000.0, quote.single().shippingPrice to quote.single().rawShippingPrice)

        // Online payment with the 10% voucher: 450 000 - 45 000 + 5 000; the cart line is used up.
        val created = orders.createOrders(OrderRequest(address, PaymentMethod.PAY1, "VND", 0.0, 0.0, 0.0, 0.0, listOf(group("studio-a", listOf(cartItem), "vch-sun10"))))!!
        // The delta of 0.0 demands the exact total.
        assertEquals(410000.0, orders.getOrderDetail(created.orderId)!!.totalPayment, 0.0)
        assertEquals(0, orders.getCartCount())
        // A new online order starts PENDING at the gateway.
        assertEquals(PGWStatus.PENDING, orders.getOrderPaymentStatus(created.orderId))
        assertTrue(orders.validateDiscount(created.orderId))

        // The first attempt fails, a repay opens a new payment, whose signed redirect is verified.
        assertTrue(orders.updateTransactionStatus(created.orderId, PGWStatus.FAILURE))
        val retry = orders.repay(created.orderId)!!
        // Repay opens a payment with a different paymentOrderId rather than reusing the failed
        // one.
        assertNotEquals(created.paymentOrderId, retry.paymentOrderId)
        val redirect = gatewayRedirect(retry.redirectURL!!)
        // Only amount differs from the signed redirect, and that alone makes the server refuse it
        // with INVALID_SIGNATURE.
        val forged = thrownBy { orders.verifySignature(redirect.copy(amount = 1.0)) } as OnHttpError
        assertEquals("INVALID_SIGNATURE", forged.apiErrorCode)
        assertTrue(orders.verifySignature(redirect))
        // Verifying the untouched redirect marks the payment SUCCESS, and the order is then listed
        // under WAITING_FOR_CONFIRM.
        assertEquals(PGWStatus.SUCCESS, orders.getOrderPaymentStatus(created.orderId))
        assertEquals(listOf(created.orderId), orders.getOrdersByStatuses(listOf(OrderStatus.WAITING_FOR_CONFIRM), 10, null)!!.data.map { it.id })

        // Cash on delivery through v1, then cancelled once.
        val mug = orders.addCartItems(CartItemRequest("var-2", false, null, "studio-a", 2, SellerProfile("seller-1")))!!
        // Uses the createOrders overload that takes an Order, with the mug cart item placed inside
        // its single item group.
        val cod = orders.createOrders(Order(address = address, paymentMethod = PaymentMethod.CASH_ON_DELIVERY, itemGroups = listOf(
            OrderItemByStudioProfile(address = address, status = OrderStatus.UNKNOWN, paymentMethod = PaymentMethod.CASH_ON_DELIVERY, studioProfileId = "studio-a", orderItems = listOf(mug)),
        )))!!
        assertTrue(orders.cancelOrder(cod.orderId, CancelOrderReason.CANCELLED_BY_CUSTOMER))
        // The second cancel uses the default reason, and the server answers
        // ORDER_ALREADY_CANCELLED.
        val again = thrownBy { orders.cancelOrder(cod.orderId) } as OnHttpError
        assertEquals("ORDER_ALREADY_CANCELLED", again.apiErrorCode)

        // No step here creates the DELIVERED order, so it is part of the data the session starts
        // with. The map must hold exactly these three statuses.
        assertEquals(mapOf(OrderStatus.WAITING_FOR_CONFIRM to 1, OrderStatus.CANCELLED to 1, OrderStatus.DELIVERED to 1), orders.getCountStatus())
        val delivered = orders.getOrderItemGroupsByStatuses(listOf(OrderStatus.DELIVERED), 10, null)!!.data.single()
        // That delivered group belongs to profile studio-b.
        assertEquals("studio-b", orders.getOrderItemGroupDetail(delivered.id)!!.studioProfileId)
    }
}
