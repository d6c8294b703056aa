/*
 * Requests an email one-time code through the profile repository and publishes the outcome as a
 * pair: the expiry time on success, or the API error code on failure.
 */
package io.obvibex.on_user_profile.presentation.update_fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.constant.VerificationType
import com.obvibex.io.onappdata.network.errors.OnHttpError

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.on_user_profile.domain.repositories.ProfileRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : ViewModel() {
    /**
     * First is the expiry time and second the error code; at most one of them is set in any posted
     * pair.
     */
    private val _otpResponse = mutableStateFlow<Pair<Long?, String?>>()
    val otpResponse = _otpResponse.asStateFlow()

    fun requestOtp(email: String) {
        // Runs in viewModelScope, so the request ends when the view model is cleared; a failure
        // that is not an OnHttpError posts a pair of two nulls.
        viewModelScope.launch {
            profileRepository
                .requestOTP(
                    verificationType = VerificationType.EMAIL,
                    value = email
                )
                .onSuccess { response ->
                    _otpResponse.postValueOnce(Pair(response?.expiredAt, null))
                }
                .onFailure { exception ->
                    _otpResponse.postValue(Pair(null, (exception as? OnHttpError)?.apiErrorCode))
                }
        }
    }
}
