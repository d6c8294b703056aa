/*
 * Shows an error state (icon, title, message and action button) whose first content and colours
 * come from the ErrorView XML attributes and which updateError then replaces from an AppErrors
 * value. updateError stores the error, hides the whole view for null, copies the error's resources
 * into the icon/title/message/button fields and calls bindToView, which shows each child whose
 * field is non-null and hides the rest. The action button and any clickable message link both call
 * the same callback with currentError as it stands at click time. onMeasure can still hide the
 * icon afterwards when the height is too small, unless errorIgnoreAutoHideIcon is set.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewErrorBinding
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.LoginRequireSource
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.tracking.TrackingGateway

/**
 * Error state built from the ErrorView attributes and later replaced by updateError; the action button
 * and any message link both report the error shown at click time.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Last value given to updateError; null means the view is hidden.
     */
    var currentError: AppErrors? = null
        private set

    /**
     * Stays null until setOnActionButtonClicked is called, so earlier clicks do nothing.
     */
    private var onButtonAction: ((AppErrors?) -> Unit)? = null

    /**
     * Kept as one instance so removeCallbacks can cancel a pending post of it before it is posted
     * again.
     */
    private val sendUserRequireLoginEvent = Runnable {
        TrackingGateway.userLoginRequired(LoginRequireSource.CONTENT_WATCHING)
    }

    /**
     * Passing this as the parent attaches the inflated children directly to this LinearLayout.
     */
    private val binding: ViewErrorBinding = ViewErrorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These four fields are what bindToView renders; a null field hides its child.
     */
    private var icon: Drawable? = null
    private var title: String? = null
    private var message: String? = null
    private var button: String? = null
    private var ignoreAutoHideIcon = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // Read inside the styled-attributes block, because the array is recycled before the
        // background check below.
        var backgroundResId = 0

        context.theme.obtainStyledAttributes(attrs, R.styleable.ErrorView, defStyleAttr, defStyleRes).apply {

            try {
                icon = getDrawable(R.styleable.ErrorView_errorIcon)
                title = getString(R.styleable.ErrorView_errorTitle)
                message = getString(R.styleable.ErrorView_errorMessage)
                button = getString(R.styleable.ErrorView_actionButton)
                ignoreAutoHideIcon = getBoolean(R.styleable.ErrorView_errorIgnoreAutoHideIcon, false)
                binding.tvErrorMessage.setTextColor(getColor(R.styleable.ErrorView_errorMessageTint, Color.WHITE))
                binding.tvErrorTitle.setTextColor(getColor(R.styleable.ErrorView_errorTitleMessageTint, Color.WHITE))
                binding.btnAction.setTextColor(getColor(R.styleable.ErrorView_messageButtonTint, Color.BLACK))
                // -1 means the attribute is absent, and the button keeps its layout background.
                getResourceId(R.styleable.ErrorView_backgroundActionButton, -1).also {
                    if (it != -1) binding.btnAction.setBackgroundResource(it)
                }
                backgroundResId = getResourceId(R.styleable.ErrorView_errorViewBackgroundColor, R.color.appBackground)

                bindToView()
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                recycle()
            }
        }

        // An android:background set on the view wins; errorViewBackgroundColor, or appBackground by default,
        // applies only when no background is set.
        if (background == null) {
            setBackgroundResource(backgroundResId)
        }

        binding.btnAction.setThrottleClickListener {
            onButtonAction?.invoke(currentError)
        }
    }

    fun setOnActionButtonClicked(onButtonAction: (AppErrors?) -> Unit) {
        this.onButtonAction = onButtonAction
    }

    fun updateError(error: AppErrors?) {
        // Fires only on a change into CONTENT_REQUIRE_LOGIN, so repeated calls with the same error
        // send nothing more; removing first keeps at most one event pending, 500 ms after the last
        // change.
        if (error == AppErrors.CONTENT_REQUIRE_LOGIN && currentError != error) {
            removeCallbacks(sendUserRequireLoginEvent)
            postDelayed(sendUserRequireLoginEvent, 500)
        }
        currentError = error
        visibility = if (error == null) GONE else VISIBLE
        // For null, the old content stays in the fields and is not cleared.
        if (error == null) return

        // A missing icon, title or button resource becomes null, which hides that child.
        icon = error.icon?.let { resId -> AppCompatResources.getDrawable(context, resId) }
        title = error.title?.let { resId -> context.getString(resId) }
        button = error.button?.let { resId -> context.getString(resId) }
        // Width and height both get the same dimension, so the icon is square; without iconSize
        // the previous size is kept.
        error.iconSize?.let { resId ->
            binding.ivError.apply {
                layoutParams = layoutParams.apply {
                    width = resources.getDimensionPixelSize(resId)
                    height = width
                }
            }
        }
        // A message id of 0 or below leaves the previous or XML message in place rather than
        // hiding it.
        error.message?.takeIf { it > 0 }
            ?.let { message = context.getString(it) }

        // Binding runs before the hypertext step so that the clickable message replaces the plain
        // text bindToView just set.
        bindToView()
        error.hyperTextRes?.let {
            // The link takes the message's current text colour, white if none is set, and clicks
            // go to the same callback as the button.
            updateMessage(error.buildClickableMessage(context, it, binding.tvErrorMessage.textColors?.defaultColor ?: Color.WHITE) {
                onButtonAction?.invoke(currentError)
            })
        }
        binding.btnAction.setIconResource(error.buttonIcon ?: 0)
    }

    /**
     * Text set here is not stored in the message field, so the next updateError call overwrites
     * it; the movement method is only ever switched to links, never back.
     */
    fun updateMessage(message: CharSequence) {
        binding.tvErrorMessage.text = message
        if (message is Spannable && message.getSpans(0, message.length, ClickableSpan::class.java).isNotEmpty()) {
            binding.tvErrorMessage.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindToView() {
        icon?.let {
            binding.ivError.run {
                setImageDrawable(it)
                visibility = VISIBLE
            }
        } ?: binding.ivError.run {
            visibility = GONE
        }
        title?.let {
            binding.tvErrorTitle.apply {
                text = it
                visibility = VISIBLE
            }
        } ?: binding.tvErrorTitle.run { visibility = GONE }
        message?.let {
            binding.tvErrorMessage.apply {
                text = it
                visibility = VISIBLE
            }
        } ?: binding.tvErrorMessage.run { visibility = GONE }
        button?.let {
            binding.btnAction.apply {
                text = it
                visibility = VISIBLE
            }
        } ?: binding.btnAction.run { visibility = GONE }
        // Visibility changes alter the size, so a new layout pass is requested.
        invalidate()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ignoreAutoHideIcon.not()) {
            // Hide the icon when the available height is below the icon-mode minimum
            val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
            val minHeight = resources.getDimensionPixelSize(R.dimen.error_view_min_height_icon_mode)
            // Recomputed on every measure, so this overrides the icon visibility bindToView set;
            // e.g. a 400 px spec minus 20+20 padding leaves 360, and if that is below the
            // dimension the icon is hidden.
            binding.ivError.visibility = if (icon != null && height >= minHeight) VISIBLE else GONE
        }

        // The icon's visibility is changed before the parent measures, so the hidden icon takes no
        // space in this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
