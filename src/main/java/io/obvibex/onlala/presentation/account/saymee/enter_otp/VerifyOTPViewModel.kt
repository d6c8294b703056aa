/*
 * Drives the OTP screen for a phone number decoded from saved state. verifyOTP checks the code. On
 * a true result it writes the number into the cached user profile, and the verify state becomes
 * Success only after that update succeeds. requestOTP sends a new code by Zalo or another channel
 * and, on success, restarts the countdown that the UI observes to lock resending. One timer is
 * started at construction, replaced on each restart and cancelled in onCleared.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_otp

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.auth.extensions.formatPhoneNumber
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.domain.repositories.ProfileRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

class VerifyOTPViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the one active timer, so a restart can cancel the previous timer before replacing it.
     */
    private var countDown: CountDownTimer? = null

    /**
     * A missing key and a decoding error both end in the exception, so the view model cannot be
     * built without valid extras.
     */
    private val extra = savedStateHandle.get<String>("FRAGMENT_EXTRA_DATA")?.let {
        try {
            json.decodeFromString<VerifyOTPFragment.Extra>(it)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } ?: throw IllegalArgumentException("Missing arguments for VerifyOTPFragment")

    private val _verifyOTPState = mutableStateFlow<ApiData<Boolean>>()
    private val verifyOTPState = _verifyOTPState.asStateFlow()

    private val _requestOTPState = mutableStateFlow<ApiData<Boolean>>()
    private val requestOTPState = _requestOTPState.asStateFlow()

    /**
     * Starts at 31 to match the default countdown length before the first tick arrives.
     */
    private val _remainSendOTP = MutableStateFlow(31L)
    private val remainSendOTP = _remainSendOTP.asStateFlow()

    /**
     * Starts from the channel in the extras and is overwritten by every requestOTP call, so isZalo
     * reports the channel last asked for.
     */
    private val _isSendZalo = MutableStateFlow(extra.isZalo)

    /**
     * Resending stays locked from construction until the countdown reaches 0.
     */
    init {
        startCountDownLockRequestOTP()
    }
    fun getPhoneNumber() = extra.phone
    fun isZalo() = _isSendZalo.value
    fun getVerifyOTPState(): StateFlow<StateData<ApiData<Boolean>>> = verifyOTPState
    fun getRequestOTPState(): StateFlow<StateData<ApiData<Boolean>>> = requestOTPState
    fun getRemainSendOTP(): StateFlow<Long> = remainSendOTP

    fun verifyOTP(code: String) = viewModelScope.launchInDefault {
        _verifyOTPState.postValue(ApiData.Loading())
        val result = authRepository.verifyOTP(getPhoneNumber(), code)
        // An exception posts its mapped error and skips the success branch. A false result posts
        // NO_CONNECTION. A true result leaves the state at Loading until saveSaymeePhone posts the
        // outcome.
        result.exceptionOrNull()?.let {
            _verifyOTPState.postValue(ApiData.Failed(it.toAppError))
        }
        if (result.isSuccess) {
            val data = result.getOrThrow()
            if (data) {
                saveSaymeePhone()
            } else {
                _verifyOTPState.postValue(ApiData.Failed(AppErrors.NO_CONNECTION))
            }
        }
    }

    fun requestOTP(phoneNumber: String, isZalo: Boolean) {
        // Set before the request, so isZalo reflects the new channel even if the request fails.
        _isSendZalo.value = isZalo
        _requestOTPState.postValue(ApiData.Loading())
        viewModelScope.launch {
            val result = authRepository.requestOTP(phoneNumber, isZalo)
            if (result.isSuccess) {
                // The countdown restarts only on a true response. The Success payload carries the
                // channel that was used.
                if (result.getOrThrow()) {
                    startCountDownLockRequestOTP()
                    _requestOTPState.postValue(ApiData.Success(isZalo))
                } else {
                    _requestOTPState.postValue(ApiData.Failed(AppErrors.NO_CONNECTION))
                }
            }
            result.exceptionOrNull()?.also {
                _requestOTPState.postValue(ApiData.Failed(it.toAppError))
            }
        }
    }

    /**
     * Save Saymee phone number
     */
    private fun saveSaymeePhone() = viewModelScope.launchInDefault {
        // With no cached profile there is nothing to update, so verification ends as a
        // NO_CONNECTION failure.
        val profile = CommonState.userProfile.value?.copy(phoneNumber = getPhoneNumber().formatPhoneNumber()) ?: run {
            _verifyOTPState.postValue(ApiData.Failed(AppErrors.NO_CONNECTION))
            return@launchInDefault
        }
        val result = profileRepository.updateProfile(profile, true)
        if (result.isSuccess) {
            // Success is posted only after a 2000 ms pause, and the tracking event follows it.
            delay(2000)
            _verifyOTPState.postValue(ApiData.Success(true))
            //TRACKING
            TrackingGateway.saymeeNumberVerified(saymeeNumber = getPhoneNumber().formatPhoneNumber(), isActivated = true)
        }
        result.exceptionOrNull()?.let {
            _verifyOTPState.postValue(ApiData.Failed(it.toAppError))
        }
    }

    /**
     * Start Lock Request OTP
     */
    private fun startCountDownLockRequestOTP(pendingTime: Long = 31L * 1000) {
        countDown?.cancel()
        countDown = object : CountDownTimer(pendingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 30,999 ms left shows as 30. onFinish writes 0
                // because the ticks alone need not reach it.
                _remainSendOTP.value = millisUntilFinished / 1000
            }
            override fun onFinish() {
                _remainSendOTP.value = 0L
            }
        }.start()
    }

    override fun onCleared() {
        // Stops the timer so it no longer writes to the flow after the view model is cleared.
        countDown?.cancel()
        countDown = null
        super.onCleared()
    }



}
