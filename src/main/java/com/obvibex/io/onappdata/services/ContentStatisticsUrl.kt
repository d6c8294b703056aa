/*
 * Sends the given content ids as one comma-joined contentIds query parameter on a captured
 * request, ignoring both URLBuilder arguments.
 */
package com.obvibex.io.onappdata.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder

private class ContentStatisticsUrl (
    private val thisGet : HttpRequestBuilder,
    private val contentIds : List<String>
) : kotlin.Function2<URLBuilder, URLBuilder, Unit> {
    override operator fun invoke(url_: URLBuilder, it: URLBuilder) {
        // Ids a and b give contentIds=a,b, and an empty list still sends an empty value.
        thisGet.parameter("contentIds", contentIds.joinToString(separator = ","))
    }
}
