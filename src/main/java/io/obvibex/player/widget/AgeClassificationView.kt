/*
 * Shows an age classification label over the player and, at set moments, a warning line that types
 * itself in and is then erased. onResumed schedules the first warning once per start, and
 * onPlayPositionChanged fires more at the time marks. showWarning animates the text in and posts
 * hideWarningTask to erase it after warningDisplayTime seconds. setAgeClassificationTexts or the
 * IDLE state clears the started flag, so a first warning can be scheduled again.
 */
package io.obvibex.player.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.core.R
import io.obvibex.player.core.databinding.LayoutPlayerAgeClassificationBinding
import io.obvibex.player.model.PlayerState

class AgeClassificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), OnMediaPlayerListener {
    private val content = LayoutPlayerAgeClassificationBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A warning fires when the reported position is 0 to 2 units past a mark; for example, 900
     * matches positions 900, 901 and 902.
     */
    var warningTimeMarks = listOf(900L, 1200L)
    /**
     * Seconds from the first onResumed to the first warning. The setter clamps to between 1 and
     * the current value, so it can only lower it: from 2, setting 5 keeps 2 and setting 0 gives 1.
     */
    var warningAfterVideoLoad = 2L
        set(value) {
            field = value.coerceIn(1L, field)
        }
    /**
     * Seconds from the start of a warning's type-in until erasing begins; the setter clamps the
     * same way.
     */
    var warningDisplayTime = 9L
        set(value) {
            field = value.coerceIn(1L, field)
        }
    private var warningAnimator: ValueAnimator? = null
    private var ageClassificationText: String? = null
    private var ageClassificationTextAppearance: Int? = null
    private var warningsText: String? = null
    private var warningTextAppearance: Int? = null
    private var shouldShowWarnings = true
    private var isVideoStarted = false
    private val hideWarningTask = Runnable {
        warningsText?.takeIf { it.isNotBlank() }?.let { animateWarning(it, isShow = false) }
    }
    private val showWarningTask = Runnable { showWarning() }

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.margin)
        setPadding(padding, padding, padding, padding)
        visibility = View.GONE
    }

    fun setAgeClassificationTexts(
        ageClassificationText: String?,
        warningText: String?,
        shouldShowWarnings: Boolean = true,
    ) {
        // Stops pending and running warnings first, so no task or animator from the previous texts
        // writes into the views.
        removeCallbacks(showWarningTask)
        removeCallbacks(hideWarningTask)
        warningAnimator?.cancel()
        this.ageClassificationText = ageClassificationText?.trim()?.takeIf { it.isNotBlank() }
        this.warningsText = warningText?.trim()?.takeIf { it.isNotBlank() }
        this.shouldShowWarnings = shouldShowWarnings
        // The whole view hides when there is no label, even if warning text exists.
        visibility = if (this.ageClassificationText.isNullOrBlank()) View.GONE else View.VISIBLE
        content.tvAgeClassification.text = this.ageClassificationText
        content.tvWarning.visibility = View.GONE
        removeCallbacks(hideWarningTask)
        isVideoStarted = false
    }

    override fun onStateChanged(state: PlayerState) {
        // IDLE clears the started flag so that the next onResumed schedules the first warning
        // again; END hides the view.
        if (state == PlayerState.IDLE) isVideoStarted = false
        visibility = if (state != PlayerState.END && !ageClassificationText.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onPipModeChanged(isInPipMode: Boolean) {
        if (isInPipMode) {
            visibility = View.GONE
        } else {
            // Re-applies the stored texts with warnings turned off, which also cancels anything
            // pending and clears the started flag.
            setAgeClassificationTexts(ageClassificationText, warningsText, shouldShowWarnings = false)
        }
    }

    override fun onPlayPositionChanged(position: Long) {
        // Several calls inside the three-unit window start at most one warning, because
        // showWarning skips while the warning is visible.
        if (warningTimeMarks.any { timePoint -> (position - timePoint) in 0..2 }) {
            showWarning()
        }
    }

    override fun onResumed() {
        super.onResumed()
        if (isVideoStarted.not()) {
            postDelayed(showWarningTask, 1000 * warningAfterVideoLoad)
            isVideoStarted = true
        }
    }

    fun cancelAnimator() {
        removeCallbacks(showWarningTask)
        removeCallbacks(hideWarningTask)
        content.tvWarning.visibility = View.GONE
        warningAnimator?.cancel()
    }

    fun applyTextAppearance(
        @StyleRes ageClassificationTextAppearance: Int? = null,
        @StyleRes warningTextAppearance: Int? = null,
    ) {
        ageClassificationTextAppearance?.let {
            TextViewCompat.setTextAppearance(content.tvAgeClassification, it)
        }
        // A null argument leaves the view's style as it is but still stores null, so
        // cloneViewAttributes then copies nothing for it.
        this.ageClassificationTextAppearance = ageClassificationTextAppearance
        warningTextAppearance?.let {
            TextViewCompat.setTextAppearance(content.tvWarning, it)
        }
        this.warningTextAppearance = warningTextAppearance
    }

    fun cloneViewAttributes(origin: AgeClassificationView, shouldShowWarnings: Boolean = true) {
        // The copies run later on the view's message queue. isVideoStarted is copied after
        // setAgeClassificationTexts, which would otherwise clear it. The timing values go through
        // their setters, so they cannot exceed this view's current values.
        post {
            applyTextAppearance(origin.ageClassificationTextAppearance, origin.warningTextAppearance)
            setAgeClassificationTexts(origin.ageClassificationText, origin.warningsText, shouldShowWarnings)
            warningTimeMarks = origin.warningTimeMarks
            warningAfterVideoLoad = origin.warningAfterVideoLoad
            warningDisplayTime = origin.warningDisplayTime
            isVideoStarted = origin.isVideoStarted
        }
    }

    private fun showWarning() {
        val warning = warningsText
        if (shouldShowWarnings && content.tvWarning.visibility != View.VISIBLE && !warning.isNullOrBlank()) {
            content.tvWarning.text = ""
            animateWarning(warning, isShow = true)
            postDelayed(hideWarningTask, 1000 * warningDisplayTime)
        }
    }

    // Types the warning in (isShow) or erases it character by character.
    private fun animateWarning(warningText: String, isShow: Boolean) {
        content.tvWarning.visibility = View.VISIBLE
        warningAnimator?.cancel()
        // With one value, the animator runs from 0 to the text length. The listener shows that
        // many leading characters when typing in, or the length minus that count when erasing.
        warningAnimator = ValueAnimator.ofInt(warningText.length).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val endIdx = (if (isShow) value else warningText.length - value).coerceIn(0, warningText.length)
                content.tvWarning.text = warningText.substring(0, endIdx)
                if (!isShow && endIdx == 0) {
                    content.tvWarning.visibility = View.GONE
                }
            }
            // 10 ms per character, kept within 300 to 1000 ms: 50 characters take 500 ms, 10 take
            // 300 ms and 200 take 1000 ms.
            duration = (warningText.length * 10).coerceIn(300, 1000).toLong()
            start()
        }
    }
}
