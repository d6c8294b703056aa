/*
 * Collects a phone number, checks it locally against a regex and a prefix list from the shared app
 * config, and then asks the view model for an OTP. The view model's requestOTPState flow drives
 * the loading dialog, the inline error text and navigation. The link text under the field changes
 * between a registration link and a store-location link, depending on the latest result. On
 * success the fragment removes itself from the back stack and opens the OTP verification screen
 * with the formatted number.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_phone

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvibex.io.onappdata.OnAppData
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.auth.databinding.FragmentPhoneLoginBinding
import io.obvibex.auth.extensions.formatPhoneNumber
import io.obvibex.auth.extensions.hideSoftKeyboard
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.setOnClickNavBack
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.extensions.clickSpan
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.account.saymee.enter_otp.VerifyOTPFragment
import io.obvibex.onlala.presentation.widgets.dialog.LoadingDialog
import io.obvibex.onlala.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

// Asks the user for their Saymee phone number and requests an OTP when the number is valid

@AndroidEntryPoint
class EnterPhoneFragment : Hilt_EnterPhoneFragment<FragmentPhoneLoginBinding>() {
    /**
     * setupUI reads this as viewModel.extra.initPhone to prefill the field; a null value shows an
     * empty field.
     */
    @Serializable
    data class Extra(val initPhone: String?) : SerializeExtra()

    /**
     * Lazy, so findNavController is only looked up on first use in navToVerifyOTP, while the
     * fragment is attached.
     */
    private val navController by lazy { findNavController() }
    private val viewModel by viewModels<EnterPhoneViewModel>()

    private fun getPurpleColor() = ResourcesCompat.getColor(resources, R.color.perfume, null)

    // region saymee phone registration
    private val registerSaymeeSpan by lazy {
        // The three spans start at normalString.length, so they cover the separating space as well
        // as the link text. For example, a 10-char message and an 8-char link give a 19-char
        // fullText, and the spans cover 10..19. The builder is copied into a SpannedString, so
        // each setText call reuses one finished value.
        val spannableStringBuilder = SpannableStringBuilder()
        val normalString = getString(R.string.do_not_have_saymee_yet)
        val clickableString = getString(R.string.go_to_saymee)
        val fullText = "$normalString $clickableString"
        spannableStringBuilder.append(fullText)
        spannableStringBuilder.setSpan(clickSpan { activity?.let { it.openBrowser(Constants.SAYMEE_REGISTRATION_URL) } }, normalString.length, fullText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), normalString.length, fullText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(getPurpleColor()), normalString.length, fullText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        SpannedString(spannableStringBuilder)
    }
    // endregion

    // region saymee phone activation
    private val activeSaymeeSpan by lazy {
        // Same span layout as registerSaymeeSpan, but a newline separates the two strings, so the
        // store link sits on its own line.
        val spannableStringBuilder = SpannableStringBuilder()
        val normalString = getString(R.string.request_activate_saymee_number_msg)
        val clickableString = getString(R.string.see_location)
        val fullText = "$normalString\n$clickableString"
        spannableStringBuilder.append(fullText)
        spannableStringBuilder.setSpan(clickSpan { activity?.let { it.openBrowser(Constants.SAYMEE_STORE_PICKER_URL) } }, normalString.length, fullText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), normalString.length, fullText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(getPurpleColor()), normalString.length, fullText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        SpannedString(spannableStringBuilder)
    }
    // endregion

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhoneLoginBinding {
        return FragmentPhoneLoginBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)

        // Each emission first puts back the registration link. The activation link therefore only
        // stays visible after a PHONE_NUMBER_INACTIVE failure, until the next state arrives.
        viewModel.requestOTPState.collectData(scope) { state ->
            binding.tvRegisterSaymee.setText(registerSaymeeSpan) // reset normal hint text after each request

            when (state) {
                is ApiData.Success -> {
                    activity?.run { LoadingDialog.hide(this) }
                    // The success payload is passed on as the isZalo flag of the verification
                    // screen.
                    navToVerifyOTP(state.data)
                }

                is ApiData.Failed -> {
                    activity?.run { LoadingDialog.hide(this) }
                    val error = state.error
                    when {
                        (error is AppErrors.PHONE_NUMBER_INACTIVE) -> {
                            // The error's message is used as a string resource id. When it is
                            // null, the generic OTP failure text is shown instead.
                            val errorMessage = state.error.message
                            val errorMessageRes = errorMessage ?: R.string.error_message_send_otp_failed
                            setError(getString(errorMessageRes))
                            binding.tvRegisterSaymee.setText(activeSaymeeSpan)
                        }
                        else -> {
                            // PHONE_NUMBER_EXISTED is the only other error that supplies its own
                            // message. Every other failure shows the generic text.
                            val errorMessage = if (error is AppErrors.PHONE_NUMBER_EXISTED) error.message else null
                            val errorMessageRes = errorMessage ?: R.string.error_message_send_otp_failed
                            setError(getString(errorMessageRes))
                        }
                    }
                }

                else -> {
                    // Any state that is neither Success nor Failed shows the loading dialog.
                    activity?.run { LoadingDialog.show(this) }
                }
            }
        }
    }

    private fun setupUI() {
        binding.ivTop.setImageResource(R.drawable.ic_round_saymee)
        binding.edtPhoneNumber.setText(viewModel.extra.initPhone ?: "")
        binding.tvTitle.setText(R.string.enter_your_saymee_phone_number)
        binding.tvSubTitle.setText(R.string.subtitle_input_saymee_phone_number)
        binding.tvRegisterSaymee.setText(registerSaymeeSpan)
        binding.tvRegisterSaymee.visibility = View.VISIBLE
        // Click spans only receive taps with LinkMovementMethod set. The transparent highlight
        // hides the background that would otherwise flash on a tap.
        binding.tvRegisterSaymee.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterSaymee.highlightColor = Color.TRANSPARENT
        binding.btnBack.setOnClickNavBack()
        binding.btnRequestOTP.setThrottleClickListener { onRequestOTPCodeClicked() }
    }

    private fun navToVerifyOTP(isZalo: Boolean) {
        // The number is read from the field again at navigation time, so any edits made while the
        // request ran are what gets sent. Null text becomes "".
        val phoneNumber = binding.edtPhoneNumber.text?.toString()?.formatPhoneNumber() ?: ""
        val extra = VerifyOTPFragment.Extra(phoneNumber, isZalo)
        // Popping first means Back from the verification screen skips this one.
        navController.popBackStack()
        navController.navigate(R.id.fragmentSaymeeVerifyOTP, extra.args())
    }

    private fun onRequestOTPCodeClicked() {
        // The number is formatted before validation, so the same string is both checked and sent
        // to the view model.
        val phoneNumber = binding.edtPhoneNumber.text.toString().formatPhoneNumber()
        val isValidPhoneNumber = isValidPhoneNumber(phoneNumber)
        // Valid input passes null here, which clears any earlier error.
        setError(if (isValidPhoneNumber) null else getString(R.string.message_saymee_phone_number_invalid))
        if (isValidPhoneNumber) {
            activity?.run { hideSoftKeyboard() }
            viewModel.requestOTPGateway(phoneNumber, true)
        } else {
            // reset normal hint text after each request
            binding.tvRegisterSaymee.setText(registerSaymeeSpan)
        }
    }

    private fun isValidPhoneNumber(number: String?): Boolean {
        if (number.isNullOrBlank()) return false
        // matches() requires the whole string to fit: a 0, 84 or +84 prefix followed by 9 or 10
        // digits. For example, "0912345678" is matched as "0" plus 9 digits.
        val regex = Regex("^(((\\+|)84)|0)+([0-9]{9,10})\\b")
        return regex.matches(number) && isSaymeeNumber(number)
    }

    private fun isSaymeeNumber(phone: String): Boolean {
        // Matching uses startsWith on the formatted number, so the prefixes must be in the same
        // form. If the config or its list is null, the result is false and every number is
        // rejected.
        return OnAppData.config.data?.listPrefixPhoneNumberOfSaymee?.any { phone.startsWith(it) } == true
    }

    private fun setError(error: String?) {
        // A blank string counts as no error. INVISIBLE rather than GONE keeps the error row's
        // space, so the layout does not shift when an error appears.
        val hasError = !error.isNullOrBlank()
        binding.edtPhoneNumber.isSelected = hasError
        binding.tvError.text = error
        binding.tvError.visibility = if (hasError) View.VISIBLE else View.INVISIBLE
    }
}
