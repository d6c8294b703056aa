/*
 * Shows a horizontal playlist row with a title and an optional detail button, and bindLayout
 * supplies all of its content. Item taps reach this view through PlaylistItemAdapter, which sends
 * them to onItemClicked. A see-more tap becomes a whole-layout click that uses the last bound
 * data, while other taps go on unchanged to the OnLayoutClickListener. setOnClickedListener can be
 * called before or after bindLayout, because both paths read the listener field only when a tap
 * happens.
 */
package io.obvibex.onlala.presentation.widgets.layout.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.LayoutPlaylistBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.playlist.adapter.OnLayoutClickListener
import io.obvibex.onlala.presentation.playlist.adapter.OnPlaylistItemClickListener
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItemAdapter
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutItem
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistSeeMoreItem
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutItemClickable
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
internal class LayoutPlaylist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : Hilt_LayoutPlaylist(context, attrs, defStyle, defStyleRes),
    OnPlaylistItemClickListener,
    LayoutItemClickable<OnLayoutClickListener> {

    private val binding: LayoutPlaylistBinding

    private val adapter = PlaylistItemAdapter(onClickListener = this)

    /**
     * Holds the last bound layout; it is null until bindLayout runs, so a see-more tap before then
     * does nothing.
     */
    private var data: PlaylistLayoutItem? = null

    private var onClickListener: OnLayoutClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutPlaylistBinding.inflate(inflater, this, true)

        binding.rcvItems.apply {
            adapter = this@LayoutPlaylist.adapter
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            // With no item animator, list updates swap rows without change animations.
            itemAnimator = null
        }
    }

    override fun setOnClickedListener(listener: OnLayoutClickListener?) {
        onClickListener = listener
    }

    /**
     * Nothing to collect here, because all content arrives through bindLayout.
     */
    override suspend fun collectFlows(scope: CoroutineScope) {
    }

    fun bindLayout(data: PlaylistLayoutItem) {
        this.data = data
        binding.apply {
            btnDetail.isVisible = data.hasExpandable
            adapter.layoutType = data.layoutType
            adapter.submitList(
                if (data.hasMore) {
                    data.items.toMutableList().apply {
                        add(PlaylistSeeMoreItem)
                    }
                } else {
                    data.items
                }
            )
            tvLayoutTitle.setText(data.titleRes)
            btnDetail.setThrottleClickListener {
                onClickListener?.onLayoutClicked(data)
            }
        }
        setupFirstLayout(data.isFirstLayout)
    }

    private fun setupFirstLayout(isFirst: Boolean) {
        val padding = resources.getDimensionPixelSize(R.dimen.margin)
        // Top padding is zero for the first layout and half the margin otherwise, and bottom
        // padding is always a full margin; with a 16px margin that gives 0 or 8 on top and 16
        // below.
        binding.root.setPadding(0, if (isFirst) 0 else padding / 2, 0, padding)
    }

    override fun onItemClicked(item: PlaylistItem, actionType: ItemActionType) {
        // A see-more tap is reported as a click on the whole layout rather than on a single item.
        if (actionType == ItemActionType.SEE_MORE_ITEMS) {
            data?.let { onClickListener?.onLayoutClicked(it) }
        } else {
            onClickListener?.onItemClicked(item, actionType)
        }
    }
}
