/*
 * Shows a centered error state whose title and message depend on an AppErrors value, with a bold,
 * tappable retry word inside the message. updateError picks either the empty-data layout or the
 * generic error layout. For the generic case, bindErrorText rebuilds the message and attaches a
 * span that calls whatever callback setOnActionButtonClicked last stored.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewLayoutErrorBinding
import io.obvibex.onlala.domain.models.AppErrors
import java.util.Locale

class LayoutErrorView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributes, defStyleAttr, defStyleRes) {

    private val binding = ViewLayoutErrorBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts as a no-op. The span reads this field at tap time, so a callback set after
     * updateError still fires.
     */
    private var retryCallback: () -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setOnActionButtonClicked(callback: () -> Unit) {
        retryCallback = callback
    }

    fun updateError(error: AppErrors) {
        // EMPTY hides the message line entirely; any other error shows it and rebuilds its text on
        // every call.
        if (error == AppErrors.EMPTY) {
            binding.tvErrorTitle.setText(R.string.no_data_found)
            binding.tvErrorMessage.visibility = GONE
        } else {
            binding.tvErrorTitle.setText(R.string.layout_error_title)
            binding.tvErrorMessage.visibility = VISIBLE
            bindErrorText()
        }
    }

    private fun bindErrorText() {
        with(binding.tvErrorMessage) {
            // Lowercased with Locale.ROOT so it matches the casing inserted into the formatted
            // message, which the indexOf lookup below relies on to find the word.
            val retryAction = resources.getString(R.string.retry).lowercase(Locale.ROOT)
            val messageText = resources.getString(R.string.try_again_later_with_retry_action, retryAction)
            val message = SpannableStringBuilder().apply {
                append(messageText)
                val cs = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        retryCallback.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Drops the default link underline and link color so the retry word keeps
                        // the text view's own color and stands out only through the bold span.
                        ds.isUnderlineText = false
                        ds.color = textColors.defaultColor
                    }
                }

                val style = StyleSpan(Typeface.BOLD)
                // Takes the first occurrence: for a message such as "Try again later or retry",
                // the range covers only the final "retry".
                val indexStartRetry = messageText.indexOf(retryAction)
                val indexEndRetry = indexStartRetry + retryAction.length
                setSpan(style, indexStartRetry, indexEndRetry, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(cs, indexStartRetry, indexEndRetry, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Without LinkMovementMethod the ClickableSpan receives no taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = message
        }
    }
}
