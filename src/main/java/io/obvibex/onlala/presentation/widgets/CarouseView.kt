/*
 * Hosts a ViewPager2, built in code as the only child, that pages through thumbnails held by the
 * inner ThumbAdapter. Sizes read once from attributes in init are applied to each page's image as
 * its holder is created, so all pages share one size. bindUrls swaps the list and rewinds to page
 * zero; page selections and taps leave through the two nullable callback fields, so a callback set
 * after bindUrls misses that bind's report.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemThumbnailCarouselBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage

/**
 * A horizontal pager of thumbnails. Each page shows one url; the flag paired with it shows the
 * exclusive badge. The page shown and the page tapped are reported by position in the bound list.
 * thumbWidth and thumbHeight, when set, size each page.
 */
class CarouseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnPageChangeCallback {
        fun onPageChanged(position: Int)
    }

    interface OnItemClickCallback {
        fun onClicked(position: Int)
    }

    var onPageChangeCallback: OnPageChangeCallback? = null

    var onItemClickListener: OnItemClickCallback? = null

    /**
     * MATCH_PARENT stays when the attribute is absent, since getDimensionPixelSize returns the
     * given default.
     */
    private var thumbWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
    private var thumbHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT

    private val adapter = ThumbAdapter()

    private val viewPager = ViewPager2(context)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CarouseView, defStyleAttr, defStyleRes).apply {
            try {
                thumbWidth = getDimensionPixelSize(R.styleable.CarouseView_thumbWidth, thumbWidth)
                thumbHeight = getDimensionPixelSize(R.styleable.CarouseView_thumbHeight, thumbHeight)
            } finally {
                // A TypedArray must be recycled; finally does it even if reading throws.
                recycle()
            }
        }
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageChangeCallback?.onPageChanged(position)
            }
        })
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Each pair is a thumbnail url and whether the item is exclusive. The pager goes back to the
     * first page, which is reported to the page change callback.
     */
    fun bindUrls(items: List<Pair<String, Boolean>>) {
        // notifyDataSetChanged redraws every page; an empty list stops here with no rewind and no
        // report.
        adapter.items = items
        adapter.notifyDataSetChanged()
        if (items.isNotEmpty()) {
            // The pager raises no selection for the page it is already on: from page 3,
            // setCurrentItem(0) fires onPageSelected(0) through the callback registered in init;
            // from page 0 it does not, so wasFirst makes the report by hand. Either way one report
            // of 0 follows.
            val wasFirst = viewPager.currentItem == 0
            viewPager.setCurrentItem(0, false)
            if (wasFirst) onPageChangeCallback?.onPageChanged(0)
        }
    }

    private inner class ThumbAdapter : RecyclerView.Adapter<ThumbViewHolder>() {
        var items: List<Pair<String, Boolean>> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbViewHolder {
            val binding = ItemThumbnailCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 requires pages that fill the pager.
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            // The image's own params from the layout are changed in place and set back, so the new
            // size takes effect.
            binding.ivThumbnailCarousel.layoutParams = binding.ivThumbnailCarousel.layoutParams.apply {
                width = thumbWidth
                height = thumbHeight
            }
            return ThumbViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ThumbViewHolder, position: Int) {
            val (url, isExclusive) = items[position]
            holder.binding.ivThumbnailCarousel.displayAdaptiveImage(url)
            holder.binding.tvSaymee.isVisible = isExclusive
            // The position is read at tap time, not captured at bind, so a page that moved reports
            // where it is now; a page being removed has NO_POSITION and is ignored.
            holder.binding.root.setOnClickListener {
                val clicked = holder.bindingAdapterPosition
                if (clicked != RecyclerView.NO_POSITION) onItemClickListener?.onClicked(clicked)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private class ThumbViewHolder(val binding: ItemThumbnailCarouselBinding) :
        RecyclerView.ViewHolder(binding.root)
}
