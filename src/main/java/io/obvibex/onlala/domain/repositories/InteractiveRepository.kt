/*
 * Wraps the interaction service's calls for liking, saving, commenting, reporting and statistics,
 * each run through runWithIo and returned as a Result. Toggle methods check the auth repository's
 * sign-in state first and turn the service's boolean reply into the resulting on/off state. The
 * list calls swap failures for empty lists, while the comment, report and batch calls pass
 * failures through. Newly added comments are filled with author data from the profile repository.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Comment
import com.obvibex.io.onappdata.model.ContentStatistics
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ReportMessage
import com.obvibex.io.onappdata.model.ReportType
import com.obvibex.io.onappdata.model.constant.CommentContentType
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.request.ReportRequest
import com.obvibex.io.onappdata.services.InteractiveService

import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.utils.TrackingUtils

import javax.inject.Inject

class InteractiveRepository @Inject constructor(
    private val interactiveService: InteractiveService,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) {

    /**
     * Only the USER state counts as signed in; every other SignInState value is treated as logged
     * out.
     */
    private fun isLogin(): Boolean {
        return authRepository.signInState == SignInState.USER
    }

    suspend fun toggleLikeContent(item: Item, isLike: Boolean): Result<Boolean> {
        return runWithIo {
            // Tracking runs before the login check, so attempts by logged-out users are still
            // tracked.
            TrackingUtils.trackContentToggleLike(item, isLike)
            // Throwing here skips the service call, so no like request is ever sent for a
            // logged-out user.
            if (!isLogin()) throw Exception("Not login yet")
            if (!isLike) interactiveService.unlikeContent(item.id)
            else interactiveService.likeContent(item.id)
        }.map {
            // New state when the call succeeded, otherwise the previous one
            !(if (it) !isLike else isLike)
        }
    }

    suspend fun toggleLikeComment(
        contentId: String,
        commentId: String,
        isLike: Boolean
    ): Result<Boolean> {
        return runWithIo {
            // A logged-out user gets false without any request, and the recover below also turns a
            // failed call into false.
            if (!isLogin()) false
            else if (!isLike) interactiveService.unlikeComment(contentId, commentId)
            else interactiveService.likeComment(contentId, commentId)
        }.recover { false }.map {
            // Same mapping as toggleLikeContent: a true reply yields isLike, a false reply or
            // recovered failure yields !isLike, e.g. isLike = true and not logged in gives false.
            !(if (it) !isLike else isLike)
        }
    }

    suspend fun getContentStatistics(contentIds: List<String>): Result<List<ContentStatistics>> {
        // Failures become an empty list, so callers cannot tell an error from content with no
        // statistics.
        return runWithIo { interactiveService.getContentStatistics(contentIds) }.recover { emptyList() }
    }

    suspend fun getComments(
        contentId: String,
        parentId: String? = null,
        ascending: Boolean = false,
        lastTimestamp: String? = null,
        pageSize: Int? = 10
    ): Result<List<Comment>> {
        // All paging and filter arguments reach the service unchanged; a failed request looks like
        // an empty page rather than an error.
        return runWithIo {
            interactiveService.getComments(
                contentId,
                parentId,
                ascending,
                lastTimestamp,
                pageSize
            )
        }.recover { emptyList() }
    }

    suspend fun addComment(
        contentId: String,
        contentType: CommentContentType,
        content: String,
        parentId: String? = null
    ): Result<Comment> {
        return runWithIo {
            interactiveService.addComment(
                contentId = contentId,
                contentType = contentType,
                content = content,
                parentId = parentId
            ).run {
                // The profile is fetched only after the service returns the new comment, and a
                // profile failure does not fail the comment itself.
                val profile =
                    profileRepository.getAndSyncProfile().getOrNull()
                // Author fields come from the local profile, falling back to empty strings when it
                // cannot be loaded; commentedAt uses the device clock in milliseconds.
                copy(
                    profileId = profile?.id ?: "",
                    firstName = profile?.firstName ?: "",
                    lastName = profile?.lastName ?: "",
                    avatarUrl = profile?.avatarUrl ?: "",
                    commentedAt = System.currentTimeMillis()
                )
            }
        }
    }

    suspend fun sendReport(reportRequest: ReportRequest): Result<Boolean> {
        // Unlike the toggle methods, no login check is made here, and service failures are not
        // recovered.
        return runWithIo {
            interactiveService.sendReport(reportRequest)
        }
    }

    suspend fun getAvailableReportMessages(type: ReportType): Result<List<ReportMessage>> {
        return runWithIo { interactiveService.getAvailableReportMessages(type) }
    }

    suspend fun batchUnlikeContent(listContentIds: List<String>): Result<Boolean> {
        // A single request covers the whole list; the Boolean comes straight from the service.
        return runWithIo { interactiveService.batchUnlikeContents(listContentIds) }
    }

    suspend fun toggleSavedContent(id: String, isSavedContent: Boolean): Result<Boolean> {
        return runWithIo {
            // The login check matches toggleLikeContent, but no tracking event is sent for saves.
            if (!isLogin()) throw Exception("Not login yet")
            if (!isSavedContent) interactiveService.unsavedContent(id)
            else interactiveService.saveContent(id)
        }.map {
            // For example, isSavedContent = true with a false reply gives false, the state before
            // the call.
            !(if (it) !isSavedContent else isSavedContent)
        }
    }
}
