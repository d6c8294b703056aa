/*
 * Binds one comment row to its layout and sends taps on see-more, like, reply and report to the
 * listener, along with the row's data. When a previous item is given, the see-more and like views
 * are left alone unless their values changed. Without a previous item, every part is set. A like
 * tap redraws the toggled state at once, before any new data arrives.
 */
package io.obvibex.onlala.presentation.comment

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.obvibex.core.extensions.formatCount
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemCommentLevelBinding
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.getTextWidth
import io.obvibex.onlala.extensions.getTimeAgo
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setThrottleClickListener

internal class CommentViewHolder(
    parent: ViewGroup,
    private val onCommentItemClickListener: OnCommentItemClickListener
) : BaseViewHolder(parent, R.layout.item_comment_level) {

    private val binding: ItemCommentLevelBinding by lazy {
        ItemCommentLevelBinding.bind(itemView)
    }

    fun bind(data: CommentItem.CommentLevel, oldData: CommentItem.CommentLevel?) {
        val comment = data.comment

        // Only top-level comments offer a reply action.
        binding.tvReply.isVisible = !data.isSubComment
        binding.ivAvatar.layoutParams =
            (binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Sub-comments push the avatar in by margin_5x. Top-level rows reset the margin to
                // zero, because a recycled holder may still carry the indent.
                marginStart = if (data.isSubComment) {
                    resources.getDimensionPixelSize(R.dimen.margin_5x)
                } else {
                    0
                }
            }

        binding.ivAvatar.displayImage(
            comment.avatarUrl,
            R.drawable.ic_avatar_user_circle_default,
            R.drawable.ic_avatar_user_circle_default
        )

        // Missing name parts become empty strings, and trim drops the leftover space, so a row
        // with only a last name has no leading space.
        binding.tvName.text = "${comment.firstName ?: ""} ${comment.lastName ?: ""}".trim()
        val timeAgo = comment.commentedAt?.getTimeAgo(resources)?.let { "•  $it" } ?: ""
        binding.tvTime.text = timeAgo
        (binding.tvName.layoutParams as? MarginLayoutParams)?.apply {
            // Reserves room at the end of the name for the time label: the label's text width plus
            // one margin, but never below time_ago_min_width, even when the label is empty.
            marginEnd = (
                binding.tvTime.getTextWidth(timeAgo) + resources.getDimensionPixelSize(
                    R.dimen.margin
                )
                ).toInt().coerceAtLeast(resources.getDimensionPixelSize(R.dimen.time_ago_min_width))
        }

        binding.tvMessage.text = comment.content

        // Visibility is only set on a first bind or when hasSeeMore flips, and see-more shows only
        // for sub-comments.
        if (oldData == null || data.hasSeeMore != oldData.hasSeeMore) {
            binding.tvSeeMore.isVisible = data.isSubComment && data.hasSeeMore
        }

        // When oldData is null, oldData?.comment?.liked is null and never equals the Boolean
        // liked, so a first bind always sets the like view.
        if (comment.likeCount != oldData?.comment?.likeCount ||
            oldData?.comment?.liked != comment.liked
        ) {
            val count =
                comment.likeCount?.formatCount()
            bindLiked(comment.liked, count)
        }

        // Listeners are reassigned on each bind, so taps report this row's current data rather
        // than an item bound earlier.
        binding.tvSeeMore.setOnClickListener {
            onCommentItemClickListener.onClick(data, ActionType.SEE_MORE)
        }

        binding.tvLike.setAuthenticatedClickListener(windowToken = { binding.tvLike.windowToken }) {
            // The toggle uses the comment captured at bind time. Liked with 5 likes shows unliked
            // with 4, unliked with 3 shows liked with 4, unliked with no count shows 1, and liked
            // with no count shows a blank label.
            onCommentItemClickListener.onClick(data, ActionType.LIKE)

            // Show the toggled like state right away
            bindLiked(
                !comment.liked,
                (if (comment.liked) comment.likeCount?.minus(1) else (comment.likeCount?.plus(1))
                    ?: 1)?.formatCount()
            )
        }
        binding.tvReply.setAuthenticatedClickListener(
            windowToken = { binding.tvReply.windowToken }
        ) {
            onCommentItemClickListener.onClick(data, ActionType.REPLY)
        }

        binding.tvReport.apply {
            // Report is hidden on the user's own comments.
            isVisible = !data.isMyComment
            setThrottleClickListener {
                onCommentItemClickListener.onClick(data, ActionType.REPORT)
            }
        }
    }

    private fun bindLiked(liked: Boolean, count: String?) {
        binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (liked) R.drawable.ic_heart_small_x_fill else R.drawable.ic_heart_small_x,
            0,
            0,
            0
        )
        // Null or "0" clears the label, so zero likes shows only the heart icon.
        binding.tvLike.text = if (count == null || count == "0") "" else count
    }
}
