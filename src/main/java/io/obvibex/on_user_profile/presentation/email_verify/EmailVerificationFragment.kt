/*
 * Runs the email verification screen, where the user enters a six-digit code sent to their
 * address. onViewCreated sets up listeners and a subtitle with the email in bold, then either
 * counts down to a known expiry or asks the view model for a new code. collectFlows turns view
 * model output into UI: countdown text drives the resend line, request errors show a snackbar and
 * leave the screen, and error codes drive the error label. A successful verification posts a
 * fragment result on the activity's manager and notifies the host activity.
 * isRequestedShowKeyBoard links the first countdown emission to onResume, so the pin field is
 * focused again after the screen resumes.
 */
package io.obvibex.on_user_profile.presentation.email_verify

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.R
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.setOnClickNavBack
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.on_user_profile.databinding.FragmentVerifyEmailBinding
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileProperties
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

@AndroidEntryPoint
internal class EmailVerificationFragment :
    Hilt_EmailVerificationFragment<FragmentVerifyEmailBinding>() {
    private val viewModel: EmailVerificationViewModel by viewModels()

    /**
     * Set to true on the first otpState emission so that the flow requests pin focus once; from
     * then on, onResume requests it.
     */
    private var isRequestedShowKeyBoard = false
    private var otpSubtitle: SpannedString? = null

    companion object {
        const val TAG = "VerifyFragment"
        const val VERIFY_OTP_REQUEST_KEY = "Verify Email"
        const val VERIFY_OTP_REQUEST_RESULT = "Verify Email Result"

        /**
         * Code length, used for enabling the button, for the digit regex and as an argument to the
         * error message.
         */
        private const val DIGIT_SIZE = 6

        /**
         * Codes compared with values emitted by requestOtpError and errorMessage.
         */
        const val OTP_UNAVAILABLE_ERROR = "ERR_PR_20"
        const val EMAIL_UNAVAILABLE_ERROR = "ERR_PR_21"
        const val OTP_WRONG_ERROR = "ERR_PR_HTTP_404"
    }

    /**
     * A null expiredTime makes onViewCreated request a new code; a value starts a countdown to it
     * instead.
     */
    @Serializable
    internal data class Extra(
        val email: String,
        val expiredTime: Long? = null
    ) : SerializeExtra()

    /**
     * Falls back to an empty string without an extra, which gives zero-length bold spans and an
     * empty result value.
     */
    internal fun getUserEmail(): String = getSerializableExtra<Extra>()?.email.orEmpty()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVerifyEmailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        val resendCodeText = getString(R.string.email_otp_guide_message, getUserEmail())
        /**
         * indexOf returns -1 when the formatted text does not contain the email as given;
         * coerceAtLeast turns that into 0, so the bold span then covers the first email-length
         * characters instead of throwing.
         */
        val emailStartIndex =
            resendCodeText.indexOf(getUserEmail(), startIndex = 0, ignoreCase = true).coerceAtLeast(0)
        val spannableSb = SpannableStringBuilder()
        spannableSb.append(resendCodeText)
        spannableSb.setSpan(
            StyleSpan(Typeface.BOLD),
            emailStartIndex,
            emailStartIndex + getUserEmail().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val finalSpannable = SpannedString(spannableSb)
        binding.tvSubTitle.text = finalSpannable
        this.otpSubtitle = finalSpannable

        /**
         * With no extra, neither a countdown nor a request starts.
         */
        getSerializableExtra<Extra>()?.let {
            val expiredTime = it.expiredTime
            if (expiredTime != null) {
                viewModel.countDownToExpiredTime(expiredTime)
            } else {
                viewModel.requestOtp(it.email)
            }
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        // A blank countdown string means the code has expired, so it is passed on as isExpired.
        viewModel.otpState.collectData(scope) {
            formatExpiredString(it, it.isBlank())
            if (!isRequestedShowKeyBoard) {
                isRequestedShowKeyBoard = !isRequestedShowKeyBoard
                binding.pinView.requestPinEntryFocus()
            }
        }
        // The two unavailability codes get a specific message and all others a generic one. After
        // 2000 ms the screen goes back, whatever the error was.
        viewModel.requestOtpError.collectData(scope) {
            val errorMessage =
                if (it == EMAIL_UNAVAILABLE_ERROR || it == OTP_UNAVAILABLE_ERROR) {
                    getString(R.string.email_not_available_message)
                } else {
                    getString(R.string.something_went_wrong)
                }
            binding.root.showSnackbar(errorMessage)
            // Leave the screen shortly after the error has been shown
            binding.root.postDelayed(
                { activity?.onBackPressedDispatcher?.onBackPressed() },
                2000
            )
        }
        // OTP_WRONG_ERROR maps to its own message. Any other non-blank value is replaced by the
        // six-digit hint. A blank value stays blank and hides the label.
        viewModel.errorMessage.collectValue(scope) {
            val message = if (it == OTP_WRONG_ERROR) {
                getString(R.string.wrong_referral_code)
            } else if (it.isNotBlank()) {
                getString(R.string.message_otp_code_empty, DIGIT_SIZE)
            } else {
                it
            }
            val isShowMessage = message.isNotBlank()
            binding.tvError.text = message
            binding.pinView.setError(isShowMessage)
            // isInvisible keeps the label's space, so the layout does not shift when errors
            // appear.
            binding.tvError.isInvisible = !isShowMessage
        }

        // Only a true result acts; a false one is ignored here.
        viewModel.verifyResult.collectData(scope) {
            if (it) {
                val result =
                    bundleOf(VERIFY_OTP_REQUEST_RESULT to getUserEmail())
                activity?.supportFragmentManager?.setFragmentResult(
                    VERIFY_OTP_REQUEST_KEY,
                    result
                )
                (context?.asActivity() as? ProfileDetailActivity)?.completeVerify()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRequestedShowKeyBoard) {
            binding.pinView.requestPinEntryFocus()
        }
    }

    private fun initListener() {
        binding.apply {
            // Enables verify only when exactly six characters are present, and clears any shown
            // error on every edit.
            pinView.doAfterTextChange = {
                val isEnabled = it.length == DIGIT_SIZE
                btnVerify.isEnabled = isEnabled
                viewModel.setError("")
            }
            btnVerify.setThrottleClickListener {
                onVerifyCode()
            }
            // A tap on the overlay clears the entered code and refocuses entry.
            markPinView.setOnClickListener {
                pinView.resetView()
                pinView.requestPinEntryFocus()
            }
            btnSkip.setOnClickNavBack()
            // Opens the email editor prefilled with the current address, when hosted by
            // ProfileDetailActivity.
            btnChangeEmail.setThrottleClickListener {
                (context?.asActivity() as? ProfileDetailActivity)
                    ?.openEditFragment(
                        UpdateProfileFragment.Extra(
                            title = getString(R.string.email),
                            initValue = getUserEmail(),
                            filedType = ProfileProperties.EMAIL
                        )
                    )
            }
        }

        // A tap on the background hides the keyboard.
        binding.root.setThrottleClickListener {
            activity?.hideSoftKeyboard()
        }
    }

    /**
     * Returns the first run of six digits anywhere in the input, or null. For example, "1234567"
     * gives "123456", while "12a456" gives null.
     */
    private fun getValidCode(input: String): String? {
        return """[0-9]{$DIGIT_SIZE}""".toRegex().find(input)?.value
    }

    /**
     * Without a valid code, the view model gets the hint text as an error instead of a verify
     * call.
     */
    private fun onVerifyCode() {
        val validCode = getValidCode(binding.pinView.value)
        if (validCode != null) {
            activity?.hideSoftKeyboard()
            viewModel.verifyOtp(validCode)
        } else {
            viewModel.setError(getString(R.string.message_otp_code_empty, DIGIT_SIZE))
        }
    }

    /**
     * Always shows the resend line. When expired it becomes a clickable link; otherwise it shows
     * the countdown in bold.
     */
    internal fun formatExpiredString(input: String, isExpired: Boolean = false) {
        binding.tvResend.isVisible = true
        if (isExpired) {
            binding.tvResend.text = buildClickableResendText()
            binding.tvResend.movementMethod = LinkMovementMethod.getInstance()
        } else {
            val resendCodeText = getString(R.string.resend_code_later, input)
            val expiredTimeTextStartIndex =
                resendCodeText.indexOf(input, startIndex = 0, ignoreCase = true).coerceAtLeast(0)
            val spannableSb = SpannableStringBuilder()
            spannableSb.append(resendCodeText)
            spannableSb.setSpan(
                StyleSpan(Typeface.BOLD),
                expiredTimeTextStartIndex,
                expiredTimeTextStartIndex + input.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val finalSpannable = SpannedString(spannableSb)
            binding.tvResend.text = finalSpannable
            // Clears link handling, which is needed only for the clickable expired text.
            binding.tvResend.movementMethod = null
        }
    }

    /**
     * Builds "expired text, space, resend text", with the resend part both bold and clickable over
     * the same range.
     */
    private fun buildClickableResendText(): SpannedString {
        val spannableSb = SpannableStringBuilder()
        val resendText = getString(R.string.resend_code)
        val expiredText = getString(R.string.otp_has_expired)
        val spannableCombinedText = "$expiredText $resendText"
        val resendTextStartIndex =
            spannableCombinedText.indexOf(resendText, startIndex = 0, ignoreCase = true)
                .coerceAtLeast(0)

        spannableSb.append(spannableCombinedText)
        spannableSb.setSpan(
            StyleSpan(Typeface.BOLD),
            resendTextStartIndex,
            resendTextStartIndex + resendText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Requests a new code for the same email, which restarts the otpState countdown
                // through the view model.
                viewModel.requestOtp(getUserEmail())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Adds an underline on top of the default link styling.
                ds.isUnderlineText = true
            }
        }
        spannableSb.setSpan(
            clickableSpan,
            resendTextStartIndex,
            resendTextStartIndex + resendText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return SpannedString(spannableSb)
    }
}
