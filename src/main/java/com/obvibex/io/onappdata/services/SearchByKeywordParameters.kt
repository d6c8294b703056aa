/*
 * Holds the eight arguments of a keyword-and-tag search and, when invoked, writes them as query
 * parameters onto a URLBuilder; implementing (URLBuilder, URLBuilder) -> Unit lets an instance
 * serve as a URLBuilder.(URLBuilder) -> Unit block.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.extensions.toStringOrNull
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.FormatContent

import io.ktor.http.URLBuilder

internal class SearchByKeywordParameters(
    private val keyword: String,
    private val tagNames: List<String>?,
    private val excludeTagNames: List<String>?,
    private val pageSize: Int?,
    private val pageContext: String?,
    private val suggestionKeywordsLimit: Int?,
    private val formatContents: List<FormatContent>?,
    private val itemCategory: Category?
) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Writes only to the first argument and ignores the second, so passing one builder twice
     * works.
     */
    override fun invoke(
        url: URLBuilder,
        it: URLBuilder
    ) {
        // Lists are comma-joined, so tagNames [a, b] becomes a,b, and Int? values go through
        // toStringOrNull because a plain toString would turn null into the text null.
        url.parameters.appendAllParams(
            mapOf(
                "keyword" to keyword,
                "tagNames" to tagNames?.joinToString(","),
                "excludeTagNames" to excludeTagNames?.joinToString(","),
                "pageSize" to pageSize.toStringOrNull(),
                "pageContext" to pageContext,
                "suggestionKeywordsLimit" to suggestionKeywordsLimit.toStringOrNull(),
                "formatContents" to formatContents?.joinToString(","),
                "itemCategory" to itemCategory?.category
            )
        )
    }
}
