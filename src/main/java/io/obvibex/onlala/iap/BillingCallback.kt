/*
 * Receives billing client disconnects, connection results and purchase updates; the purchases list
 * may be null.
 */
package io.obvibex.onlala.iap

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface BillingCallback {

    fun onClientDisconnect()
    fun onClientConnectSuccess(responseCode: Int, debugMessage: String? = null)
    fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?)
}
