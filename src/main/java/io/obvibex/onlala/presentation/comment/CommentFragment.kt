/*
 * Shows the comment thread for an item, with an input bar for posting new comments or replies,
 * driven by a `CommentViewModel` shared at activity scope. The host seeds the view model through
 * `loadInitialData` and `initialCommentCount`. `collectFlows` then mirrors sign-in state, profile,
 * list, loading, sending, count and error flows into the views. User actions such as send, reply,
 * like, report, load more and sub-comment expansion go back to the view model, whose flows
 * re-render the list. The reply target lives in `commentReply`, which is cleared when a send
 * starts or cancel is tapped.
 */
package io.obvibex.onlala.presentation.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.Comment
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ReportType
import com.obvibex.io.onappdata.model.constant.SignInState
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.FragmentCommentBinding
import io.obvibex.onlala.databinding.LayoutCommentInputBinding
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.showSoftKeyboard
import io.obvibex.onlala.extensions.smoothSnapToPosition
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.comment.CommentItem.CommentLevel
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class CommentFragment : Hilt_CommentFragment<FragmentCommentBinding>(), OnCommentItemClickListener {
    /**
     * Scoped to the activity, so the host activity sees the same comment state as this fragment.
     */
    private val viewModel: CommentViewModel by activityViewModels()

    /**
     * Falls back to 0 while the count flow has no value yet.
     */
    val commentCount: Int get() = viewModel.commentCount.data ?: 0
    /**
     * The host supplies this callback; it receives the current count on close, which may be null
     * if none has loaded.
     */
    var onCloseClick: (Int?) -> Unit = {}

    private val adapter: CommentAdapter by lazy { CommentAdapter( this) }
    /**
     * Each scroll near the end requests the next page; `onLoadFinished` is called below once
     * `loadMoreState` reports no more pages.
     */
    private val loadMoreListener = LoadMoreScrollListener{viewModel.loadMoreComments()}
    /**
     * One dialog instance is reused for every report, so its arguments are overwritten before each
     * show.
     */
    private val reportFragment: ReportDialogFragment by lazy { ReportDialogFragment() }

    /**
     * The setter checks `isInitialized` because `initView` assigns null before `initLayoutInput`
     * sets `inputBinding`. A reply with a null or blank id hides the reply banner.
     */
    private var commentReply: Comment? = null
        set(value) {
            if (::inputBinding.isInitialized) {
                inputBinding.llReply.isGone = value?.id.isNullOrBlank()
                inputBinding.tvName.text = value?.displayName()
            }
            field = value
        }

    lateinit var inputBinding: LayoutCommentInputBinding


    fun loadInitialData(item: Item) {
        viewModel.onCreate(item)
    }

    fun initialCommentCount(commentCount: Int) {
        viewModel.setInitialCommentCount(commentCount)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommentBinding {
        return FragmentCommentBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // The login overlay shows only for `NONE`; a signed-in `USER` also loads the profile, and
        // every emission refreshes the page.
        scope.collectValue(CommonState.signInState) { state ->
            binding.llInput.viewRequiredLogin.isVisible = state == SignInState.NONE
            if (state == SignInState.USER)
                viewModel.fetchUserProfile()
            viewModel.refreshPage()
        }
        scope.collectValue(CommonState.userProfile) { userProfile ->
            inputBinding.ivAvatar.displayImage(
                userProfile?.avatarUrl,
                R.drawable.ic_avatar_user_circle_default,
                R.drawable.ic_avatar_user_circle_default
            )
        }
        // The scroll runs in the `submitList` commit callback so the index matches the list
        // already shown.
        scope.collectValue(viewModel.commentItems){ items ->
            adapter.submitList(items) {
                // Scroll to the newly added comment, if it is in the list
                viewModel.getAddedComment()?.let { addedComment ->
                    val index = items.indexOfFirst {
                        (it as? CommentLevel)?.comment?.id == addedComment.id
                    }
                    // `indexOfFirst` gives -1 when no `CommentLevel` row carries the added id, and
                    // then no scroll happens.
                    if (index > -1) {
                        // Launched in the fragment's `lifecycleScope` so the scroll stops with the
                        // fragment.
                        lifecycleScope.launch {
                            binding.rvComment.smoothSnapToPosition(index)
                        }
                    }
                }
            }
            // The empty placeholder tracks the latest list, e.g. it is visible for a list of 0
            // items.
            binding.llEmpty.isVisible = items.isEmpty()
        }
        scope.collectValue(viewModel.isLoading) { isLoading->
            binding.layoutProgressBar.isVisible = isLoading
        }
        // While a send is in flight the button swaps for a spinner. When sending starts, the reply
        // target and text are cleared so the next message starts blank.
        scope.collectData(viewModel.sendingComment) { isSending ->
            inputBinding.btnSend.isVisible = !isSending
            inputBinding.pbSending.isGone = !isSending
            if (isSending) {
                commentReply = null
                inputBinding.edtMessage.setText("")
            }
        }
        // With a count of 0 the badge is hidden rather than showing "0".
        scope.collectData(viewModel.commentCount) { commentCount ->
            binding.tvCommentCount.isGone = commentCount == 0
            binding.tvCommentCount.text = "$commentCount"
        }
        // Every error emission shows the same generic snackbar, whatever its content.
        scope.collectData(viewModel.commentError) {
            binding.root.showSnackbar(R.string.something_went_wrong)
        }
        scope.collectValue(viewModel.loadMoreState) { hasMore ->
            if (!hasMore) loadMoreListener.onLoadFinished()
        }
    }

    private fun initView() {
        commentReply = null
        // An empty listener makes the root clickable, so taps on blank areas are consumed here.
        binding.root.setOnClickListener {  }
        binding.btnClose.setOnClickListener {
            activity?.hideSoftKeyboard(binding.root.windowToken)
            onCloseClick(viewModel.commentCount.data)
        }
        binding.rvComment.adapter = adapter
        binding.rvComment.addOnScrollListener(loadMoreListener)
        binding.llEmpty.setOnClickListener {
            activity?.hideSoftKeyboard(binding.root.windowToken)
        }
        // Starting a drag on the list hides the keyboard. Settling and idle states do nothing.
        binding.rvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        activity?.hideSoftKeyboard(binding.root.windowToken)
                    }
                }
            }
        })
        initLayoutInput(binding.llInput)
        // Starts disabled; the `TextWatcher` in `initLayoutInput` enables it once non-blank text
        // exists.
        inputBinding.btnSend.isEnabled = false

        inputBinding.viewRequiredLogin.setAuthenticatedClickListener { }
        // Launch options arrive as JSON of `Extra` under this key. A decode failure is logged and
        // treated like no extra, so the keyboard stays closed.
        arguments
            ?.getString("FRAGMENT_EXTRA_DATA")
            ?.let{
                try{
                    json.decodeFromString<Extra>(it)
                }
                catch (e: Exception){
                    e.printStackTrace()
                    null
                }
            }
            ?.apply {
                if (isFocusInput) {
                    inputBinding.edtMessage.showSoftKeyboard()
                }
            }
    }

    private fun initLayoutInput(llInput: LayoutCommentInputBinding) {
        inputBinding = llInput
        llInput.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "   " keeps send disabled.
                llInput.btnSend.isEnabled = !s.isNullOrBlank()
            }

        })
        llInput.btnSend.setAuthenticatedClickListener(windowToken = { llInput.btnSend.windowToken }) {
            activity?.hideSoftKeyboard(inputBinding.edtMessage.windowToken)
            // A null reply id posts a top-level comment; the text is trimmed before sending.
            viewModel.sendComment(commentReply?.id, llInput.edtMessage.text.toString().trim())
        }
        llInput.tvCancel.setThrottleClickListener {
            commentReply = null
        }
    }

    override fun onClick(data: CommentLevel, actionType: ActionType) {
        when (actionType) {
            ActionType.LIKE -> {
                // Sends the opposite of the current `liked` flag as the desired state, with
                // `parentId` identifying the thread.
                viewModel.toggleLikeComment(data.comment.parentId, data.comment.id, !data.comment.liked)
            }
            ActionType.REPLY -> {
                commentReply = data.comment
                // Setting `commentReply` shows the banner with the target's name before the
                // keyboard opens.
                inputBinding.edtMessage.showSoftKeyboard()
            }
            ActionType.REPORT -> {
                (activity as? BaseActivity)?.requireSignIn { isSignedIn->
                    if (!isSignedIn){
                        // Arguments are rebuilt on every report, since the dialog instance is
                        // shared.
                        reportFragment.arguments = ReportDialogFragment.Extra(
                            ReportType.COMMENT,
                            viewModel.getContentId(),
                            data.comment.id
                        )
                            .args()
                        reportFragment.show(childFragmentManager, ReportDialogFragment.TAG)
                    }
                }
            }
            else -> {
                // Any other action loads more sub-comments for the parent, passing the timestamp
                // of the last one loaded; nothing happens when `parentId` is null.
                data.comment.parentId?.let { commentId ->
                    viewModel.getSubComments(commentId,data.lastSubCommentTimestamp)
                }
            }
        }
    }

    /**
     * Serialized into the fragment arguments; `isFocusInput` defaults to false, so the keyboard
     * opens only when it is requested.
     */
    @Serializable
    data class Extra(
        val isFocusInput: Boolean = false
    ) : SerializeExtra()
}
