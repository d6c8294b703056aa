/*
 * Implements the purchase calls over CustomHttpClient, building every URL from
 * config.purchaseService under a /v1 prefix and unwrapping the data field of the ApiResponse
 * envelope. Both calls are authenticated (anonymous = false), and a missing data field yields an
 * empty list instead of null.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.model.TransactionRequest
import com.obvibex.io.onappdata.model.TransactionResponse
import com.obvibex.io.onappdata.model.constant.StoreType
import com.obvibex.io.onappdata.model.inapppurchase.InAppProduct
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.response.ApiResponse
import io.ktor.http.HttpMethod

internal class PurchaseServiceImpl(
    private val httpClient: CustomHttpClient
) : PurchaseService {

    /**
     * Evaluated on every call rather than cached.
     */
    private fun getBaseUrl() = "${config.purchaseService}/v1"

    private fun getProductsUrl() = "${getBaseUrl()}/products"

    private fun getTransactionsUrl() = "${getBaseUrl()}/transactions"

    override suspend fun getInAppProducts(): List<InAppProduct> {
        // The response type is nullable here, so both a null response and null data end up as an
        // empty list.
        return httpClient.request<ApiResponse<List<InAppProduct>>?>(
            url = getProductsUrl(),
            method = HttpMethod.Get,
            anonymous = false
        )?.data ?: emptyList()
    }

    override suspend fun verifyPurchaseTransactions(
        storeType: StoreType,
        transactions: List<TransactionRequest>?
    ): List<TransactionResponse> {
        // The path ends with the enum constant's name, so constant X gives
        // .../v1/transactions/verify/X; only this call asks for device info headers.
        return httpClient.request<ApiResponse<List<TransactionResponse>>>(
            url = "${getTransactionsUrl()}/verify/${storeType.name}",
            method = HttpMethod.Post,
            addDeviceInfoHeaders = true,
            anonymous = false,
            body = transactions
        ).data ?: emptyList()
    }
}
