/*
 * Adds paging parameters to a request URL's query: the page size as decimal text and the page
 * context string exactly as given.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import io.ktor.http.URLBuilder

internal class GetCartItemsUrlBlock(
    private val pageSize: Int,
    private val pageContext: String
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, builder: URLBuilder) {
        // A pageSize of 20 becomes the text "20", and pageContext is copied unchanged.
        url.parameters.appendAllParams(
            mapOf(
                "pageSize" to pageSize.toString(),
                "pageContext" to pageContext
            )
        )
    }
}
