/*
 * Keeps the comment thread of one content item, loads it page by page from InteractiveRepository
 * and turns it into the flat list of CommentItem rows the screen shows. Every change to the thread
 * is written to _comments, and the collector in init rebuilds commentItems from it through
 * processData. onCreate must run first because it sets content; every other public action returns
 * early while content is null. cacheSubCommentLoadedFullPage is shared by
 * awareSubCommentHasNextPage, getSubComments and processData to decide which reply lists show a
 * "see more" row. Comment count, sending state and errors go out as StateData flows.
 */
package io.obvibex.onlala.presentation.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.Comment
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reaction
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.constant.CommentContentType
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.repositories.InteractiveRepository
import io.obvibex.onlala.domain.repositories.ProfileRepository
import io.obvibex.onlala.extensions.onlala.vid
import io.obvibex.onlala.utils.TrackingUtils
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CommentViewModel @Inject constructor(
        private val interactiveRepository: InteractiveRepository,
        private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * True only while the first-page request started by getComments is running.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _commentItems = MutableStateFlow<List<CommentItem>>(emptyList())
    val commentItems: StateFlow<List<CommentItem>> = _commentItems.asStateFlow()

    /**
     * Set to true when a send starts and back to false once the request succeeds or fails.
     */
    private val _sendingComment = mutableStateFlow<Boolean>()
    val sendingComment: StateFlow<StateData<Boolean>> = _sendingComment.asStateFlow()

    private val _commentCount = mutableStateFlow<Int>()
    val commentCount: StateFlow<StateData<Int>> = _commentCount.asStateFlow()

    private val _commentError = mutableStateFlow<Throwable>()
    val commentError: StateFlow<StateData<Throwable>> = _commentError.asStateFlow()

    /**
     * Source of truth for the thread: top-level comments in display order, each holding the
     * replies loaded so far. Replace the whole list so the init collector notices the change.
     */
    private val _comments = MutableStateFlow<List<Comment>>(emptyList())

    /**
     * Guard that stops a second loadMoreComments from starting while one is still running.
     */
    private val _loadMoreState = MutableStateFlow(false)
    val loadMoreState: StateFlow<Boolean> = _loadMoreState.asStateFlow()

    /**
     * Avatar of the signed-in user, set by fetchUserProfile and copied into comments this user
     * sends.
     */
    private val _avatarUrl = mutableStateFlow<String>()

    init {
        viewModelScope.launch {
            // Because of collectLatest, if _comments changes again before a rebuild finishes, only
            // the newest list is rebuilt.
            _comments.collectLatest {
                _commentItems.value = processData(it)
            }
        }
    }

    private var content: Item? = null
    /**
     * Server copy of the last comment sent, held until getAddedComment reads it.
     */
    private var addedComment: Comment? = null

    /**
     * Parent comment id mapped to whether more replies exist beyond those shown; processData reads
     * it to place the "see more" row.
     */
    private val cacheSubCommentLoadedFullPage =
            Collections.synchronizedMap(mutableMapOf<String, Boolean>())

    /**
     * Whether loadMoreComments should request another page; set by both the first page and each
     * later page.
     */
    private var hasMore = false

    /**
     * apply receives the value read before the assignment, so the caller gets the stored comment
     * and the field is cleared; a second call returns null.
     */
    fun getAddedComment(): Comment? {
        return addedComment.apply {
            addedComment = null
        }
    }

    /**
     * The next page is requested after the createdAt of the last top-level comment; with an empty
     * list this is null, so the first page is fetched.
     */
    private fun getLastTimestamp(): String? {
        return _comments.value.lastOrNull()?.createdAt
    }

    fun getContentId(): String? = content?.id

    fun setInitialCommentCount(commentCount: Int) {
        _commentCount.postValue(commentCount)
    }

    fun fetchUserProfile() {
        viewModelScope.launch {
            profileRepository.getAndSyncProfile().onSuccess {
                _avatarUrl.postValue(it?.avatarUrl.orEmpty())
            }
        }
    }

    private fun getMyProfileId(): String? {
        return CommonState.userProfile.value?.id
    }

    /**
     * The thread reloads only for a different content id or when forceUpdate is set, but
     * statistics sync on every call.
     */
    fun onCreate(content: Item, forceUpdate: Boolean = false) {
        if (content.id != this.content?.id || forceUpdate) {
            // Clearing first makes getLastTimestamp return null, so the request starts from the
            // first page.
            _comments.value = emptyList()
            this.content = content
            getComments(contentId = content.id)
        }

        syncContentStatics(content.id)
    }

    /**
     * Reloads the current content from its first page and does nothing before onCreate has set
     * content.
     */
    fun refreshPage() {
        getContentId()?.let {
            _comments.value = emptyList()
            getComments(it)
        }
    }

    private fun getComments(contentId: String) {
        _isLoading.value = true
        viewModelScope.launch {
            val result = interactiveRepository.getComments(
                contentId = contentId,
                lastTimestamp = getLastTimestamp(),
                pageSize = size
            )

            // A failed request is treated as an empty page, so the list stays empty and hasMore
            // becomes false.
            result.getOrElse { emptyList() }
                .also {
                    _comments.value = awareSubCommentHasNextPage(it)
                    // A full page implies more may exist: 10 results give true, 7 give false.
                    hasMore = it.size >= size
                }

            _isLoading.value = false
        }
    }

    /**
     * Only the first statistics entry is used; a failed request leaves the count as it was.
     */
    private fun syncContentStatics(contentId: String) = viewModelScope.launch {
        val statisticsResponse = interactiveRepository.getContentStatistics(listOf(contentId))

        if (statisticsResponse.isSuccess) {
            statisticsResponse.getOrNull()?.firstOrNull()?.run {
                _commentCount.postValue(this.commentCount)
            }
        }
    }

    fun loadMoreComments() {
        val contentId = getContentId() ?: return

        if (_loadMoreState.value) return

        _loadMoreState.value = true

        if (hasMore) {
            viewModelScope.launch {
                // The loading row is added to the rows directly; the next rebuild from _comments
                // drops it because processData never emits it.
                _commentItems.value = _commentItems.value + listOf(CommentItem.Loading)

                // No pageSize is passed here, so the repository's default page size applies.
                val result = interactiveRepository.getComments(
                    contentId = contentId,
                    lastTimestamp = getLastTimestamp()
                )

                // On failure the loading row is removed, the error is reported and the guard is
                // released; hasMore is unchanged, so a later call retries.
                val data = result.getOrElse { error ->
                    _commentItems.value = _commentItems.value.filterNot {
                        it is CommentItem.Loading
                    }
                    _commentError.postValue(error)
                    _loadMoreState.value = false
                    return@launch
                }

                // Checked before the page is appended: if the current last is "t5" and the page
                // ends with "t9", paging continues; a page ending with "t5" again, or an empty
                // page, stops it.
                hasMore = if (data.lastOrNull()?.createdAt != null) getLastTimestamp() != data.lastOrNull()?.createdAt
                else false

                if (data.isNotEmpty()) {
                    _comments.value = _comments.value + awareSubCommentHasNextPage(data)
                } else {
                    // An empty page changes nothing in _comments, so the loading row has to be
                    // removed here.
                    _commentItems.value = _commentItems.value.filterNot {
                        it is CommentItem.Loading
                    }
                }
                _loadMoreState.value = false
            }
        } else {
            // Nothing more to load, so the guard is released at once.
            _loadMoreState.value = false
        }
    }

    fun getSubComments(parentId: String, lastSubCommentTimestamp: String?) {
        val contentId = this@CommentViewModel.getContentId() ?: return

        viewModelScope.launch {
            // One extra item tells whether another page exists
            val result = interactiveRepository.getComments(
                contentId = contentId,
                parentId = parentId,
                lastTimestamp = lastSubCommentTimestamp,
                pageSize = size + 1
            )

            if (result.isSuccess) {
                val subComments = result.getOrThrow()

                // With size 10, 11 results mean another page exists and only the first 10 are
                // kept; 10 or fewer mean this is the last page.
                cacheSubCommentLoadedFullPage[parentId] = subComments.size > size

                val paginatedSubComments = subComments.take(size)

                // Nothing new arrived, but the cache entry may now be false, so the rows are
                // rebuilt to hide the "see more" row.
                if (paginatedSubComments.isEmpty()) {
                    _commentItems.value = processData(_comments.value)
                } else {
                    _comments.value = _comments.value.map { comment ->
                        if (comment.id != parentId) {
                            comment
                        } else {
                            val tempBestChildList = comment.subComments.toMutableList()

                            // Replies already shown, such as the one kept by
                            // awareSubCommentHasNextPage, are replaced in place by id; unseen ones
                            // are appended, so a reply is never listed twice.
                            paginatedSubComments.forEach { newComment ->
                                tempBestChildList.indexOfFirst {
                                    it.id == newComment.id
                                }.let { position ->
                                    if (position > -1) {
                                        tempBestChildList.removeAt(position)
                                        tempBestChildList.add(position, newComment)
                                    } else {
                                        tempBestChildList.add(newComment)
                                    }
                                }
                            }

                            comment.copy(subComments = tempBestChildList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Blank text is ignored, as is any call before onCreate.
     */
    fun sendComment(parentId: String? = null, commentText: String) {
        val content = content ?: return

        if (commentText.isBlank()) {
            return
        }

        _sendingComment.postValue(true)
        viewModelScope.launch {
            val contentType = if (content is ShortMedia)
                CommentContentType.SHORT else CommentContentType.VOD

            // Tracking runs in its own child coroutine and does not delay the add request.
            launch { trackingAddComment(contentType, parentId, commentText) }

            val result = interactiveRepository.addComment(
                contentId = content.id,
                contentType = contentType,
                content = commentText,
                parentId = parentId
            )

            if (result.isSuccess) {
                // Sending ends here on success; the local copy then takes the cached avatar so it
                // shows the current user's picture.
                val newComment = result.getOrThrow().apply {
                    _sendingComment.postValue(false)
                }.run {
                    // Show the new comment with the current user's avatar
                    this.copy(avatarUrl = _avatarUrl.data)
                }

                // addedComment keeps the server copy, without the avatar override.
                addedComment = result.getOrThrow()

                // A reply goes to the front of its parent's replies and a top-level comment to the
                // front of the thread. If no parent matches, nothing is added locally, but the
                // count still goes up.
                if (parentId != null) {
                    _comments.value = _comments.value.map { comment ->
                        if (comment.id != parentId) {
                            comment
                        } else {
                            // Prepend newComment to subComments
                            val subComments = listOf(newComment) + comment.subComments
                            comment.copy(subComments = subComments)
                        }
                    }
                } else {
                    _comments.value = listOf(newComment) + _comments.value
                }
                // With no count yet, the count becomes 1.
                _commentCount.postValue(_commentCount.data?.plus(1) ?: 1)

            }

            // On failure sending ends and the error is reported through commentError.
            result.exceptionOrNull()?.let {
                _sendingComment.postValue(false)
                _commentError.postValue(it)
            }
        }
    }

    private suspend fun trackingAddComment(
            contentType: CommentContentType,
            commentParentId: String?,
            commentText: String
    ) {
        val content = content ?: return
        // If the profile cannot be fetched, tracking gets an empty profile id.
        val userProfileId = profileRepository.getAndSyncProfile().getOrNull()?.id.orEmpty()
        TrackingUtils.trackContentAddComment(
                content,
                commentText,
                contentType,
                profileId = userProfileId,
                commentParentId
        )
    }

    /**
     * The second coroutine's result is ignored, so the local change stays even if the request
     * fails.
     */
    fun toggleLikeComment(parentId: String?, commentId: String, isLike: Boolean) {
        val contentId = getContentId() ?: return

        // Update the local list before the request is sent
        viewModelScope.launch {
            _comments.value = _comments.value.map { parentComment ->
                when {
                    // A reply is toggled under its parent; getLikeData returns the current count
                    // and state for every other reply, so only commentId changes.
                    parentComment.id == parentId -> {
                        parentComment.copy(
                                subComments = parentComment.subComments.map { comment ->
                                    comment.copy(
                                            reactions = if (comment.id != commentId) comment.reactions else updateReaction(
                                                    commentId,
                                                    comment.reactions.toMutableList(),
                                                    isLike
                                            ),
                                            likeCount = getLikeData(commentId, comment, isLike).first,
                                            liked = getLikeData(commentId, comment, isLike).second
                                    )
                                }
                        )
                    }

                    // A top-level comment is toggled directly when no parentId matched.
                    parentComment.id == commentId -> {
                        parentComment.copy(
                                reactions = updateReaction(
                                        commentId,
                                        parentComment.reactions.toMutableList(),
                                        isLike
                                ),
                                likeCount = getLikeData(commentId, parentComment, isLike).first,
                                liked = getLikeData(commentId, parentComment, isLike).second,
                        )
                    }

                    else -> parentComment
                }
            }
        }

        viewModelScope.launch {
            interactiveRepository.toggleLikeComment(contentId, commentId, isLike)
        }
    }

    /**
     * Like on 4 gives 5 and liked; like on null gives 1. Unlike on 4 gives 3; unlike on 0 or null
     * gives null, since takeIf rejects -1.
     */
    private fun getLikeData(commentId: String?, comment: Comment, isLike: Boolean): Pair<Int?, Boolean> {
        return if (comment.id == commentId && isLike) {
            Pair((comment.likeCount ?: 0) + 1, true)
        } else if (comment.id == commentId) {
            Pair(
                    comment.likeCount?.takeIf { count -> count - 1 > -1 }?.let { it - 1 },
                    false
            )
        } else {
            Pair(comment.likeCount, comment.liked)
        }
    }

    private fun updateReaction(
            commentId: String?,
            reactions: MutableList<Reaction>,
            like: Boolean
    ): MutableList<Reaction> {
        // Liking adds a reaction with the current vid; unliking removes every reaction for
        // commentId, whoever added it.
        if (like) {
            reactions.add(Reaction(parentId = commentId, vid = vid.orEmpty()))
        } else {
            reactions.removeIf {
                it.parentId == commentId
            }
        }
        return reactions
    }

    /**
     * A comment that arrives with exactly 2 replies is treated as having more: it keeps only its
     * first reply and is marked in the cache. Comments with 1 or 3 replies are left unchanged.
     */
    private fun awareSubCommentHasNextPage(comments: List<Comment>): List<Comment> {
        return comments.map { comment ->
            if (comment.subComments.size == defaultSubCommentSizeHasLoadMore) {
                cacheSubCommentLoadedFullPage[comment.id] = true
                comment.copy(
                        subComments = listOf(comment.subComments.first())
                )
            } else {
                comment
            }
        }
    }

    /**
     * Flattens the thread: each comment row is followed by its reply rows. Only the last reply of
     * a parent marked in the cache shows "see more", and every reply carries the createdAt of that
     * parent's last reply as the cursor for getSubComments.
     */
    private fun processData(result: List<Comment>): List<CommentItem> {
        val data = mutableListOf<CommentItem>()

        for (comment in result) {
            val commentItem: MutableList<CommentItem> = mutableListOf()

            CommentItem.CommentLevel(
                    comment,
                    isMyComment = getMyProfileId() == comment.profileId
            ).let {
                commentItem.add(it)
            }

            val hasNextPage = cacheSubCommentLoadedFullPage[comment.id] ?: false
            val lastChildIndex = comment.subComments.lastIndex
            val lastTimestamp: String? = comment.subComments.lastOrNull()?.createdAt

            comment.subComments
                    .mapIndexed { index, subComment ->
                        CommentItem.CommentLevel(subComment,
                                isSubComment = true,
                                hasSeeMore = hasNextPage && index == lastChildIndex,
                                lastSubCommentTimestamp = lastTimestamp,
                                isMyComment = getMyProfileId() == subComment.profileId)
                    }
                    .let {
                        commentItem.addAll(it)
                    }

            data.addAll(commentItem)
        }

        return data
    }

    companion object {
        /**
         * Page size for the first top-level page and for reply pages; reply requests ask for one
         * extra.
         */
        private const val size = 10
        private const val defaultSubCommentSizeHasLoadMore = 2
    }
}
