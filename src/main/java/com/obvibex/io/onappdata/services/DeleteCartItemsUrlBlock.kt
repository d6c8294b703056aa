/*
 * Adds the given cart item ids to a request URL's query parameters as a single comma-joined "ids"
 * value.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import io.ktor.http.URLBuilder

internal class DeleteCartItemsUrlBlock(private val ids: List<String>) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, builder: URLBuilder) {
        // The list ["a", "b"] is sent as ids=a,b.
        url.parameters.appendAllParams(
            mapOf(
                "ids" to ids.joinToString(",")
            )
        )
    }
}
