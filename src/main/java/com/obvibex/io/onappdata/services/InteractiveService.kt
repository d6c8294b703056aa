package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.Comment
import com.obvibex.io.onappdata.model.ContentStatistics
import com.obvibex.io.onappdata.model.ReportMessage
import com.obvibex.io.onappdata.model.ReportType
import com.obvibex.io.onappdata.model.constant.CommentContentType
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.request.ReportRequest
import kotlin.coroutines.cancellation.CancellationException

/**
 * Interactive service interface that provides methods for user interactions with content.
 *
 * This interface defines methods for retrieving comments on content and managing
 * social interactions like liking, sharing, and saving content. All methods are
 * suspension functions that should be called from coroutine contexts.
 *
 * @see Comment for comment data structure
 */
interface InteractiveService {

    /**
     * Retrieves a list of Available report messages
     *
     * @param reportType If you want to get report messages specifically for a report type
     * @return List of report message.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getAvailableReportMessages(reportType: ReportType): List<ReportMessage>

    /**
     * Retrieves a list of comments for a specific content.
     *
     * This method fetches comments from the API based on various filtering and pagination
     * parameters. Comments can be fetched for main content or as replies to other comments.
     *
     * @param contentId The ID of the content to get comments for
     * @param parentId Optional ID of parent comment (for getting replies)
     * @param ascending Sort order for comments (false = newest first)
     * @param lastTimestamp Pagination cursor (timestamp from previous request)
     * @param pageSize Number of comments per page
     * @return List of comments matching the criteria
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getComments(
        contentId: String,
        parentId: String? = null,
        ascending: Boolean = false,
        lastTimestamp: String? = null,
        pageSize: Int?
    ): List<Comment>

    /**
     * Adds a new comment to content or replies to an existing comment.
     *
     * @param contentId The ID of the content to comment on
     * @param contentType The type of content
     * @param content The comment text content
     * @param parentId Optional parent comment ID for replies
     * @return The created comment object
     * @throws ONError if the operation fails
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun addComment(
        contentId: String,
        contentType: CommentContentType,
        content: String,
        parentId: String? = null
    ): Comment

    /**
     * Adds a like to a specific comment.
     *
     * @param contentId The ID of the content containing the comment
     * @param commentId The ID of the comment to like
     * @return true if the like was successful, false otherwise
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun likeComment(
        contentId: String,
        commentId: String
    ): Boolean

    /**
     * Removes a like from a specific comment.
     *
     * @param contentId The ID of the content containing the comment
     * @param commentId The ID of the comment to unlike
     * @return true if the unlike was successful, false otherwise
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun unlikeComment(
        contentId: String,
        commentId: String
    ): Boolean

    /**
     * Adds a like to the main content.
     *
     * @param contentId The ID of the content to like
     * @return true if the like was successful, false otherwise
     * @throws ONError if the operation fails
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun likeContent(
        contentId: String
    ): Boolean

    /**
     * Removes a like from the main content.
     *
     * @param contentId The ID of the content to unlike
     * @return true if the unlike was successful, false otherwise
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun unlikeContent(
        contentId: String
    ): Boolean

    /**
     * Records a share action for the specified content.
     *
     * @param contentId The ID of the content to share
     * @return true if the share was successful, false otherwise
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun shareContent(
        contentId: String
    ): Boolean

    /**
     * Saves content to user's favorites.
     *
     * @param contentId The ID of the content to save
     * @return true if the save was successful, false otherwise
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun saveContent(
        contentId: String
    ): Boolean

    /**
     * Removes content from user's favorites.
     *
     * @param contentId The ID of the content to unsave
     * @return true if the unsave was successful, false otherwise
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun unsavedContent(
        contentId: String
    ): Boolean

    /**
     * Batch operation to unlike multiple contents at once.
     *
     * @param contentIds List of content IDs to unlike
     * @return true if the batch operation was successful, false otherwise
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun batchUnlikeContents(
        contentIds: List<String>
    ): Boolean

    /**
     * Retrieves statistics for multiple content items.
     *
     * @param contentIds List of content IDs to get statistics for
     * @return List of statistics objects
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getContentStatistics(
        contentIds: List<String>
    ): List<ContentStatistics>

    /**
     * Takes the whole report as one ReportRequest instead of separate ids. As with the like, save
     * and share calls, a false result and a thrown ONError are separate outcomes, so callers must
     * handle both.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun sendReport(
        reportRequest: ReportRequest
    ): Boolean
}
