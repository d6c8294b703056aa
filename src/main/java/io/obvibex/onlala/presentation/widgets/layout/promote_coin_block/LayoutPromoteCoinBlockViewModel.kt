/*
 * Holds the product list state for the promote coin block and fills it from InAppPurchaseUseCase
 * when the layout is bound.
 */
package io.obvibex.onlala.presentation.widgets.layout.promote_coin_block

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase
import io.obvibex.onlala.extensions.toAppError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LayoutPromoteCoinBlockViewModel @Inject constructor(
    private val inAppPurchaseUseCase: InAppPurchaseUseCase,
) : ViewModel() {

    /**
     * Starts as Loading and is never set back to it, so a refetch keeps the previous result until
     * the new one arrives.
     */
    private val _iapProducts: MutableStateFlow<ApiData<List<IapProduct>>> =
        MutableStateFlow(ApiData.Loading())
    val iapProducts: StateFlow<ApiData<List<IapProduct>>> = _iapProducts.asStateFlow()

    fun bindLayout() {
        fetchIapProducts()
    }

    /**
     * Runs in viewModelScope, so the fetch is cancelled if the view model is cleared; failures
     * become ApiData.Failed through toAppError.
     */
    private fun fetchIapProducts() = viewModelScope.launch {
        inAppPurchaseUseCase.getProducts()
            .onSuccess { _iapProducts.value = ApiData.Success(it) }
            .onFailure { _iapProducts.value = ApiData.Failed(error = it.toAppError) }
    }
}
