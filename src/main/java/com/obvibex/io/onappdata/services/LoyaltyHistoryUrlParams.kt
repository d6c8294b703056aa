/*
 * Turns the loyalty history filters into query parameters on a Ktor URLBuilder by passing one map
 * of all four to appendAllParams.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyAction
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltySource
import io.ktor.http.URLBuilder

// Adds the paging and filter query parameters of the loyalty history request.
private class LoyaltyHistoryUrlParams(
    private val pageSize: Int,
    private val action: LoyaltyAction?,
    private val sources: List<LoyaltySource>,
    private val pageContext: String?
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, it: URLBuilder) {
        val parameters = url.parameters
        // Sources collapse into one comma-joined value, so two sources give "A,B"; a null action
        // or pageContext stays null in the map.
        parameters.appendAllParams(
            mapOf(
                "pageSize" to pageSize.toString(),
                "action" to action?.toString(),
                "sources" to sources.joinToString(","),
                "pageContext" to pageContext
            )
        )
    }

}
