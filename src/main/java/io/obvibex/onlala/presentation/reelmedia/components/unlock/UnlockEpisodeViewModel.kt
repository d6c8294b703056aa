/*
 * Exposes the user's wallet state, whether any mission is still unclaimed, and the auto-unlock
 * preference to the unlock-episode screen. The wallet fetch and the mission check each run in
 * viewModelScope through launchInDefault, so they are cancelled with the ViewModel. Results reach
 * the UI through state flows rather than return values. The preference is read and written
 * straight through PreferencesRepository, with no coroutine.
 */
package io.obvibex.onlala.presentation.reelmedia.components.unlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus
import com.obvibex.io.onappdata.model.loyalty.status
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.repositories.WalletDataHolder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UnlockEpisodeViewModel @Inject constructor(
    private val rewardRepository: RewardRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    val wallet: StateFlow<WalletDataHolder> = rewardRepository.wallet

    private val _remainMission: MutableStateFlow<StateData<Boolean>> = mutableStateFlow<Boolean>()
    val remainMission: StateFlow<StateData<Boolean>> = _remainMission.asStateFlow()

    /**
     * A getter, so each read fetches the current preference instead of a value cached when the
     * ViewModel was built.
     */
    val autoUnlockEpisode: Boolean get() = preferencesRepository.autoUnlockEnabled

    /**
     * The fetched user is not used here; the returned Job lets the caller join or cancel the
     * request.
     */
    fun fetchUserWallet(): Job = launchInDefault(viewModelScope) {
        rewardRepository.getUser()
    }

    fun checkMissionStatus() {
        launchInDefault(viewModelScope) {
            // Only a successful result updates the flow, so a failure leaves the last posted value
            // in place; an empty mission list posts false, since any() finds no match.
            rewardRepository.getListMissions().onSuccess { missions ->
                // True while at least one mission has not been claimed yet
                _remainMission.postValue(missions.any { it.status != MissionStatus.CLAIMED })
            }
        }
    }

    fun updateAutoUnlockState(isSelected: Boolean) {
        preferencesRepository.autoUnlockEnabled = isSelected
    }
}
