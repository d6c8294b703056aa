/*
 * Adds the report type's type value as the "type" query parameter, writing to the captured request
 * rather than to either URLBuilder argument.
 */
package com.obvibex.io.onappdata.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder

private class AvailableReportMessagesUrl (
    private val thisGet : HttpRequestBuilder,
    private val reportType : com.obvibex.io.onappdata.model.ReportType
) : kotlin.Function2<URLBuilder, URLBuilder, Unit> {
    override operator fun invoke(url_: URLBuilder, it: URLBuilder) {
        thisGet.parameter("type", reportType.type)
    }
}
