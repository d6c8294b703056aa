/*
 * Serves as a request-builder block that, when invoked, sets the captured string map as the HTTP
 * request body.
 */
package com.obvibex.io.onappdata.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody

internal class AcceptedTcBody(
    private val map: Map<String, String>
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(
        rawRequest: HttpRequestBuilder
    ) {
        rawRequest.setBody(map)
    }
}
