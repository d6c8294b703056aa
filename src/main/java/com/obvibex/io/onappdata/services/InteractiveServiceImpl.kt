/*
 * Wraps the interactive backend's comment, reaction, statistics, report and saved-content
 * endpoints as suspend calls over CustomHttpClient. Adding a comment, liking or unliking content
 * and sending a report with a contentId also change the recommendation score through
 * RecommendationService, and that change is made before the request is sent. Reaction and
 * saved-content calls report only whether the HTTP status was 2xx. getComments turns one flat page
 * of comments and reactions into root comments, each with one level of replies and a liked flag
 * for the current user.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.getVid
import com.obvibex.io.onappdata.model.Comment
import com.obvibex.io.onappdata.model.ContentStatistics
import com.obvibex.io.onappdata.model.Reaction
import com.obvibex.io.onappdata.model.ReportMessage
import com.obvibex.io.onappdata.model.ReportType
import com.obvibex.io.onappdata.model.constant.CommentContentType
import com.obvibex.io.onappdata.model.constant.ScoringAction
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.request.ReportRequest
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.GetCommentResponse
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class InteractiveServiceImpl(
    private val httpClient: CustomHttpClient,
    private val recommendationService: RecommendationService,
) : InteractiveService {
    /**
     * Both getters rebuild the string from config on every access rather than capturing it when
     * the object is constructed.
     */
    private val baseUrl: String get() = "${config.interactive}"
    private val baseUrlV2: String get() = "${config.interactive}/v2"

    override suspend fun addComment(
        contentId: String,
        contentType: CommentContentType,
        content: String,
        parentId: String?
    ): Comment {
        val url = "$baseUrl/comments"

        val body = mapOf(
            "contentId" to contentId,
            "parentId" to (if (parentId.isNullOrBlank()) contentId else parentId),
            "contentType" to contentType.name,
            "content" to content,
        )
        // The score is added before the post, so it is recorded even if the post then throws.
        recommendationService.addScore(contentId = contentId, action = ScoringAction.INPUT_COMMENT)
        return httpClient.post(url) { setBody(body) }
    }

    override suspend fun shareContent(contentId: String): Boolean {
        val url = "$baseUrl/comments/share-content"
        val body = mapOf(
            "contentId" to contentId,
        )
        val response: JsonObject = httpClient.post(url) { setBody(body) }
        // Only a primitive whose content is exactly "true" counts as success; a missing key, a
        // non-primitive value or "false" all give false.
        val primitive = response?.get("success") as? JsonPrimitive
        return primitive?.content == "true"

    }

    override suspend fun likeComment(contentId: String, commentId: String): Boolean {
        val url = "$baseUrlV2/comments/add-comment-reaction"
        val body = mapOf(
            "contentId" to contentId,
            "parentId" to commentId
        )
        // rawRequest hands back the response without decoding a body, so the result depends only
        // on the status code.
        val response = httpClient.rawRequest(url, method = HttpMethod.Post) { setBody(body) }
        return response.status.isSuccess()
    }

    override suspend fun unlikeComment(contentId: String, commentId: String): Boolean {
        val url = "$baseUrlV2/comments/remove-comment-reaction"
        val body = mapOf(
            "contentId" to contentId,
            "parentId" to commentId
        )
        val response = httpClient.rawRequest(url, method = HttpMethod.Post) { setBody(body) }
        return response.status.isSuccess()
    }

    override suspend fun likeContent(contentId: String): Boolean {
        // The like score is added before the request, whatever status comes back.
        recommendationService.addScore(contentId = contentId, action = ScoringAction.LIKE)
        val url = "$baseUrlV2/comments/add-content-reaction"
        val body = mapOf(
            "contentId" to contentId,
            "parentId" to contentId
        )
        val response = httpClient.rawRequest(url, method = HttpMethod.Post) { setBody(body) }
        return response.status.isSuccess()
    }

    override suspend fun unlikeContent(contentId: String): Boolean {
        recommendationService.removeScore(contentId = contentId, action = ScoringAction.LIKE)
        val url = "$baseUrlV2/comments/remove-content-reaction"
        val body = mapOf(
            "contentId" to contentId,
            "parentId" to contentId
        )
        val response = httpClient.rawRequest(url, method = HttpMethod.Post) { setBody(body) }
        return response.status.isSuccess()
    }

    override suspend fun batchUnlikeContents(contentIds: List<String>): Boolean {
        val url = "$baseUrlV2/comments/remove-content-reactions"
        // Sends a JSON array with one object per id, so an empty list posts an empty array; unlike
        // unlikeContent, no score is removed here.
        val body = contentIds.map { id ->
            mapOf(
                "contentId" to id,
                "parentId" to id,
            )
        }
        val response = httpClient.rawRequest(url, method = HttpMethod.Post) { setBody(body) }
        return response.status.isSuccess()
    }

    /**
     * liked becomes true only if some reaction has parentId equal to this comment's id and
     * profileId equal to getVid(); for example, reactions from other profiles alone set liked to
     * false.
     */
    private fun Comment.mapReactions(
        reactions: List<Reaction>?,
    ): Comment {
        // With no reactions the comment is returned unchanged, so liked keeps the value the
        // server sent.
        if (reactions.isNullOrEmpty()) return this

        val hasReacted = reactions.any { r: Reaction ->
            r.parentId == id && r.profileId == getVid()
        }
        return copy(
            liked = hasReacted,
            reactions = reactions
        )
    }

    /**
     * A null or empty list keeps whatever subComments the comment already had.
     */
    private fun Comment.mapSubComments(subComments: List<Comment>?): Comment {
        return if (subComments.isNullOrEmpty()) {
            this
        } else {
            copy(subComments = subComments)
        }
    }

    override suspend fun getComments(
        contentId: String,
        parentId: String?,
        ascending: Boolean,
        lastTimestamp: String?,
        pageSize: Int?
    ): List<Comment> {
        val url = "$baseUrl/comments"
        // A null decoded response returns an empty list before any grouping.
        val response = httpClient.get<GetCommentResponse?>(
            url
        ) {
            this.url.parameters.apply {
                append("contentId", contentId)
                // Defaults to 10 when pageSize is null.
                append("pageSize", (pageSize ?: 10).toString())
                append("ascending", ascending.toString())
                // lastTimestamp is sent as the paginationToken parameter, and only when it is not
                // blank.
                if (!lastTimestamp.isNullOrBlank()) append("paginationToken", lastTimestamp)
                if (!parentId.isNullOrBlank()) append("parentId", parentId)
            }
        } ?: return emptyList()

        // ----- Build maps for quick lookup -----
        val commentByParentId: MutableMap<String?, MutableList<Comment>> = LinkedHashMap()
        val reactionsByParentId: MutableMap<String?, MutableList<Reaction>> = LinkedHashMap()

        for (c in response.comments) {
            // fallback key = contentId when parentId is null
            val key = c.parentId ?: contentId
            commentByParentId.getOrPut(key) { mutableListOf() }.add(c)
        }

        for (r in response.reactions) {
            // Reactions are keyed by their own parentId, which for comment reactions is the
            // comment id looked up below.
            reactionsByParentId.getOrPut(r.parentId) { mutableListOf() }.add(r)
        }

        // ----- Decide root list -----
        val rootParentKey: String? =
            if (parentId.isNullOrBlank()) contentId else parentId

        // If nothing sits under the root key, the result is empty even when the page holds other
        // comments.
        val rootComments = commentByParentId[rootParentKey] ?: return emptyList()

        // Only two levels are built: with A under the content, B under A and C under B, A is
        // returned with subComments [B] and C is not attached. LinkedHashMap keeps the server's
        // order within each group.
        return rootComments.map { root ->
            val subs = commentByParentId[root.id]?.map { sub ->
                // map reaction for first level child
                sub.mapReactions(reactionsByParentId[sub.id])
            }
            // Replies are attached first and the root's reactions applied after, so copy carries
            // both.
            root.mapSubComments(subs)
                .mapReactions(reactionsByParentId[root.id])
        }
    }

    override suspend fun getContentStatistics(contentIds: List<String>): List<ContentStatistics> {
        // An empty id list returns at once without a request.
        if (contentIds.isEmpty()) return emptyList()
        val url = "$baseUrl/content-statistics/ids"
        return httpClient.get<List<ContentStatistics>?>(
            url
        ) {
            this.url.parameters.apply {
                // Each id is added as a repeated parameter, e.g. ids=a&ids=b.
                contentIds.forEach { contentId -> append("ids", contentId) }
            }
        } ?: emptyList()
    }

    override suspend fun getAvailableReportMessages(reportType: ReportType): List<ReportMessage> {
        val url = "$baseUrl/reports/available-messages"
        return httpClient.get<List<ReportMessage>?>(
            url
        ) {
            this.url.parameters.apply {
                append("type", reportType.name)
            }
        } ?: emptyList()
    }

    override suspend fun sendReport(reportRequest: ReportRequest): Boolean {
        // The report score is added only when the request carries a contentId.
        reportRequest.contentId?.let {
            recommendationService.addScore(contentId = it, action = ScoringAction.REPORT)
        }
        val response: ApiResponse<Unit> = httpClient.post("$baseUrl/reports") { setBody(reportRequest) }
        // The result comes from the decoded body's success field, not the HTTP status.
        return response.success
    }

    override suspend fun saveContent(contentId: String): Boolean {
        val url = "$baseUrl/reactions/add-saved-content"
        val body = mapOf(
            "contentId" to contentId,
        )
        val response = httpClient.rawRequest(url, method = HttpMethod.Post) { setBody(body) }
        return response.status.isSuccess()
    }

    override suspend fun unsavedContent(contentId: String): Boolean {
        // Mirrors saveContent against the remove endpoint, with no score change.
        val url = "$baseUrl/reactions/remove-saved-content"
        val body = mapOf(
            "contentId" to contentId
        )
        val response = httpClient.rawRequest(url, method = HttpMethod.Post) { setBody(body) }
        return response.status.isSuccess()
    }
}
