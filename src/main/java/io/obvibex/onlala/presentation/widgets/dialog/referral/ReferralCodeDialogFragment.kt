/*
 * Shows a full-screen dialog where the user enters a referral code, submits it through a view
 * model shared with the host activity, and switches the layout to a success state or shows the
 * returned error. show serializes an Extra into the arguments bundle. onCreate decodes it to
 * initialise the view model, and onViewCreated decodes it again to decide whether Next opens
 * ReferralActivity. Two view-model state flows drive the UI: the configuration value fills the
 * message, and the apply result swaps between the success and failure layouts.
 */
package io.obvibex.onlala.presentation.widgets.dialog.referral

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.safeShow
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentReferralCodeDialogBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.extensions.boldText
import io.obvibex.onlala.extensions.colorText
import io.obvibex.onlala.presentation.referral.ReferralActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ReferralCodeDialogFragment : DialogFragment() {

    /**
     * Scoped to the host activity rather than this dialog, so the instance and its state are not
     * cleared when the dialog is dismissed.
     */
    private val viewModel: ReferralCodeViewModel by activityViewModels()

    private lateinit var binding: FragmentReferralCodeDialogBinding

    /**
     * Travels as a JSON string under "FRAGMENT_EXTRA_DATA". show always fills both fields. Readers
     * treat a missing or undecodable Extra like null fields, and a null canGoToReferral counts as
     * false.
     */
    @Serializable
    data class Extra(
        val isUserApplied: Boolean?,
        val canGoToReferral: Boolean?,
    ) : SerializeExtra()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        // Unreadable or missing arguments fall back to null
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        /**
         * Receives null when the arguments are absent or undecodable. This runs on every onCreate,
         * including recreation after a configuration change.
         */
        viewModel.init(extra?.isUserApplied)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The block waits for the view lifecycle to reach STARTED, so binding is already assigned
        // below before any collector touches it. repeatOnLifecycle then cancels the collection
        // when the view lifecycle falls below CREATED and restarts it when the view lifecycle is
        // back at CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }
        binding = FragmentReferralCodeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decoded a second time so the Next handler can read canGoToReferral, with the same null
        // fallback as in onCreate.
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        binding.btnClose.setThrottleClickListener {
            dismiss()
        }

        binding.edtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Submit is enabled only for non-empty text. Emptying the field also hides an earlier
            // error and restores the normal selected state.
            override fun afterTextChanged(s: Editable?) {

                if (s.toString().isNotEmpty()) {
                    binding.btnSubmit.isEnabled = true
                } else {
                    binding.btnSubmit.isEnabled = false
                    binding.inputLayout.isErrorEnabled = false
                    binding.tvErrorMessage.visibility = View.GONE
                    binding.edtInput.isSelected = true
                }

            }

        })

        binding.edtInput.isSelected = true
        binding.btnSubmit.setThrottleClickListener {
            // Trimmed, so leading and trailing spaces are not sent with the code.
            val code = binding.edtInput.text.toString().trim()
            viewModel.applyReferralCode(code)
        }

        binding.btnNext.setThrottleClickListener {
            // Dismisses first. The context?.also guard then skips navigation if the fragment no
            // longer has a context.
            dismiss()
            if (extra?.canGoToReferral == true) {
                val referralExtra = ReferralActivity.Extra(true)
                context?.also { ctx ->
                    val intent = Intent(ctx, ReferralActivity::class.java)
                    intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(referralExtra))
                    ctx.startActivity(intent)
                }
            }
        }
    }

    /**
     * Runs inside repeatOnLifecycle, so both collectors follow the view lifecycle. The success
     * branch reads the configuration's current value instead of one captured earlier.
     */
    private suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.configurationState.collectValue(scope = scope) {
            if (it is ApiData.Success) {
                // The amount is formatted, then lowercased, and the same lowercased text is used
                // both inside the message and as the span target. For example, a formatted "50
                // Points" becomes "50 points", and that substring is bolded and coloured white.
                val point = getString(R.string.amount_point_earn, it.data?.value)
                val referPoint = point.lowercase()
                val message = getString(R.string.benefit_apply_referral_code, referPoint)
                val spannable = SpannableStringBuilder(message).apply {
                    boldText(referPoint)
                    colorText(referPoint, Color.WHITE)
                }
                binding.tvMessage.text = spannable
            }
        }

        viewModel.applyReferralCodeState.collectValue(scope = scope) {
            if (it is ApiData.Success) {
                // A null configuration gives a null value to the formatted amount.
                val currentConfiguration = viewModel.configurationState.value.data
                binding.tvErrorMessage.visibility = View.GONE
                binding.edtInput.isSelected = true
                // This amount is not lowercased, unlike in the configuration branch, so spans
                // match the text exactly as it was formatted.
                val point = getString(R.string.amount_point_earn, currentConfiguration?.value)
                val message = getString(R.string.apply_referral_code_successfully_desc, point)
                val spannable = SpannableStringBuilder(message).apply {
                    boldText(point)
                    colorText(point, Color.WHITE)
                }

                binding.tvMessage.text = spannable
                binding.tvTitle.setText(R.string.apply_referral_code_successfully)
                // Input and Submit are hidden and Next is shown, so after success the user can
                // only close or continue.
                binding.inputLayout.visibility = View.GONE
                binding.btnSubmit.visibility = View.GONE
                binding.btnNext.visibility = View.VISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_apply_referral_success)
            } else if (it is ApiData.Failed) {
                // The error appears in tvErrorMessage while the input layout's own error display
                // stays off. Typing clears it only when the field becomes empty.
                binding.tvErrorMessage.text = it.error.messageText
                binding.edtInput.isSelected = false
                binding.tvErrorMessage.visibility = View.VISIBLE
                binding.inputLayout.isErrorEnabled = false
            } else if (it is ApiData.Loading) {

            }
        }
    }

    companion object {
        val TAG: String = "ReferralCodeDialogFragment"

        /**
         * Builds a new instance on each call. The arguments are encoded with the default Json
         * object but decoded with the json extension, so Extra must decode under both.
         */
        fun show(activity: FragmentActivity, isUserApplied: Boolean, canGoToReferral: Boolean) {
            val extra = Extra(
                isUserApplied,
                canGoToReferral
            )

            ReferralCodeDialogFragment().apply {
                arguments = bundleOf(
                    "FRAGMENT_EXTRA_DATA" to Json.encodeToString(extra),
                )
            }.apply {
                safeShow(activity.supportFragmentManager, ReferralCodeDialogFragment.TAG)
            }
        }
    }

}
