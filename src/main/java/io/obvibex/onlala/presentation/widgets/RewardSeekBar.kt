/*
 * Shows a progress fill and a percentage thumb label for a value read once from the XML
 * attributes. Both are positioned in onSizeChanged from the new width and that percentage.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.LayoutRewardSeekBarBinding

class RewardSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = LayoutRewardSeekBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Treated as a percentage of the view's width; the thumb text is set only in init.
     */
    var progress = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RewardSeekBar).apply {
            try {
                // first attribute of the RewardSeekBar styleable: the initial progress
                progress = getInt(0, 0)
                binding.tvThumb.text = "$progress%"
            } finally {
                recycle()
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        val thumbSize = resources.getDimensionPixelSize(R.dimen.reward_seekbar_thumb_size)
        // Posted so the width change is applied after the current layout pass.
        binding.viewProgress.post {
            with(binding.viewProgress) {
                layoutParams = layoutParams.apply {
                    // With a width of 400 px, progress 50 and a 40 px thumb, the fill is
                    // 400*50/100 - 20 = 180 px wide.
                    this.width = width * progress / 100 - thumbSize / 2
                }
            }
        }
        with(binding.tvThumb) {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                // The same numbers give a 160 px start margin, so the thumb spans 160 to 200 px
                // and is centered on the fill's 180 px end.
                marginStart = width * progress / 100 - thumbSize
            }
        }

    }

}
