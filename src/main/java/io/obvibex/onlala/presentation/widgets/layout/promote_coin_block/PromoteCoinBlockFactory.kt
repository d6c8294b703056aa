/*
 * Supplies view models for the promote-coin block: a request for LayoutPromoteCoinBlockViewModel
 * gets a new instance holding the injected InAppPurchaseUseCase, and any other class falls through
 * to the default factory behaviour.
 */
package io.obvibex.onlala.presentation.widgets.layout.promote_coin_block

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase
import javax.inject.Inject

class PromoteCoinBlockFactory @Inject constructor(
    private val inAppPurchaseUseCase: InAppPurchaseUseCase,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            LayoutPromoteCoinBlockViewModel::class.java -> LayoutPromoteCoinBlockViewModel(
                inAppPurchaseUseCase
            )
            else -> super.create(modelClass)
        } as T
    }
}
