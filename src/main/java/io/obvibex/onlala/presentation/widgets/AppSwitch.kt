/*
 * A section row with a switch, a label, an optional start icon, a sub-label and a warning line,
 * set up from OnAppSwitch attributes at construction and through four properties afterwards. The
 * warning line shows only while isChecked and warning are both true, and warning also disables the
 * switch. The warning text carries a bold, coloured, tappable span that opens the system
 * notification settings for this app.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewOnAppSwitchBinding
import io.obvibex.onlala.extensions.getString

class AppSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewOnAppSwitchBinding =
            ViewOnAppSwitchBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Nothing here listens to the switch, so a user toggle does not update this field.
     */
    var isChecked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.msSwitch.isChecked = value
                binding.tvWarning.isGone = !(isChecked && warning)
                requestLayout()
            }
        }

    var showSubLabel: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.tvSubLabel.isVisible = value
                // The text is reset to the same fixed resource each time the flag changes.
                binding.tvSubLabel.text = getString(R.string.subtitles_will_display_when_available)

                requestLayout()
            }
        }

    var warning: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                binding.msSwitch.isEnabled = !value
                binding.tvWarning.isGone = !(isChecked && warning)
                requestLayout()
            }
        }

    /**
     * Starts true while the icon stays hidden until init finds a start icon drawable, so assigning
     * true before any false changes nothing.
     */
    var showStartIcon: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                binding.ivStartIcon.isVisible = value
                requestLayout()
            }
        }

    val viewClickable get() = binding.viewClickable

    init {
        setBackgroundResource(R.drawable.bg_section_item)

        val array = context.theme
                .obtainStyledAttributes(attrs, R.styleable.OnAppSwitch, defStyleAttr, defStyleRes)

        try {
            // Indexes into R.styleable.OnAppSwitch: 0 = enabled, 1 = start icon, 2 = label
            val startIcon = array.getDrawable(1)
            if (startIcon != null) {
                binding.ivStartIcon.setImageDrawable(startIcon)
                binding.ivStartIcon.isGone = false
            }

            binding.tvLabel.text = array.getString(2)

            // Index 0 defaults to true, which lets the switch take taps itself and hides the
            // viewClickable overlay. When it is false, the switch ignores taps and the overlay is
            // shown instead; callers reach the overlay through viewClickable.
            val switchChecked = array.getBoolean(0, true)
            binding.msSwitch.isClickable = switchChecked
            binding.viewClickable.isGone = switchChecked
            invalidate()

            setupTextSpan()
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            array.recycle()
        }
    }

    private fun setupTextSpan() {
        binding.tvWarning.apply {
            val keyword = getString(R.string.open_setting)
            val text = resources.getString(R.string.setting_notification_warning, keyword)
            val willCallFrom = SpannableStringBuilder().append(text)

            // This is the keyword's first occurrence; -1 leaves the warning as plain text with no
            // link.
            val index = text.indexOf(keyword)
            if (index > -1) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        navigateToSetting(context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = context.getColor(R.color.california)
                        ds.isUnderlineText = false
                    }
                }

                // Both spans run from the keyword's start to the end of the whole text, not just
                // to the end of the keyword. With the keyword at index 20 of a 30-character text,
                // characters 20 to 29 are bold and tappable.
                willCallFrom
                        .setSpan(StyleSpan(Typeface.BOLD), index, willCallFrom.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                willCallFrom
                        .setSpan(clickableSpan, index, willCallFrom.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            this.text = willCallFrom
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun navigateToSetting(context: Context) {
        // Opens this app's notification settings page, naming the app by its package name.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
