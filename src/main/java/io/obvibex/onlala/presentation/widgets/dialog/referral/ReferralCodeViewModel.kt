/*
 * Drives a referral-code dialog: it loads the loyalty configuration for referral input points and
 * submits a code, publishing both outcomes as StateFlows of ApiData. Calling init starts the
 * configuration fetch and, if the user already applied a code, marks the apply state Success(true)
 * without a server call. applyReferralCode resets the apply state to Loading, then maps the
 * repository Result to Success or Failed, turning two known server error codes into localized
 * messages.
 */
package io.obvibex.onlala.presentation.widgets.dialog.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.loyalty.LoyaltyConfiguration
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyConfigurationKey
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import com.obvibex.io.onappdata.network.errors.OnHttpError
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.extensions.getString
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReferralCodeViewModel @Inject constructor(private val rewardRepository: RewardRepository) :
    ViewModel() {


    /**
     * Starts as Loading, so until init or applyReferralCode changes it the UI sees a pending state
     * rather than an idle one.
     */
    private val _applyReferralCodeState = MutableStateFlow<ApiData<Boolean>>(ApiData.Loading())
    val applyReferralCodeState = _applyReferralCodeState.asStateFlow()

    private val _configurationState = MutableStateFlow<ApiData<LoyaltyConfiguration?>>(ApiData.Loading())
    val configurationState = _configurationState.asStateFlow()

    /**
     * A null or false isUserApplied leaves the apply state at Loading.
     */
    fun init(isUserApplied: Boolean?) {
        getConfiguration()
        if (isUserApplied == true) {
            _applyReferralCodeState.value = ApiData.Success(true)
        }
    }
    fun applyReferralCode(referralCode: String) {
        _applyReferralCodeState.value = ApiData.Loading()
        viewModelScope.launch {
            // A Result holds either a value or an exception, so only one of the two branches below
            // runs.
            rewardRepository.applyReferralCode(referralCode).run {
                if (isSuccess) {
                    _applyReferralCodeState.value = ApiData.Success(true)
                }
                exceptionOrNull()?.run {
                    // Compares the server code with the enum name, so an apiErrorCode of
                    // "INVALID_REFERRAL_CODE" yields the wrong_referral_code message; exceptions
                    // that are not OnHttpError fall through to the generic mapping.
                    if ((this as? OnHttpError)?.apiErrorCode == ONErrorCode.INVALID_REFERRAL_CODE.name) {
                        //INVALID_REFERRAL_CODE
                        _applyReferralCodeState.value = ApiData.Failed(
                            AppErrors.CustomError(getString(R.string.wrong_referral_code))
                        )
                    } else if ((this as? OnHttpError)?.apiErrorCode == ONErrorCode.USER_ALREADY_APPLY_REFERRAL_CODE.name) {
                        //USER_ALREADY_APPLY_REFERRAL_CODE
                        _applyReferralCodeState.value = ApiData.Failed(
                            AppErrors.CustomError(getString(R.string.wrong_referral_code_user_already))
                        )
                    } else {
                        // Any other failure, including exceptions that are not OnHttpError, is
                        // converted with toAppError.
                        _applyReferralCodeState.value = ApiData.Failed(
                            toAppError
                        )
                    }
                }
            }
        }
    }

    private fun getConfiguration() {
        viewModelScope.launch {
            // The configuration type is nullable, so a successful fetch may publish Success(null).
            rewardRepository.getConfiguration(LoyaltyConfigurationKey.INPUT_REFERRAL_POINT).run {
                if (isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was just checked.
                    _configurationState.value = ApiData.Success(getOrThrow())
                }
                exceptionOrNull()?.run {
                    _configurationState.value = ApiData.Failed(toAppError)
                }
            }
        }
    }
}
