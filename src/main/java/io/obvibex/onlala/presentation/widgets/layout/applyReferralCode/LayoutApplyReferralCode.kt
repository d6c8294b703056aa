/*
 * A custom view that takes a referral code typed by the user, sends it through its view model and
 * shows the outcome. A text watcher enables the send button only while the field holds text. A
 * click hides the keyboard through the listeners and passes the field's text to the view model.
 * collectFlows watches the view model's state: on success it hides the whole layout and notifies
 * the listeners, and on failure it shows the error message and marks the input as not selected.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.onlala.databinding.ItemReferralApplyCodeBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.presentation.referral.ReferralListeners
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class LayoutApplyReferralCode @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    Hilt_LayoutApplyReferralCode(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ItemReferralApplyCodeBinding =
        ItemReferralApplyCodeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setReferralListeners is called, and the safe calls below skip the callbacks
     * until then.
     */
    private var onListeners: ReferralListeners? = null

    fun setReferralListeners(listeners: ReferralListeners) {
        this.onListeners = listeners
    }

    @Inject
    lateinit var viewModelFactory: LayoutApplyReferralCodeFactory

    /**
     * The view model is built on first access, from a click or from collectFlows, not while the
     * view is being constructed.
     */
    private val viewModel: LayoutApplyReferralCodeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LayoutApplyReferralCodeViewModel::class.java]
    }

    init {
        binding.layoutReferralEditInput.edtInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Emptying the field disables sending, hides any error and sets the input back to
            // selected, undoing the error look set on failure.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.layoutReferralEditInput.btnSend.isEnabled = true
                } else {
                    binding.layoutReferralEditInput.btnSend.isEnabled = false
                    binding.tvErrorMessage.visibility = View.GONE
                    binding.layoutReferralEditInput.root.isSelected = true
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The keyboard is hidden first, then the field's text is sent exactly as typed, without
        // trimming.
        binding.layoutReferralEditInput.btnSend.setThrottleClickListener {
            onListeners?.onHideSoftKeyboard()
            viewModel.applyReferralCode(binding.layoutReferralEditInput.edtInput.text.toString())
        }
    }

    /**
     * Selected is the normal, non-error look of the input box; only a failed attempt sets it to
     * false.
     */
    fun bindLayout() {
        binding.layoutReferralEditInput.root.isSelected = true
    }

    /**
     * Loading, including the initial state, matches neither branch, so the view stays as it is
     * while a request runs.
     */
    override suspend fun collectFlows(lifecycleCoroutineScope: CoroutineScope) {
        collectValue(viewModel.applyReferralCodeState, lifecycleCoroutineScope) {
            if (it is ApiData.Success) {
                binding.tvErrorMessage.visibility = View.GONE
                binding.root.visibility = View.GONE
                onListeners?.onApplyReferralCodeComplete()
            } else if (it is ApiData.Failed) {
                // The send button stays enabled after a failure, so the user can edit the code and
                // try again.
                binding.tvErrorMessage.text = it.error.messageText
                binding.layoutReferralEditInput.root.isSelected = false
                binding.tvErrorMessage.visibility = View.VISIBLE
            }
        }
    }
}
