/*
 * Adds comment-listing query parameters to a captured request: content and parent ids, a createdAt
 * sort direction, a timestamp cursor and an optional page size.
 */
package com.obvibex.io.onappdata.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder

private class CommentsUrl (
    private val thisGet : HttpRequestBuilder,
    private val contentId : kotlin.String?,
    private val parentId : kotlin.String?,
    private val ascending : kotlin.Boolean,
    private val lastTimestamp : kotlin.String?,
    private val pageSize : kotlin.Int?
) : kotlin.Function2<URLBuilder, URLBuilder, Unit> {
    override operator fun invoke(url_: URLBuilder, it: URLBuilder) {
        // Ktor's parameter skips null values, so unset ids are left out.
        thisGet.parameter("contentId", contentId)
        thisGet.parameter("parentId", parentId)
        // Ascending gives sort=createdAt,ASC and otherwise createdAt,DESC; sort is always sent.
        thisGet.parameter("sort", "createdAt" + "," + (if (ascending)
            "ASC"
        else
            "DESC"
        ))
        thisGet.parameter("lastTimestamp", lastTimestamp)
        // Size is added only when given, so 20 gives size=20.
        if (pageSize != null) thisGet.parameter("size", pageSize)
    }
}
