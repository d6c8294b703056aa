/*
 * Fills one reel card for either a series or one of its episodes.
 */
@file:JvmName("ReelsSearchAdapterKt")

package io.obvibex.onlala.presentation.search.reels

import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat

import com.obvibex.io.onappdata.model.Reel.Reel

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemSearchReelBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.findInstance
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.setThrottleClickListener

internal fun ItemSearchReelBinding.bind(
    reel: Reel?,
    isEpisode: Boolean = true,
    hasMarginEnd: Boolean = false
) {
    // Invisible rather than gone, so an empty slot still holds its space.
    root.isInvisible = reel == null
    // Set on each bind, so a click opens the reel bound at that moment through a listener looked
    // up from the view.
    root.setThrottleClickListener {
        if (reel == null) {
            return@setThrottleClickListener
        }
        it.findInstance(ReelSearchResultListener::class)?.openDetail(reel, isEpisode)
    }
    if (reel == null) {
        return
    }
    TextViewCompat.setTextAppearance(
        tvTitle,
        if (isEpisode) R.style.Text_TextXS_Medium else R.style.Text_TextSM_Medium
    )
    // Episode cards use smaller one-line titles, and series cards allow two lines.
    tvTitle.maxLines = if (isEpisode) 1 else 2
    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        marginEnd = if (hasMarginEnd) root.resources.getDimensionPixelSize(R.dimen.margin_small_xx) else 0
    }
    tvTitle.text = reel.localisedTitle
    // A random episode is used only in episode mode; otherwise the thumbnail and number come from
    // the reel itself.
    val episode = reel.randomEpisode?.takeIf { isEpisode }
    ivThumbnail.displayAdaptiveImage(
        episode?.posterUrl ?: reel.posterUrl,
        placeholderRes = R.drawable.image_placeholder
    )
    // The label is built in both modes but shown only for episodes.
    tvEpisode.text = "${getString(R.string.episode)} ${(episode ?: reel).episode}"
    tvEpisode.isGone = !isEpisode
}
