/*
 * A centred vertical error panel whose button shows a support hotline number, highlighted in bold
 * red, and dials it when tapped. Whenever its size changes, it rescales horizontal padding, button
 * icons, text sizes and fixed-size children in proportion to a standard player height. Each
 * child's first size is kept in its tag as the base for later rescales.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import io.obvibex.core.extensions.callToPhone
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_PHONE_NUMBER
import io.obvibex.onlala.databinding.ViewBroadcastErrorBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class BroadcastErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: ViewBroadcastErrorBinding =
            ViewBroadcastErrorBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        val padding = resources.getDimensionPixelSize(R.dimen.margin)
        setPadding(padding, padding, padding, padding)

        // When the number is null, the text gets no highlight and taps on the button do nothing.
        val supportPhoneNumber: String? = SUPPORT_PHONE_NUMBER

        binding.btnCallHotline.apply {
            val text = context.getString(R.string.call_hotline_for_support, supportPhoneNumber)
            val highlightedText = SpannableStringBuilder().append(text)

            // The highlight covers only the number's first occurrence in the formatted text. If
            // the number is absent, startIndex is null and no span is added.
            val startIndex: Int? = supportPhoneNumber
                    ?.let { highlightedText.indexOf(it) }
                    ?.takeIf { it > -1 }
            if (supportPhoneNumber != null && startIndex != null) {
                highlightedText.setSpan(StyleSpan(Typeface.BOLD), startIndex,
                        startIndex + supportPhoneNumber.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                highlightedText.setSpan(ForegroundColorSpan(Color.RED), startIndex,
                        startIndex + supportPhoneNumber.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            setText(SpannedString(highlightedText))

            binding.btnCallHotline.setThrottleClickListener {
                if (supportPhoneNumber == null) return@setThrottleClickListener

                context.callToPhone(supportPhoneNumber)
            }
        }

        setBackgroundResource(R.drawable.bg_broadcast_error)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The scale is the current height over the standard height. A 360 px view against a 240 px
        // standard gives 1.5, so a 16 px base text becomes 24 px.
        val scaleFactor = h.toFloat() / resources.getDimensionPixelSize(R.dimen.player_view_standard_height)
        val hMargin = (resources.getDimensionPixelSize(R.dimen.margin_8x) * scaleFactor).toInt()
        // This replaces the uniform padding set in init, leaving zero top and bottom padding once
        // the view has a size.
        setPadding(hMargin, 0, hMargin, 0)

        // Original sizes are kept in each child's tag so repeated resizes scale from the same base
        for (view in children) {
            // MaterialButton is checked first because it is itself a TextView and also needs its
            // icon scaled.
            if (view is MaterialButton) {
                val iconSize = view.tag as? Pair<Int, Float> ?: Pair(view.iconSize, view.textSize)
                view.tag = iconSize

                view.iconSize = (iconSize.first * scaleFactor).toInt()
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize.second * scaleFactor)
            } else if (view is TextView) {
                val textSize = view.tag as? Float ?: view.textSize
                view.tag = textSize

                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scaleFactor)
            } else {
                val layoutParams = view.layoutParams ?: continue
                // Zero, match_parent and wrap_content sizes are not positive, so only views with
                // fixed pixel sizes are scaled.
                if (layoutParams.width <= 0 || layoutParams.height <= 0) continue

                val measureSize = view.tag as? Pair<Int, Int>
                        ?: Pair(layoutParams.width, layoutParams.height)
                view.tag = measureSize

                layoutParams.width = (measureSize.first * scaleFactor).toInt()
                layoutParams.height = (measureSize.second * scaleFactor).toInt()
                view.layoutParams = layoutParams
            }
        }
        // Posting defers the layout request until the current layout pass, which calls
        // onSizeChanged, has finished.
        post { requestLayout() }
    }
}
