/*
 * Draws a track with a sliding indicator sized to one of totalItem equal slots. initIndicator
 * sizes and places the indicator from the root's measured width, so it has to run after layout.
 * updateSelectedIndex then animates the indicator to another slot.
 */
package io.obvibex.onlala.presentation.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewIndicatorLoopBinding

class LoopIndicatorView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributes, defStyleAttr,defStyleRes) {

    /**
     * Lazy, but the init block touches it, so inflation still happens during construction.
     */
    private val binding: ViewIndicatorLoopBinding by lazy { ViewIndicatorLoopBinding.inflate(LayoutInflater.from(context), this) }

    private var selectedIndex = 0

    private var totalItem = 0

    private var minScrollDistance = 0

    init {
        binding.indicator.setImageResource(R.drawable.item_indicator)
        binding.indicator.layoutParams = binding.indicator.layoutParams.apply {
            height = LayoutParams.MATCH_PARENT
        }
        binding.root.setBackgroundResource(R.drawable.bg_spotlight_indicator)
    }

    fun initIndicator(totalItem: Int, selectedIndex: Int) {
        // A zero or negative count leaves size and position unchanged and avoids dividing by zero
        // below.
        if (totalItem <= 0) return
        this.totalItem = totalItem
        binding.indicator.layoutParams = binding.indicator.layoutParams.apply {
            width = binding.root.width / totalItem
        }
        this.selectedIndex = selectedIndex
        // Uses integer division: a 310 px root with 3 items gives 103 px slots, so index 2 sits at
        // 206 px.
        binding.indicator.translationX = (binding.root.width / totalItem * selectedIndex).toFloat()
        binding.indicator.isVisible = true
        minScrollDistance = binding.indicator.width
        binding.indicator.isVisible = true

    }

    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
        // Animates from the current translationX to the indicator's laid-out width times the
        // index, over 200 ms.
        scrollToPosAnimation(
            binding.indicator,
            (binding.indicator.width * selectedIndex).toFloat()
        )
    }

    private fun scrollToPosAnimation(view: View, distance: Float) {
        // "translationX" is resolved by name to the view's matching setter.
        val objectAnimator = ObjectAnimator.ofFloat(view, "translationX", view.translationX, distance)
        objectAnimator.duration = 200
        objectAnimator.start()
    }
}
