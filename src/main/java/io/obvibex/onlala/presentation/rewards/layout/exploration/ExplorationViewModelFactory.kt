/*
 * Builds LayoutExplorationViewModel with the injected RewardRepository and hands any other class
 * to the interface's default create.
 */
package io.obvibex.onlala.presentation.rewards.layout.exploration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.obvibex.onlala.domain.repositories.RewardRepository
import javax.inject.Inject

class ExplorationViewModelFactory @Inject constructor(
    private val rewardRepository: RewardRepository
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Compares by exact class, so a subclass falls through; the unchecked cast holds because
        // the classes match.
        return if (modelClass == LayoutExplorationViewModel::class.java) {
            LayoutExplorationViewModel(rewardRepository) as T
        } else {
            super.create(modelClass)
        }
    }
}
