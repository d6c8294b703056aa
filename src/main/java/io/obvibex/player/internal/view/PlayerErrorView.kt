/*
 * Black overlay that shows one error view at a time: either a default centred text with a tappable
 * retry phrase or a custom view registered for an ErrorCode. Setting error picks the view for its
 * code through errorViewByCode, which builds and caches a custom view on first use, then hides
 * every other tracked view. setAttributes builds the default text, the retry span and the close
 * button. The retry span calls retryCallback, which setBlockError clears. Both lazy views join the
 * layout only when first accessed.
 */
package io.obvibex.player.internal.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.exoplayer2.PlaybackException
import io.obvibex.player.core.R
import io.obvibex.player.extension.asActivity
import io.obvibex.player.extension.toMediaException
import io.obvibex.player.model.ErrorCode
import io.obvibex.player.model.ErrorViewAttributes
import io.obvibex.player.model.MediaPlayerException
import kotlin.math.min

internal class PlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Created on first access, from setAttributes or the fallback in errorViewByCode, and added to
     * errorViews then so that error switching can hide it.
     */
    private val errorTextView: TextView by lazy {
        TextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // LinkMovementMethod is what lets the ClickableSpan below receive taps.
            movementMethod = LinkMovementMethod.getInstance().also { setTextColor(Color.WHITE) }
            addView(
                this,
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            errorViews.add(this)
        }
    }

    /**
     * Not added to errorViews, so changing the error never hides it; only hasCloseButton does.
     */
    private val btnClose: ImageView by lazy {
        ImageView(context).apply {
            setBackgroundResource(io.obvibex.player.core.R.drawable.ic_close)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.TOP.or(Gravity.END)
                val verticalMargin = resources.getDimension(R.dimen.margin_small).toInt()
                setMargins(0, verticalMargin, verticalMargin, 0)
            }
            addView(this, params)
        }
    }

    var retryCallback: (() -> Unit)? = null

    /**
     * Each class needs a public constructor taking only a Context; otherwise errorViewByCode falls
     * back to the text view.
     */
    internal val customErrorViewClasses = mutableMapOf<ErrorCode, Class<out View>>()

    private val errorViews = mutableListOf<View>()

    /**
     * The initial value is assigned without running the setter, so no view visibility changes
     * until the first assignment.
     */
    var error: MediaPlayerException = MediaPlayerException(ErrorCode.UNSPECIFIED)
        set(value) {
            field = value
            val viewByError = errorViewByCode(value.code)
            errorViews.forEach { it.visibility = if (it == viewByError) View.VISIBLE else View.GONE }
        }

    fun setAttributes(attributes: ErrorViewAttributes) = errorTextView.run {
        TextViewCompat.setTextAppearance(this, attributes.errorTextAppearance)

        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            attributes.errorIcon ?: ContextCompat.getDrawable(
                context,
                io.obvibex.player.core.R.drawable.ic_player_error
            ),
            null,
            null
        )

        // Blank strings count as missing and fall back to resources.
        val retryText =
            attributes.errorRetryText?.takeIf { it.isNotBlank() }
                ?: resources.getString(R.string.player_error_retry)
        var message =
            attributes.errorInfoText?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.player_error_message)
        // With message "Failed. %s" and retry "Retry", the result is "Failed. Retry"; "Failed."
        // becomes "Failed. Retry"; a message already holding "Retry" stays as is.
        if (message.contains("%s")) {
            message = String.format(message, retryText)
        } else if (!message.contains(retryText)) {
            message = "$message $retryText"
        }

        val spannableStringBuilder = SpannableStringBuilder().apply { append(message) }
        // Spans start at the first occurrence of the retry text; the end is clamped to the text
        // length.
        val clickStart = message.indexOf(retryText)
        val clickEnd = clickStart + retryText.length
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    retryCallback?.invoke()
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = false
                    // Keeps the link the same colour as the rest of the text, without an
                    // underline.
                    textPaint.color = textColors.defaultColor
                }
            },
            clickStart,
            min(spannableStringBuilder.length, clickEnd),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE

        )

        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            clickStart,
            min(spannableStringBuilder.length, clickEnd),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )


        text = spannableStringBuilder


        btnClose.visibility = if (attributes.hasCloseButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Finishes the hosting activity, but only when the context resolves to one.
        btnClose.setOnClickListener {
            (context.asActivity())?.finish()
        }
    }

    fun setPlaybackError(playbackException: PlaybackException) {
        error = playbackException.toMediaException()
    }

    /**
     * A later registration for the same code replaces the earlier class.
     */
    internal fun registerCustomErrorView(clazz: Class<out View>, vararg errors: ErrorCode) {
        errors.forEach { customErrorViewClasses[it] = clazz }
    }

    /**
     * A view already created stays in the layout and in errorViews; it is only hidden the next
     * time error is set.
     */
    internal fun unRegisterCustomErrorView(vararg errors: ErrorCode) {
        errors.forEach { customErrorViewClasses.remove(it) }
    }

    // Falls back to the default text view when no custom view is registered or it can't be created
    private fun errorViewByCode(errorCode: ErrorCode): View {
        val customErrorClass = customErrorViewClasses[errorCode]
        return if (customErrorClass != null) {
            // Matches on the exact class, so one instance is shared by every code mapped to that
            // class.
            errorViews.find { it::class.java == customErrorClass }
                ?: try {
                    // Reflection errors and constructor exceptions are caught below and yield
                    // null, which falls through to errorTextView.
                    val errorView: View = customErrorClass.getConstructor(Context::class.java).newInstance(context)
                    // Index 0 places the custom view beneath the text view and the close button.
                    addView(
                        errorView,
                        0,
                        LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    errorViews.add(errorView)
                    errorView
                } catch (_: Exception) {
                    null
                }
                ?: errorTextView
        } else {
            errorTextView
        }
    }

    fun setBlockError() {
        // The error is set first so the block view shows; clearing the callback makes any retry
        // tap do nothing.
        error = MediaPlayerException(ErrorCode.BLOCK)
        retryCallback = null
    }
}
