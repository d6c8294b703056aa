/*
 * Acts as a URL-building block that adds the given ids to the raw builder as one comma-joined
 * "ids" parameter.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import io.ktor.http.URLBuilder

internal class DeleteAddressesUrlBlock(
    private val ids: Set<String>
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(
        rawUrlBuilder: URLBuilder,
        finalUrlBuilder: URLBuilder
    ) {
        // The final builder is left untouched; ids {"a","b"} become the value "a,b" in set
        // iteration order.
        rawUrlBuilder.parameters.appendAllParams(
            mapOf("ids" to ids.joinToString(","))
        )
    }
}
