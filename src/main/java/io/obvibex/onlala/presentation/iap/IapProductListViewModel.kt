/*
 * Exposes the in-app product list and the user's loyalty wallet to the UI as state flows. Products
 * are fetched through the purchase use case, and the reward repository's wallet is mapped into
 * Loading, Failed or Success. Calling init fills the products flow, while the buy and
 * purchase-flow calls pass straight through to the use case.
 */
package io.obvibex.onlala.presentation.iap

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.ProductDetails
import com.obvibex.io.onappdata.model.loyalty.UserLoyalty

import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase
import io.obvibex.onlala.extensions.toAppError

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class IapProductListViewModel @Inject constructor(
    private val inAppPurchaseUseCase: InAppPurchaseUseCase,
    rewardRepository: RewardRepository,
) : ViewModel() {

    private val _products: MutableStateFlow<ApiData<List<IapProduct>>> = MutableStateFlow(ApiData.Loading())
    val products = _products.asStateFlow()
    /**
     * Sharing starts eagerly, so the wallet is collected from creation. Because the null check
     * comes first, a missing wallet reads as Loading even when a sync error is set.
     */
    val userLoyalty: StateFlow<ApiData<UserLoyalty>> = rewardRepository.wallet.map { walletHolder ->
        when {
            walletHolder.userWallet == null -> {
                ApiData.Loading()
            }
            walletHolder.lastSyncError != null -> {
                ApiData.Failed(walletHolder.lastSyncError.toAppError)
            }
            else -> {
                ApiData.Success(walletHolder.userWallet)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ApiData.Loading())
    
    /**
     * Each call launches a new job, returns it, and first resets the products to Loading.
     */
    fun init(reload: Boolean = false) = viewModelScope.launch {
        _products.value = ApiData.Loading()
        // A reload bypasses any cached product list
        val result = inAppPurchaseUseCase.getProducts(withCached = !reload)
        if (result.isSuccess) {
            val products = result.getOrNull()

            // A successful but null or empty list becomes Failed with EMPTY, so the UI never
            // receives a Success with no items.
            _products.value = if (products.isNullOrEmpty()) {
                ApiData.Failed(AppErrors.EMPTY)
            } else {
                ApiData.Success(products)
            }
        }
        // A Result holds either a value or an exception, so this branch runs only when the success
        // branch did not.
        result.exceptionOrNull()?.let {
            _products.value = ApiData.Failed(it.toAppError)
        }
    }

    fun buyIapProduct(activity: Activity, product: ProductDetails) = viewModelScope.launch {
        inAppPurchaseUseCase.buyProduct(activity, product)
    }

    /**
     * This is not launched in viewModelScope, so the caller's scope decides how long purchase
     * handling lasts.
     */
    fun handlePurchaseFlow(scope: CoroutineScope, activity: FragmentActivity) {
        inAppPurchaseUseCase.handlePurchaseFlow(scope, activity)
    }
}
