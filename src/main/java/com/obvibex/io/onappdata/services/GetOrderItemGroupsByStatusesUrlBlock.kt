/*
 * Adds order-status filtering and paging to a request URL's query parameters, so order item groups
 * can be fetched one page at a time.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus
import io.ktor.http.URLBuilder

internal class GetOrderItemGroupsByStatusesUrlBlock(
    private val orderStatuses: List<OrderStatus>,
    private val pageSize: Int,
    private val pageContext: String
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, builder: URLBuilder) {
        // Each status is written by its enum constant name, so renaming a constant changes what is
        // sent, and several statuses become one comma-separated value.
        url.parameters.appendAllParams(
            mapOf(
                "statuses" to orderStatuses.joinToString(",") { it.name },
                "pageSize" to pageSize.toString(),
                "pageContext" to pageContext
            )
        )
    }
}
