/*
 * Runs the screen where the user enters a six-digit OTP sent to a phone number. onViewCreated
 * builds the texts and listeners, creates the SMS broadcast receiver and starts the SMS Retriever;
 * the receiver is registered in onResume and unregistered in onPause. A retrieved SMS or a pasted
 * code goes into the pin view, and its text-change callback starts verification once six digits
 * are present. View-model flows drive the loading dialog, the error line, and the switch between
 * the resend countdown and the resend link, which opens a dialog to choose SMS or Zalo.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_otp

import android.content.ClipboardManager
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient

import dagger.hilt.android.AndroidEntryPoint

import io.obvibex.auth.databinding.FragmentPhoneVerifyBinding
import io.obvibex.auth.extensions.formatPhoneNumber
import io.obvibex.auth.presentation.phone_verify.SMSBroadcastReceiver
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.setOnClickNavBack
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.clickSpan
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.LoadingDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

@AndroidEntryPoint
class VerifyOTPFragment : Hilt_VerifyOTPFragment<FragmentPhoneVerifyBinding>(),
    SMSBroadcastReceiver.Listener {

    companion object {
        /**
         * Sets both the length of the code the regex looks for and the digit count shown in the
         * empty-code error.
         */
        private const val DIGIT_SIZE = 6
    }

    /**
     * Created in onViewCreated, which runs before onResume registers it, so it is initialised
     * whenever the lifecycle calls use it.
     */
    private lateinit var broadcastReceiver: SMSBroadcastReceiver
    private lateinit var smsRetrieverClient: SmsRetrieverClient

    internal val viewModel by viewModels<VerifyOTPViewModel>()

    /**
     * Built lazily on first access from setupUI, when the view model can be read. It bolds the
     * formatted phone, "SMS" and "Zalo", searching case-insensitively; if a word is absent,
     * indexOf gives -1, coerced to 0, so that span starts at the beginning of the message.
     */
    private val otpSubtitle by lazy {
        buildSpannedString {
            val phone = viewModel.getPhoneNumber().formatPhoneNumber()
            val message = getString(R.string.subtitle_verify_phone_number_auto_method, phone)

            val idx = message.indexOf(phone, 0, true).coerceAtLeast(0)
            val idx0 = message.indexOf("SMS", 0, true).coerceAtLeast(0)
            val idx1 = message.indexOf("Zalo", 0, true).coerceAtLeast(0)

            append(message)
            setSpan(StyleSpan(Typeface.BOLD), idx, idx + phone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), idx0, idx0 + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), idx1, idx1 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * A getter rather than a stored value, so the colour is resolved from resources on each
     * access.
     */
    private val purpleColor: Int get() = ResourcesCompat.getColor(resources, R.color.perfume, null)
    /**
     * Click, bold and colour spans all run from message1.length to the end, so they cover the
     * joining space plus the resend label. For example, a 14-char message1 and a 6-char message2
     * give a 21-char message with spans over 14..21.
     */
    private val resendCodeSpan by lazy {
        buildSpannedString {
            val message1 = getString(R.string.message_did_not_receive_code)
            val message2 = getString(R.string.resend_code)
            val message = "$message1 $message2"
            append(message)
            setSpan(
                clickSpan {
                    activity?.hideSoftKeyboard()
                    showOtpOption(phoneNumber = viewModel.getPhoneNumber())
                },
                message1.length,
                message.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), message1.length, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(purpleColor), message1.length, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPhoneVerifyBinding.inflate(inflater, container, false)


    /**
     * setupUI runs first, so the receiver and retriever start only after the views are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        broadcastReceiver = SMSBroadcastReceiver()
        broadcastReceiver.listener = this
        startSmsReceiver()
    }



    /**
     * Listens for the SMS_RETRIEVED_ACTION broadcast only while resumed; each register here must
     * match the unregister in onPause.
     */
    override fun onResume() {
        super.onResume()
        requireContext().registerReceiver(
            broadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        )
    }

    override fun onPause() {
        requireContext().unregisterReceiver(broadcastReceiver)
        super.onPause()
    }

    /**
     * Three flows are collected together. For verification, Success hides the loader and navigates
     * back, Failed shows the incorrect-code error, and any other ApiData state shows the loading
     * dialog.
     */
    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        viewModel.getVerifyOTPState().collectData(scope) { result ->
            when (result) {
                is ApiData.Success -> {
                    activity?.let(LoadingDialog::hide)
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                is ApiData.Failed -> {
                    activity?.let(LoadingDialog::hide)
                    setError(getString(R.string.message_incorrect_code))
                }
                else -> {
                    activity?.let(LoadingDialog::show)
                }
            }
        }

        // Same pattern for OTP requests, but Success only hides the loader.
        viewModel.getRequestOTPState().collectData(scope) { result ->
            when (result) {
                is ApiData.Success -> {
                    activity?.let(LoadingDialog::hide)
                }
                is ApiData.Failed -> {
                    activity?.let(LoadingDialog::hide)
                    setError(getString(R.string.error_message_send_otp_failed))
                }
                else -> {
                    activity?.let(LoadingDialog::show)
                }
            }
        }

        // A positive remaining count shows the countdown; zero or less swaps in the clickable
        // resend link.
        viewModel.getRemainSendOTP().collectValue(scope) { remain ->
            if (remain > 0) bindCountDownRemain(remain)
            else bindReSendOTPView()
        }
    }

    /**
     * Clears the pin first, then sets the first six-digit run in the SMS, or an empty string when
     * none is found.
     */
    override fun onRetrievedMessageSuccess(smsCode: String) {
        binding.pinView.clearValue()
        binding.pinView.setValue(getValidCode(smsCode).orEmpty())
    }

    /**
     * Restarts the retriever after a timeout so a later SMS can still be caught.
     */
    override fun onRetrievedMessageTimeOut() {
        startSmsReceiver()
    }

    /**
     * The client is created once and reused on each restart.
     */
    private fun startSmsReceiver() {
        if (!::smsRetrieverClient.isInitialized) {
            smsRetrieverClient = SmsRetriever.getClient(requireContext())
        }
        smsRetrieverClient.startSmsRetriever()
    }

    /**
     * Formats the string with an empty argument, then appends the count and "s", bolding only that
     * suffix; for example, remain 42 bolds "42s".
     */
    internal fun bindCountDownRemain(remain: Long) {
        binding.tvOtpState.text = buildSpannedString {
            val message0 = getString(R.string.resend_code_later, "")
            val message = "$message0${remain}s"
            append(message)
            setSpan(StyleSpan(Typeface.BOLD), message0.length, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    internal fun bindReSendOTPView() {
        binding.tvOtpState.text = resendCodeSpan
    }

    /**
     * The negative button requests an SMS code (false), and the positive button requests a Zalo
     * code (true).
     */
    internal fun showOtpOption(phoneNumber: String) {
        ConfirmBottomDialogFragment.showDialog(
            activity = requireActivity(),
            message = getString(R.string.otp_option_dialog_message, phoneNumber),
            negativeTitle = getString(R.string.send_sms),
            negativeListener = {
                viewModel.requestOTP(phoneNumber, false)
            },
            positiveTitle = getString(R.string.send_zns),
            positiveIcon = R.drawable.ic_auth_zalo,
            positiveListener = {
                viewModel.requestOTP(phoneNumber, true)
            }
        )
    }

    private fun setupUI() {
        // LinkMovementMethod lets the click span in tvOtpState receive taps; the transparent
        // highlight hides the tap tint.
        binding.tvOtpState.movementMethod = LinkMovementMethod.getInstance()
        binding.tvOtpState.highlightColor = Color.TRANSPARENT
        binding.tvSubTitle.text = otpSubtitle
        setListener()
    }

    private fun setListener() {
        binding.btnBack.setOnClickNavBack()
        // A tap on the overlay resets the pin; a long press tries a clipboard paste, and its
        // Boolean result decides whether the long click is consumed.
        binding.markPinView.setOnClickListener { binding.pinView.resetView() }


        binding.markPinView.setOnLongClickListener {
            getFromClipBoard()
        }
        binding.btnVerifyOTP.setOnClickListener { onVerifyCode() }
        // Each edit clears the error, and verification starts as soon as the text contains a
        // six-digit run.
        binding.pinView.setDoAfterTextChange {
            binding.pinView.setError(false)
            binding.tvError.isInvisible = true
            if (getValidCode(it) != null) {
                onVerifyCode()
            }
        }
    }

    // region: Utils function
    private fun getValidCode(input: String): String? {
        // Returns the first run of six consecutive digits anywhere in input: "Code 123456" gives
        // "123456", "12345" gives null, and "1234567" gives "123456".
        return Regex("[0-9]{$DIGIT_SIZE}").find(input)?.value
    }

    /**
     * Holds the last code pasted from the clipboard, for comparison with the current clipboard
     * text.
     */
    private var lastCodeFromClipBoard: String? = ""
    private fun getFromClipBoard():Boolean {
        // Reads the first clip item as text, or falls back to an empty string when there is no
        // clipboard or no item.
        val clipBoard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val text = clipBoard?.primaryClip?.takeIf { it.itemCount > 0 }
            ?.getItemAt(0)?.coerceToText(requireContext())?.toString() ?: ""
        val validCode = getValidCode(text)
        // A paste is applied only in Zalo mode, when the clipboard text differs from the stored
        // value and contains a valid code; true then consumes the long click.
        val isValid = if (viewModel.isZalo() && lastCodeFromClipBoard != text && !validCode.isNullOrBlank()) {
            lastCodeFromClipBoard = validCode
            binding.pinView.setValue(validCode)
            true
        } else false
        return isValid
    }

    /**
     * Clears any old error before checking the code.
     */
    private fun onVerifyCode() {
        binding.pinView.setError(false)
        binding.tvError.isInvisible = true
        val code = getValidCode(binding.pinView.value)
        if (code != null) {
            activity?.hideSoftKeyboard()
            // A non-null result returns early; a missing code or a null result falls through to
            // the "enter DIGIT_SIZE digits" error.
            if (viewModel.verifyOTP(code) != null) return
        }
        setError(getString(R.string.message_otp_code_empty, DIGIT_SIZE))
    }
    // endregion

    internal fun setError(message: String?) {
        // A null or blank message clears the error: it hides tvError and removes the pin's error
        // state.
        val validMessage = message.isNullOrBlank().not()
        binding.tvError.text = message
        binding.pinView.setError(validMessage)
        binding.tvError.isInvisible = validMessage.not()
    }

    /**
     * Serializable navigation arguments: the phone number, and whether Zalo is the channel, which
     * defaults to false.
     */
    @Serializable
    data class Extra(
        val phone: String,
        val isZalo: Boolean = false
    ) : SerializeExtra()
}
