/*
 * Adds order-status filtering and paging to a request URL's query parameters when listing orders,
 * building the same three parameters as the order item group block.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus
import io.ktor.http.URLBuilder

internal class GetOrdersByStatusesUrlBlock(
    private val orderStatuses: List<OrderStatus>,
    private val pageSize: Int,
    private val pageContext: String
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, builder: URLBuilder) {
        // Statuses are joined by enum name with commas, so the query holds one statuses parameter
        // rather than one per status, and pageSize is sent as decimal text.
        url.parameters.appendAllParams(
            mapOf(
                "statuses" to orderStatuses.joinToString(",") { it.name },
                "pageSize" to pageSize.toString(),
                "pageContext" to pageContext
            )
        )
    }
}
