package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

/**
 * Report type
 * @property type Report type
 * @property content Original report type name
 */
@Serializable(with = ReportTypeSerializer::class)
enum class ReportType(val type: String, val content: String) {
    /**
     * The serializer matches and writes content, not type, so renaming content changes the wire
     * format.
     */
    CONTENT(type = "content", content = "ContentReport"),
    COMMENT(type = "comment", content = "CommentReport"),
    /**
     * Fallback for any name that matches no other entry.
     */
    UNKNOWN(type = "unknown", content = "");
}
