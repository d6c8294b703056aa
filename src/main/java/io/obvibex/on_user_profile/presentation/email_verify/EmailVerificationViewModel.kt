/*
 * Drives an email one-time-code screen: it asks the profile repository to send or check a code for
 * VerificationType.EMAIL and exposes the outcomes as state flows. A successful send starts a
 * countdown to the code's expiry, which publishes the remaining time as hh:mm:ss text each second
 * and an empty string at the end. Only one timer exists at a time, because starting a new one
 * cancels the old one and onCleared stops it. Failures surface as API error codes in
 * requestOtpError or errorMessage.
 */
package io.obvibex.on_user_profile.presentation.email_verify

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.constant.VerificationType
import com.obvibex.io.onappdata.network.errors.OnHttpError
import dagger.hilt.android.lifecycle.HiltViewModel
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.on_user_profile.domain.repositories.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EmailVerificationViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Holds the countdown text, which becomes an empty string once the timer finishes.
     */
    internal val _otpState: MutableStateFlow<StateData<String>> = mutableStateFlow()
    val otpState: StateFlow<StateData<String>> = _otpState.asStateFlow()

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage.asStateFlow()

    private val _verifyResult: MutableStateFlow<StateData<Boolean>> = mutableStateFlow()
    val verifyResult: StateFlow<StateData<Boolean>> = _verifyResult.asStateFlow()

    private val _requestOtpError: MutableStateFlow<StateData<String>> = mutableStateFlow()
    val requestOtpError: StateFlow<StateData<String>> = _requestOtpError.asStateFlow()

    /**
     * Replaced on every countdown start and cancelled on clear, so no timer keeps posting after
     * the ViewModel is gone.
     */
    private var resendOtpTimer: CountDownTimer? = null

    // Timing constant
    private val oneMilliSecond = 1000L
    private val oneMinuteInMillisSecond = 60 * 1000L
    private val oneHourInMillisSecond = 60 * oneMinuteInMillisSecond


    fun requestOtp(email: String) {
        viewModelScope.launch {
            val result = profileRepository.requestOTP(VerificationType.EMAIL, email)
            if (result.isSuccess) {
                val otpResult = result.getOrNull()
                if (otpResult != null) {
                    countDownTimeExpired(otpResult.expiredAt)
                }
            }

            // Any failure, including one that is not HTTP, posts a fallback message when no API
            // error code is available.
            result.exceptionOrNull()?.run {
                val error = this as? OnHttpError
                _requestOtpError.postValue(error?.apiErrorCode ?: "Something went wrong")
            }
        }
    }

    fun countDownToExpiredTime(expiredAt: Long) {
        countDownTimeExpired(expiredAt)
    }

    fun verifyOtp(otp: String) {
        viewModelScope.launch {
            // Clears the previous message before the call so a stale error is not shown. A failure
            // that is not an OnHttpError with a code leaves the message empty.
            _errorMessage.value = ""
            val result = profileRepository.verifyOTP(VerificationType.EMAIL, otp)
            if (result.isSuccess) {
                _verifyResult.postValue(result.getOrThrow())
            }
            result.exceptionOrNull()?.run {
                val error = this as? OnHttpError
                error?.apiErrorCode?.let { _errorMessage.value = it }
            }
        }
    }

    fun setError(error: String) {
        _errorMessage.value = error
    }

    override fun onCleared() {
        resendOtpTimer?.cancel()
        resendOtpTimer = null
        super.onCleared()
    }

    /**
     * Treats expiredAt as an epoch time in milliseconds, and the remaining span is its distance
     * from now.
     */
    private fun countDownTimeExpired(expiredAt: Long) {
        resendOtpTimer?.cancel()
        resendOtpTimer = object : CountDownTimer(
            expiredAt - System.currentTimeMillis().coerceAtLeast(0),
            oneMilliSecond
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val timePublish = formatTimeExpired(millisUntilFinished)
                _otpState.postValue(timePublish)
            }

            override fun onFinish() {
                _otpState.postValue("")
            }
        }.start()
    }

    /**
     * Splits a millisecond span into hours, minutes and seconds, so 3,725,000 gives 01:02:05.
     * Hours wrap at 24, so a span over a day loses whole days.
     */
    private fun formatTimeExpired(expiredAt: Long): String {
        val hh: Int = ((expiredAt / oneHourInMillisSecond) % 24).toInt()
        val minutes: Int = ((expiredAt / oneMinuteInMillisSecond) % 60).toInt()
        val seconds: Int = ((expiredAt / oneMilliSecond) % 60).toInt()
        return String.format("%02d:%02d:%02d", hh, minutes, seconds)
    }
}
