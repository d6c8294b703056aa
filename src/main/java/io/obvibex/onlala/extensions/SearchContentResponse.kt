/*
 * Builds a PageContentRequest from a search response by carrying over its formatContents and
 * pageContext.
 */
package io.obvibex.onlala.extensions

import com.obvibex.io.onappdata.request.PageContentRequest
import com.obvibex.io.onappdata.response.SearchContentResponse

fun SearchContentResponse.toRequest() =
    PageContentRequest(
        formatContents = formatContents,
        pageContext = pageContext,
    )
