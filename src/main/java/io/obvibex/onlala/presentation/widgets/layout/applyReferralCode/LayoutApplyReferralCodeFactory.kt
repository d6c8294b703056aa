/*
 * Builds LayoutApplyReferralCodeViewModel with the injected RewardRepository.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.obvibex.onlala.domain.repositories.RewardRepository
import javax.inject.Inject

/**
 * Only LayoutApplyReferralCodeViewModel is built here; any other class goes to the interface's
 * default create.
 */
class LayoutApplyReferralCodeFactory @Inject constructor(
    private val rewardRepository: RewardRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // when compares Class objects by equality, so only that exact class matches and a subclass
        // goes to super.create; the unchecked cast to T holds because the built object's class is
        // the one requested.
        return when (modelClass) {
            LayoutApplyReferralCodeViewModel::class.java -> LayoutApplyReferralCodeViewModel(
                rewardRepository
            )
            else -> super.create(modelClass)
        } as T
    }
}
