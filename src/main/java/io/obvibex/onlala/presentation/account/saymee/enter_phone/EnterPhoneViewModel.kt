/*
 * Runs the phone-entry step of sign-in. It reads the screen's arguments from saved state, requests
 * a one-time password for a number and publishes the outcome through requestOTPState.
 * requestOTPGateway is the entry point: it posts Loading, checks Saymee numbers with
 * AuthRepository.verify, then hands off to requestOTP. requestOTP maps the repository result to
 * Success or to a Failed AppErrors value.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_phone

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.network.errors.OnHttpError
import io.obvibex.auth.OnAuth
import io.obvibex.auth.extensions.formatPhoneNumber
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

class EnterPhoneViewModel @Inject constructor(
  private val authRepository: AuthRepository,
  savedStateHandle: SavedStateHandle
) : ViewModel() {

  /**
   * A missing key and an undecodable string both end in the IllegalArgumentException, so
   * construction fails instead of leaving extra unset.
   */
  val extra: EnterPhoneFragment.Extra = savedStateHandle.get<String>("FRAGMENT_EXTRA_DATA")?.let {
    try {
      json.decodeFromString<EnterPhoneFragment.Extra>(it)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  } ?: throw IllegalArgumentException("Missing arguments for EnterPhoneFragment")

  private val _requestOTPState: MutableStateFlow<StateData<ApiData<Boolean>>> = mutableStateFlow()
  val requestOTPState: StateFlow<StateData<ApiData<Boolean>>> = _requestOTPState.asStateFlow()

  fun requestOTPGateway(phoneNumber: String, isZalo: Boolean) {
    // Loading is posted before the coroutine starts, so observers see it even while verification
    // is still running.
    _requestOTPState.postValue(ApiData.Loading())
    viewModelScope.launch {
      // Saymee numbers must pass verification before an OTP is requested
      if (OnAuth.isValidSaymeeNumber(phoneNumber)) {
        val result = authRepository.verify(phoneNumber)
        // A failed verify call gives null here, so it is handled the same as a false answer.
        if (result.getOrNull() == true) {
          requestOTP(phoneNumber, isZalo)
        } else {
          _requestOTPState.postValue(ApiData.Failed(AppErrors.PHONE_NUMBER_INACTIVE))
          TrackingGateway.saymeeNumberVerified(phoneNumber.formatPhoneNumber(), false)
        }
      } else {
        requestOTP(phoneNumber, isZalo)
      }
    }
  }

  private fun requestOTP(phoneNumber: String, isZalo: Boolean) {
    viewModelScope.launch {
      val result = authRepository.requestOTP(phoneNumber, isZalo)
      if (result.isSuccess) {
        if (result.getOrThrow()) {
          // Success carries isZalo, so the observer learns which channel was requested.
          _requestOTPState.postValue(ApiData.Success(isZalo))
        } else {
          _requestOTPState.postValue(ApiData.Failed(AppErrors.NO_CONNECTION))
        }
      }
      // exceptionOrNull is non-null only when isSuccess was false, so only one of the two blocks
      // posts a state.
      result.exceptionOrNull()?.let { error ->
        val errorData = if (error is OnHttpError && error.statusCode == ERROR_CODE_PHONE_NUMBER_EXISTED) {
          AppErrors.PHONE_NUMBER_EXISTED
        } else {
          // Errors that toAppError cannot map also fall back to PHONE_NUMBER_EXISTED.
          error.toAppError ?: AppErrors.PHONE_NUMBER_EXISTED
        }
        _requestOTPState.postValue(ApiData.Failed(errorData))
      }
    }
  }

  companion object {
    /**
     * 409 is the HTTP Conflict status, read here as the number already being registered.
     */
    private const val ERROR_CODE_PHONE_NUMBER_EXISTED = 409
  }
}
