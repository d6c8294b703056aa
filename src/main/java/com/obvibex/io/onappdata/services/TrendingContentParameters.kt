/*
 * Builds the query for a trending content request: trendingContentBlock wraps its three arguments
 * in a TrendingContentParameters and applies it to the receiving URLBuilder.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.extensions.toStringOrNull
import com.obvibex.io.onappdata.model.constant.FormatContent

import io.ktor.http.URLBuilder

/**
 * Passes the receiver as both arguments, so the parameters are appended to this builder.
 */
internal fun URLBuilder.trendingContentBlock(
    formatContents: List<FormatContent>?,
    pageSize: Int?,
    pageContext: String?
) = TrendingContentParameters(formatContents, pageSize, pageContext).invoke(this, this)

/**
 * Implements the url block type as (URLBuilder, URLBuilder) -> Unit, so an instance can be passed wherever URLBuilder.(URLBuilder)
 * -> Unit is expected.
 */
internal class TrendingContentParameters(
    private val formatContents: List<FormatContent>?,
    private val pageSize: Int?,
    private val pageContext: String?
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(
        url: URLBuilder,
        it: URLBuilder
    ) {
        // For formatContents [X, Y], pageSize 20 and a null pageContext the map holds X,Y, 20 and
        // null; joinToString uses each element's toString.
        url.parameters.appendAllParams(
            mapOf(
                "formatContents" to formatContents?.joinToString(","),
                "pageSize" to pageSize.toStringOrNull(),
                "pageContext" to pageContext
            )
        )
    }
}
