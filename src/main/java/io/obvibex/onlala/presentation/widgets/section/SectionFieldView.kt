/*
 * Shows a label with a value that switches between three display states. VIEW shows only the value
 * text, EDITABLE adds the end button and shows the value or a hint, and EDITING swaps the TextView
 * for an EditText and asks the window for the soft keyboard. Assigning state runs the matching
 * setup method. The text setter writes both widgets, while the getter reads only the EditText. XML
 * attributes are read once in init, and the public register and action methods add listeners
 * afterwards.
 */
package io.obvibex.onlala.presentation.widgets.section

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewSectionFieldBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.showSoftKeyboard

/**
 * A panel like: [TYPE] Title    Value <more symbol>
 */

class SectionFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewSectionFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The placeholder shown in EDITABLE when the value is blank comes from android:hint, falling
     * back to the ellipsis string resource.
     */
    private val hintText: String
    /**
     * This is the last value given to the text setter. Typing into the EditText does not update
     * it.
     */
    private var lastText: String? = null

    enum class ViewState {
        VIEW, EDITABLE, EDITING
    }

    /**
     * The setter reruns the setup method even when the same state is assigned again.
     */
    var state: ViewState = ViewState.VIEW
        set(value) {
            field = value
            when (value) {
                ViewState.EDITING -> setupEditingState()
                ViewState.EDITABLE -> setupEditableState()
                ViewState.VIEW -> setupViewState()
            }
        }

    /**
     * The getter reads the EditText through a string template, so it never returns null and never
     * returns the hint.
     */
    var text: String?
        get() = "${binding.edtValue.text}"
        set(value) {
            // Skipping an unchanged value avoids calling setText, which would fire every watcher
            // added by doAfterTextChanged.
            if (lastText != value) {
                lastText = value
                binding.tvValue.text = lastText
                binding.edtValue.setText(lastText)
                binding.tvValue.requestLayout()
            }
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SectionField, defStyleAttr, defStyleRes).apply {
            try {
                hintText = getString(R.styleable.SectionField_android_hint) ?: context.getString(R.string.ellipsis_symbol)
                binding.tvValue.text = hintText
                binding.tvLabel.text = getString(R.styleable.SectionField_sectionLabel)

                getString(R.styleable.SectionField_sectionText)?.let {
                    binding.tvValue.text = it
                    binding.edtValue.setText(it)
                }

                // The default view state keeps the layout as inflated
                when (getInt(R.styleable.SectionField_sectionState, 1)) {
                    2 -> state = ViewState.EDITABLE
                    3 -> state = ViewState.EDITING
                }

                val backgroundId = if (getBoolean(R.styleable.SectionField_isLastField, false)) {0} else {R.drawable.bg_section_item}
                binding.sessionAction.setBackgroundResource(backgroundId)

                binding.tvValue.setSingleLine(getBoolean(R.styleable.SectionField_sectionSingleLine, false))
                binding.tvValue.ellipsize = TextUtils.TruncateAt.END
                // Without android:inputType the EditText falls back to plain text input.
                binding.edtValue.inputType = getInt(R.styleable.SectionField_android_inputType, EditorInfo.TYPE_CLASS_TEXT)

                // Only a positive inputWidth overrides the EditText width, truncated to whole
                // pixels. For example, 120.7 becomes 120, and 0 keeps the inflated width.
                getDimension(R.styleable.SectionField_inputWidth, 0f).let { width ->
                    if (width > 0) {
                        binding.edtValue.apply {
                            val lp = layoutParams
                            lp.width = width.toInt()
                            layoutParams = lp
                        }
                    }
                }

                // The cursor moves to the end of the text, so a five-character value gets
                // selection 5.
                binding.ivEnd.setThrottleClickListener {
                    state = ViewState.EDITING
                    binding.edtValue.showSoftKeyboard()
                    binding.edtValue.setSelection(binding.edtValue.text?.length ?: 0)
                }

                // On Done, clearFocus drops focus, and the keyboard is hidden through the hosting
                // activity.
                binding.edtValue.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        clearFocus()
                        context.asActivity()?.let { activity ->
                            activity.hideSoftKeyboard(binding.edtValue.windowToken)
                        }
                    }

                    // Returning false reports the action as unhandled, so default editor handling
                    // still runs.
                    false
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Each call adds another watcher. The text is trimmed before it is mirrored into tvValue and
     * passed on, so "  ab " becomes "ab", while the EditText keeps the spaces.
     */
    fun doAfterTextChanged(action: (String?) -> Unit) {
        binding.edtValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val newText = s?.toString()?.trim()
                binding.tvValue.setText(newText)
                action(newText)
            }
        })
    }

    /**
     * This replaces any earlier focus listener on the EditText. Losing focus returns to EDITABLE,
     * which also covers the Done key path.
     */
    fun registerUpdateStateWhenLostFocus() {
        binding.edtValue.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus.not()) {
                state = ViewState.EDITABLE
                binding.tvValue.requestLayout()
            } else {
                // Writing the trimmed text back fires the watchers once, for example turning " ab
                // " into "ab".
                binding.edtValue.text?.trim().let { text ->
                    binding.edtValue.setText(text)
                }
            }
        }
    }

    /**
     * Only this click listener is set here; the state is left unchanged, so the callback decides
     * what happens next.
     */
    fun setOnEditClickAction(callBack: () -> Unit) {
        binding.ivEnd.setThrottleClickListener {
            context.asActivity()?.apply { hideSoftKeyboard() }
            // This requests focus for the whole view before the callback runs, after the keyboard
            // has been hidden.
            requestFocus()
            callBack()
        }
    }

    private fun setupViewState() {
        binding.ivEnd.visibility = View.GONE
        // INVISIBLE keeps the EditText's space, so switching states does not shift the row.
        binding.edtValue.visibility = View.INVISIBLE
        binding.tvValue.visibility = View.VISIBLE
    }

    private fun setupEditableState() {
        binding.ivEnd.visibility = View.VISIBLE
        binding.edtValue.visibility = View.INVISIBLE
        binding.tvValue.apply {
            // A blank value falls back to the hint, so "" or "  " shows hintText in place of the
            // value.
            text = if (this@SectionFieldView.text.isNotNullOrBlank()) {
                this@SectionFieldView.text
            } else {
                hintText
            }
            visibility = View.VISIBLE
        }
    }

    private fun setupEditingState() {
        binding.ivEnd.visibility = View.GONE
        binding.edtValue.visibility = View.VISIBLE
        binding.tvValue.visibility = View.INVISIBLE
        context.asActivity()?.apply {
            // The soft input mode is set on the activity's whole window, and the other states do
            // not reset it.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}
