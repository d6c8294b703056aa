/*
 * Declares the purchase operations, fetching in-app products and verifying store transactions,
 * plus a companion factory that returns the internal implementation wired to a given
 * CustomHttpClient.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.TransactionRequest
import com.obvibex.io.onappdata.model.TransactionResponse
import com.obvibex.io.onappdata.model.constant.StoreType
import com.obvibex.io.onappdata.model.inapppurchase.InAppProduct
import com.obvibex.io.onappdata.network.CustomHttpClient

interface PurchaseService {

    suspend fun getInAppProducts(): List<InAppProduct>

    /**
     * transactions may be null; the implementation passes it straight through as the request body.
     */
    suspend fun verifyPurchaseTransactions(
        storeType: StoreType,
        transactions: List<TransactionRequest>?
    ): List<TransactionResponse>

    companion object {

        // Internal, so code outside this module obtains a PurchaseService by other means.
        internal fun impl(
            httpClient: CustomHttpClient
        ): PurchaseService {
            return PurchaseServiceImpl(
                httpClient = httpClient
            )
        }
    }
}
