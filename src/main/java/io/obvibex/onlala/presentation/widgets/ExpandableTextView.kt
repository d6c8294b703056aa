/*
 * Text view that shows a trimmed, collapseLines-high version of its text and toggles to the full
 * text on tap, animating maxLines both ways. setText rewraps clickable spans so that a tap on a
 * link marks isHandlingSpanClick, which the view's click listener checks to skip the toggle. The
 * trimmed text needs a laid-out view, so it is computed in a post after setText and shown only
 * once the collapse animation ends. onSeeMoreClick is told true on expand and false on collapse.
 */
package io.obvibex.onlala.presentation.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import io.obvibex.onlala.R
import io.obvibex.onlala.extensions.getTrimmedText

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds the wrapped full text; setText compares against it to skip repeated calls.
     */
    private var originalText: CharSequence = ""
    /**
     * Set only in the post from setText; shown when a collapse animation ends.
     */
    private var collapsedText: CharSequence = ""
    private var isExpanded = false
    private var onSeeMoreClick: ((Boolean) -> Unit)? = null
    private var collapseLines: Int = COLLAPSE_LINES_DEFAULT
    /**
     * Set by a wrapped span's onClick, which LinkMovementMethod runs before the view's click
     * listener; the listener then skips the toggle.
     */
    internal var isHandlingSpanClick = false
    private val action: () -> Unit = {
        if (isExpanded) {
            collapseTextView()
            onSeeMoreClick?.invoke(false)
        } else {
            expandTextView()
            onSeeMoreClick?.invoke(true)
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val COLLAPSE_LINES_DEFAULT = 2
        /**
         * ObjectAnimator looks up setMaxLines by this property name.
         */
        private const val maxLinesProperty = "maxLines"
    }

    init {
        // The view starts at the default limit and then takes a custom etv_collapseLines once it
        // is read.
        maxLines = COLLAPSE_LINES_DEFAULT
        context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, defStyleRes).apply {
            try {
                collapseLines = getInteger(R.styleable.ExpandableTextView_collapseLines, COLLAPSE_LINES_DEFAULT)
                maxLines = collapseLines
            } finally {
                recycle()
            }
        }
        setOnClickListener {
            if (!isHandlingSpanClick) {
                action.invoke()
            }
            // Cleared on every click so the next tap outside a link toggles again.
            isHandlingSpanClick = false
        }
    }

    fun setText(
        originalText: CharSequence?,
        onSeeMoreClick: ((Boolean) -> Unit)? = null,
        seeMoreSpans: Array<Any> = arrayOf(
            StyleSpan(Typeface.BOLD),
            RelativeSizeSpan(1.1f)
        )
    ) {
        val messageContent = originalText.wrapClickableText()
        // isMsgContentChanged compares plain strings only, so a change that alters only spans
        // counts as unchanged below.
        if (this.originalText == messageContent) return
        val isMsgContentChanged = messageContent.toString() != this.originalText.toString()

        this.originalText = messageContent
        this.onSeeMoreClick = onSeeMoreClick
        // The full text is set first so the post below trims the laid-out text.
        text = this.originalText
        val spans = (this.originalText as? Spanned)?.getSpans(0, this.originalText.length, ClickableSpan::class.java).orEmpty()
        movementMethod = if (spans.isNotEmpty()) {
            LinkMovementMethod.getInstance()
        } else {
            defaultMovementMethod
        }

        post {
            // Trimming needs the laid-out text, so it runs after layout
            collapsedText = getTrimmedText(seeMoreSpans, collapseLines)
            // A collapsed view is retrimmed, and so is an expanded one whose wording changed; an
            // expanded one with the same wording stays expanded.
            if (!isExpanded || isMsgContentChanged) {
                // Evaluate to update the movementMethod
                if (collapsedText != text) {
                    // Runs only when trimming shortened the text; setting isExpanded first gets
                    // collapseTextView past its guard.
                    isExpanded = true
                    collapseTextView()
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    private fun expandTextView() {
        text = originalText
        // lineCount is read after the full text is set, so the animation grows to the full text's
        // height.
        ObjectAnimator.ofInt(this, maxLinesProperty, lineCount).setDuration(ANIMATION_DURATION).start()
        isExpanded = true
    }

    fun collapseTextView() {
        if (!isExpanded) return
        // Calling while collapsed does nothing.
        val animation = ObjectAnimator.ofInt(this, maxLinesProperty, collapseLines)
        animation.setDuration(ANIMATION_DURATION).start()
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit

            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) {
                // The full text stays visible while the lines shrink and is swapped for the
                // trimmed text only at the end; a cancelled animation leaves the full text.
                text = collapsedText
            }

            override fun onAnimationCancel(animator: Animator) = Unit
        })
        // Cleared at once, not at the animation end, so a tap during the animation expands again.
        isExpanded = false
    }

    /**
     * Rebuilds the text from its plain string and copies every CharacterStyle span at its old
     * range with INCLUSIVE_EXCLUSIVE flags; other span types are dropped. Each ClickableSpan is
     * wrapped to set isHandlingSpanClick and delegate drawing. Text without a clickable span is
     * returned unchanged, and null becomes an empty string.
     */
    private fun CharSequence?.wrapClickableText(): CharSequence {
        val text = this
        if (text is Spanned) {
            val spans = text.getSpans(0, text.length, CharacterStyle::class.java)
            if (spans.any { it is ClickableSpan }) {
                return SpannableStringBuilder().run {
                    append(text.toString())
                    spans.forEach {
                        val span = if (it is ClickableSpan) {
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    isHandlingSpanClick = true
                                    it.onClick(widget)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    it.updateDrawState(ds)
                                }

                                override fun getUnderlying(): CharacterStyle {
                                    return it.underlying
                                }
                            }
                        } else {
                            it
                        }
                        setSpan(span, text.getSpanStart(it), text.getSpanEnd(it), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    SpannedString(this)
                }
            }
        }
        return this ?: ""
    }
}
