/*
 * Drives the sign-in screens: social sign-in and phone OTP requests go to the authorization
 * service obtained from OnAuth, and their outcomes are mapped into StateFlows for the UI. Social
 * sign-in reports back through a callback, while phone results arrive on the service's
 * phoneSignInState, which the init block collects for the view model's lifetime. A request counter
 * fed by the phoneNumber setter and a single CountDownTimer together produce the lock flag and the
 * seconds-remaining value, with a short lock after each sent code and a long lock once repeated
 * requests reach the limit.
 */
package io.obvibex.auth.presentation

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.auth.OnAuth
import io.obvibex.auth.extensions.formatPhoneNumber
import io.obvibex.auth.models.InactivePhoneNumberError
import io.obvibex.auth.models.PhoneSignInState
import io.obvibex.auth.service.AuthorizationService
import io.obvibex.auth.service.SignInCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AuthViewModel : ViewModel() {
    /**
     * Read from OnAuth on every access rather than stored, so whichever service OnAuth currently
     * holds is the one used.
     */
    private val authorizationService: AuthorizationService
        get() = OnAuth.authorizationService

    /**
     * Set on any social or phone sign-in failure; nothing in this class clears it.
     */
    var hasRequestLoginFailed: Boolean = false
        private set

    private val _isRequestZNS = MutableStateFlow(true)
    val isRequestZNS = _isRequestZNS.asStateFlow()

    /**
     * Starts empty, so the first number entered does not count; entering the same number six times
     * in a row raises the count from 0 to 5 and starts the long lock.
     */
    var phoneNumber: String = ""
        private set(value) {
            // Repeated requests for the same number count towards the OTP request limit
            if (value == phoneNumber) _requestOTPCount.value += 1
            field = value
        }

    private var countDown: CountDownTimer? = null

    private val _requestOTPCount = MutableStateFlow(0L)

    private val _remainSendOTP = MutableStateFlow(0L)
    val remainSendOTP = _remainSendOTP.asStateFlow()

    private val _lockRequestOTP = MutableStateFlow(false)
    val lockRequestOTP = _lockRequestOTP.asStateFlow()

    private val _signInState = MutableStateFlow<SignInState>(SignInState.IDLE)
    val signInState = _signInState.asStateFlow()
    private val _requestOTPState: MutableStateFlow<OTPState> = MutableStateFlow(OTPState.IDLE)
    val requestOTPState = _requestOTPState.asStateFlow()

    fun resetOTPState() {
        _requestOTPState.value = OTPState.IDLE
    }

    fun resetSignInState() {
        _signInState.value = SignInState.IDLE
    }

    fun signInWithSocial(socialProvider: String) {
        _signInState.value = SignInState.Loading
        viewModelScope.launch {
            authorizationService.signInWithSocial(
                socialProvider,
                object : SignInCallback {
                    override fun onSuccess(data: String) {
                        _signInState.value = SignInState.Completed(data)
                    }

                    override fun onFailed(error: Throwable) {
                        hasRequestLoginFailed = true

                        _signInState.value = SignInState.Failed(error)
                    }

                    override fun onOperationCanceled() {
                        _signInState.value = SignInState.IDLE
                    }
                }
            )
        }
    }

    fun requestOTPGateway(
        phoneNumber: String,
        isRequestZNS: Boolean,
        shouldCheckActiveNumber: Boolean
    ) {
        this.phoneNumber = phoneNumber
        _isRequestZNS.value = isRequestZNS
        // Reset so that a following Send differs from the current value; StateFlow drops an
        // assignment equal to what it already holds, so a second Send in a row would not reach
        // collectors.
        _requestOTPState.value = OTPState.IDLE

        viewModelScope.launch {

            if (shouldCheckActiveNumber && OnAuth.isValidSaymeeNumber(phoneNumber)) {
                // A missing provider, a failed Result or a false result all count as an inactive
                // number.
                val isVerify = OnAuth.onAppDataAuth?.verify(phoneNumber)?.getOrNull() == true
                if (isVerify) requestOTP(phoneNumber, isRequestZNS) else {
                    _signInState.value = SignInState.Failed(InactivePhoneNumberError())
                    OnAuth.onAuthTracking?.saymeeNumberVerified(phoneNumber.formatPhoneNumber(), false)
                }
            } else requestOTP(phoneNumber, isRequestZNS)
        }
    }

    private fun requestOTP(phoneNumber: String, isRequestZNS: Boolean) {
        viewModelScope.launch {
            authorizationService.requestOTP(phoneNumber, isRequestZNS)
        }
    }

    fun verifyOTP(code: String) {
        _signInState.value = SignInState.Loading
        // The outcome is not returned here; it arrives on phoneSignInState and is mapped in the
        // init block.
        authorizationService.verifyOTP(
            code = code,
            phoneNumber = phoneNumber
        )
        // The number is reported as verified as soon as verification is requested, before any
        // result is known.
        viewModelScope.launch {
            if (OnAuth.isValidSaymeeNumber(phoneNumber)) {
                OnAuth.onAuthTracking?.saymeeNumberVerified(phoneNumber.formatPhoneNumber(), true)
            }
        }
    }

    private fun startCountDownLockRequestOTP(pendingTime: Long = TIMER_REQUEST_SMS) {
        _lockRequestOTP.value = true
        // Only one timer runs at a time; starting a lock cancels the previous one, so a long lock
        // replaces a running short one.
        countDown?.cancel()
        countDown = object : CountDownTimer(pendingTime, TIMER_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 30500 ms gives 30.
                _remainSendOTP.value = millisUntilFinished / TIMER_INTERVAL
            }

            override fun onFinish() {
                _lockRequestOTP.value = false
                // Clearing the count at the limit lets repeated requests be counted again from
                // zero after the long lock ends.
                if (_requestOTPCount.value >= MAX_REQUEST_OTP) _requestOTPCount.value = 0
            }
        }.apply {
            start()
        }
    }

    override fun onCleared() {
        // The timer is not bound to viewModelScope, so it is cancelled here to stop it updating
        // flows after the view model is cleared.
        countDown?.cancel()
        super.onCleared()
    }

    init {
        viewModelScope.launch {
            launch {
                // Each further increment at or above 5 restarts the long lock, since the count is
                // only cleared when a lock finishes with the count at the limit.
                _requestOTPCount.collectLatest { count ->
                    if (count >= MAX_REQUEST_OTP) startCountDownLockRequestOTP(TIMER_REQUEST_SMS_LONG)
                }
            }

            launch {
                authorizationService.phoneSignInState.collectLatest { state ->
                    when (state) {
                        is PhoneSignInState.Pending -> {
                            // A pending code clears Loading and, unless the long lock applies,
                            // starts the 31-second lock before the next request.
                            _signInState.value = SignInState.IDLE
                            _requestOTPState.value = OTPState.Send
                            if (_requestOTPCount.value < MAX_REQUEST_OTP) startCountDownLockRequestOTP()
                        }

                        is PhoneSignInState.Fail -> {
                            hasRequestLoginFailed = true

                            _signInState.value = SignInState.Failed(state.error)
                        }

                        is PhoneSignInState.Success -> {
                            _signInState.value = SignInState.Completed(state.data)
                        }

                        else -> {
                            // Any other phone state returns the sign-in state to IDLE.
                            _signInState.value = SignInState.IDLE
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val MAX_REQUEST_OTP = 5
        /**
         * Durations are in milliseconds: a 31 s short lock and a 301 s long lock, both ticking
         * once per second.
         */
        private const val TIMER_REQUEST_SMS = 31000L
        private const val TIMER_REQUEST_SMS_LONG = 301000L
        private const val TIMER_INTERVAL = 1000L
    }
}
