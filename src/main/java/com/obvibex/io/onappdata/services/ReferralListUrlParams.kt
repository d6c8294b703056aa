/*
 * Puts the referral list paging values into a Ktor URLBuilder's query through one appendAllParams
 * call.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import io.ktor.http.URLBuilder

// Adds the paging query parameters of the referral list request.
private class ReferralListUrlParams(
    private val pageSize: Int,
    private val pageContext: String?
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        val parameters = url.parameters
        // pageSize is stringified and pageContext is passed through as is, null included.
        parameters.appendAllParams(
            mapOf(
                "pageSize" to pageSize.toString(),
                "pageContext" to pageContext
            )
        )
    }
}
