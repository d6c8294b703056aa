/*
 * Writes the limit and formatContents of a trending suggestions request onto a URLBuilder, through
 * trendingSuggestionsBlock or by invoking a TrendingSuggestionsParameters directly.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.extensions.toStringOrNull
import com.obvibex.io.onappdata.model.constant.FormatContent

import io.ktor.http.URLBuilder

internal fun URLBuilder.trendingSuggestionsBlock(limit: Int?, formatContents: List<FormatContent>?) =
    TrendingSuggestionsParameters(limit, formatContents).invoke(this, this)

internal class TrendingSuggestionsParameters(
    private val limit: Int?,
    private val formatContents: List<FormatContent>?
) : (URLBuilder, URLBuilder) -> Unit {
    // Ignores its second argument; the extension passes the same builder for both.
    override fun invoke(
        url: URLBuilder,
        it: URLBuilder
    ) {
        // A limit of 5 becomes 5, and a null formatContents list stays null.
        url.parameters.appendAllParams(
            mapOf(
                "limit" to limit.toStringOrNull(),
                "formatContents" to formatContents?.joinToString(",")
            )
        )
    }
}
