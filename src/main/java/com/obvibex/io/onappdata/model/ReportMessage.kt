package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.getLocalizedValue
import com.obvibex.io.onappdata.request.ReportRequest
import kotlinx.serialization.Serializable

/**
 * Report message
 * @property id Message id
 * @property type Message type
 * @property message Message
 * @property attributes Message attributes
 */
@Serializable
data class ReportMessage(
    val id: String,
    val type: ReportType,
    val message: String,
    val attributes: Map<String, String>? = null
) {

    /**
     * Falls back to the raw message whenever the attributes give no localised value under the
     * "message" key, so this is never null.
     */
    val localisedMessage: String
        get() = attributes.getLocalizedValue("message", message) ?: message

    /**
     * Get report request
     * @param contentId Content id
     * @param commentId Comment id
     * @return Report request
     */
    fun getReportRequest(contentId: String?, commentId: String?): ReportRequest =
        ReportRequest(id = id, type = type, message = message, contentId = contentId, commentId = commentId)
}
