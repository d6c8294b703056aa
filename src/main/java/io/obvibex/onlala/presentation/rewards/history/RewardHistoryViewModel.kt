/*
 * Passes the repository's wallet state to the history screen and starts refreshes. fetchUserWallet
 * only launches getUser in the background, and its results reach the screen through the wallet
 * flow.
 */
package io.obvibex.onlala.presentation.rewards.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.repositories.WalletDataHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class RewardHistoryViewModel @Inject constructor(
    private val rewardRepository: RewardRepository
) : ViewModel() {

    /**
     * This is the repository's own flow, so any update the repository makes to it appears here.
     */
    val wallet: StateFlow<WalletDataHolder> = rewardRepository.wallet

    fun fetchUserWallet() {
        launchInDefault(viewModelScope) {
            rewardRepository.getUser()
        }
    }

}
