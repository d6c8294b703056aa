/*
 * A horizontal row view for snackbar messages that inflates its content layout into itself and
 * sets padding, gravity and background once at construction. Callers then fill in the message, an
 * optional action and a start icon through the three setters, in any order and as often as needed.
 */
package io.obvibex.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import io.obvibex.core.R
import io.obvibex.core.databinding.ViewSnackbarBinding

class SnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflating with this as parent puts the layout's views inside this row, so the orientation
     * and gravity set in init arrange them.
     */
    private val binding = ViewSnackbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        val paddingSmall = resources.getDimensionPixelSize(R.dimen.margin_small)
        val paddingMedium = resources.getDimensionPixelSize(R.dimen.margin)

        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Only the start edge gets the larger padding.
        setPadding(paddingMedium, paddingSmall, paddingSmall, paddingSmall)
        setBackgroundResource(R.drawable.bg_snackbar)
    }

    fun setText(text: String) {
        binding.tvMessage.text = text
    }

    fun setAction(resId: Int?, onClickListener: (id: Int) -> Unit) {

        // A null resId hides the action view.
        binding.tvAction.visibility = if (resId != null) VISIBLE else GONE
        if (resId != null) {
            binding.tvAction.setText(resId)
            binding.tvAction.setOnClickListener {
                // The callback gets the same resource id that labels the button, so one handler
                // can tell apart actions from different snackbars.
                onClickListener(resId)
            }
        }
    }

    fun setStartIcon(startIconRes: Int, tintColor: Int? = null) {
        binding.ivIcon.setImageResource(startIconRes)
        // tintColor is read as a color resource id; when it is null the icon keeps whatever tint
        // it already had.
        if (tintColor != null) {
            binding.ivIcon.imageTintList = resources.getColorStateList(tintColor, null)
        }

    }
}
