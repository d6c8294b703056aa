/*
 * Applies the SectionAction XML attributes once, during construction, to the inflated row. It sets
 * the title text and colour, adds an optional start icon, picks the row background and shows or
 * hides the subtitle. There are no setters, so later changes must go through the binding's views.
 */
package io.obvibex.onlala.presentation.widgets.section

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewSectionActionBinding

/**
 * A panel like: [TYPE] Title <more symbol>
 */

class SectionActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewSectionActionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SectionAction, defStyleAttr, defStyleRes).apply {
            try {
                getDrawable(R.styleable.SectionAction_sectionIcon)?.let {
                    binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
                }
                binding.tvTitle.text = getString(R.styleable.SectionAction_sectionTitle)
                binding.tvTitle.setTextColor(getColor(R.styleable.SectionAction_sectionTint, Color.WHITE))

                // A background id of 0 clears the background, so only a row marked isLastAction is
                // drawn without bg_section_item.
                val backgroundId = if (getBoolean(R.styleable.SectionAction_isLastAction, false)) {0} else {R.drawable.bg_section_item}
                binding.sessionAction.setBackgroundResource(backgroundId)

                // INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without
                // navigation keep the same title layout.
                val visible = if (getBoolean(R.styleable.SectionAction_sectionShowNavigation, false)) {View.VISIBLE} else {View.INVISIBLE}
                binding.tvSubTitle.visibility = visible

            } finally {
                // Recycling in finally releases the TypedArray even when reading an attribute
                // throws.
                recycle()
            }
        }
    }
}
