/*
 * Sends a referral code through RewardRepository and publishes the outcome as a StateFlow of
 * ApiData that starts as Loading. Each call sets Loading and then runs the request in
 * viewModelScope. A success sets Success(true). Two known API error codes become fixed localized
 * messages, and any other failure is converted with toAppError.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import com.obvibex.io.onappdata.network.errors.OnHttpError
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.toAppError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LayoutApplyReferralCodeViewModel @Inject constructor(
    private val rewardRepository: RewardRepository,
) : ViewModel() {

    private val _applyReferralCodeState =
        MutableStateFlow<ApiData<Boolean>>(ApiData.Loading())
    val applyReferralCodeState: StateFlow<ApiData<Boolean>> = _applyReferralCodeState.asStateFlow()

    fun applyReferralCode(referralCode: String) {
        // Each attempt starts from Loading instead of the previous outcome, so a new result is
        // always a change of value for collectors.
        _applyReferralCodeState.value = ApiData.Loading()
        viewModelScope.launch {
            val result = rewardRepository.applyReferralCode(referralCode)
            // A Result is either a success or a failure, so only one of this block and onFailure
            // sets the final state.
            if (result.isSuccess) {
                _applyReferralCodeState.value = ApiData.Success(true)
            }
            result.onFailure { error ->
                val errorCode = (error as? OnHttpError)?.apiErrorCode
                when (errorCode) {
                    // The server code is compared with the enum constant's name, so an
                    // apiErrorCode of "INVALID_REFERRAL_CODE" selects this branch.
                    ONErrorCode.INVALID_REFERRAL_CODE.name -> {
                        _applyReferralCodeState.value =
                            ApiData.Failed(AppErrors.CustomError(getString(R.string.wrong_referral_code)))
                    }

                    ONErrorCode.USER_ALREADY_APPLY_REFERRAL_CODE.name -> {
                        _applyReferralCodeState.value =
                            ApiData.Failed(AppErrors.CustomError(getString(R.string.wrong_referral_code_user_already)))
                    }

                    else -> {
                        // Any other error is passed on through the general toAppError conversion.
                        _applyReferralCodeState.value = ApiData.Failed(error.toAppError)
                    }
                }
            }
        }
    }

}
