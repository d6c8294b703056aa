/*
 * Serializable report payload carrying an id, type and message, optionally pointing at a comment
 * or content item.
 */
package com.obvibex.io.onappdata.request

import com.obvibex.io.onappdata.model.ReportType
import kotlinx.serialization.Serializable

@Serializable
data class ReportRequest(
    val id: String,
    val type: ReportType,
    val message: String,
    val commentId: String? = null,
    val contentId: String? = null,
)
