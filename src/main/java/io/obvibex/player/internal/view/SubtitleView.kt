/*
 * Renders ExoPlayer subtitle cues as one text view and paints a filled rectangle behind each
 * laid-out line before the text is drawn. Styling comes from a SubtitleViewAttributes object:
 * assigning it reapplies gravity, background color, padding and text appearance, and init applies
 * the defaults once.
 */
package io.obvibex.player.internal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.google.android.exoplayer2.text.Cue
import io.obvibex.player.core.R
import io.obvibex.player.extension.isVisible
import io.obvibex.player.model.SubtitleViewAttributes
import kotlin.math.max
import kotlin.math.min

internal class SubtitleView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Starts transparent; setUpAttribute sets the real color on its first call from init.
    private val backgroundPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = 0
        }
    }
    internal var attributes: SubtitleViewAttributes = SubtitleViewAttributes()
        set(value) {
            field = value
            setUpAttribute(value)
        }

    init {
        setUpAttribute(attributes)
    }

    // Draws a background rectangle behind each text line.
    override fun onDraw(canvas: Canvas?) {
        val count = lineCount
        val availableHeight = height - paddingTop - paddingBottom
        val lineHeight = availableHeight / max(1,count)

        val padding = resources.getDimensionPixelSize(R.dimen.subtitle_line_padding)

        for (index in 0..<count) {
            val textWidth =
                paint.measureText(text, layout.getLineStart(index), layout.getLineEnd(index))
            val startHeight = paddingTop + index * lineHeight
            // Lines after the first reach up by the line padding and every rectangle reaches twice
            // the padding below its top plus lineHeight, clamped to the view height, so
            // neighbouring backgrounds overlap instead of leaving gaps.
            val top = startHeight - if (index > 0) padding else 0
            val bottom = min(top + lineHeight + (padding * 2), height).toFloat()

            // Only exact CENTER_HORIZONTAL and RIGHT gravity values shift the rectangle; any other
            // value, including combined flags, anchors it at x 0.
            val startPosition = when (attributes.gravity) {
                Gravity.CENTER_HORIZONTAL -> ((width / 2) - (textWidth / 2) - paddingStart).toInt()
                Gravity.RIGHT -> (width - (textWidth + paddingStart + paddingEnd)).toInt()
                else -> {
                    0
                }
            }
            canvas?.drawRect(
                startPosition.toFloat(),
                top.toFloat(),
                startPosition + textWidth + paddingStart + paddingEnd,
                bottom,
                backgroundPaint
            )
        }

        super.onDraw(canvas)
    }

    private fun setUpAttribute(attrs: SubtitleViewAttributes) {
        gravity = attrs.gravity
        backgroundPaint.color = attrs.background
        setPadding(attrs.padding, attrs.padding, attrs.padding, attrs.padding)
        TextViewCompat.setTextAppearance(this, attrs.textAppearance)
    }

    fun setCues(cues: List<Cue>) {
        // Cues without text add an empty string, and the view hides itself when the joined result
        // is blank.
        val sequence = cues.joinToString(separator = " ") { it.text ?: "" }
        text = sequence
        isVisible = sequence.isNotBlank()
    }
}
