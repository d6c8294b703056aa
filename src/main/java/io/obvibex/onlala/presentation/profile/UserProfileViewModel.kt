/*
 * Builds the item list for a user profile screen and exposes it with a loading flag as state flows
 * for the UI to observe. The central step, updateProfileItems, rebuilds the whole list from the
 * current sign-in state, the cached profile, the wallet-derived loyalty state and the in-app
 * product state. Every fetch here (profile, loyalty, products) writes its result into shared
 * fields and then rebuilds or patches that list. initData starts the first round of loads, and
 * later changes to purchase, sign-in or loyalty state start further refreshes.
 */
package io.obvibex.onlala.presentation.profile

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus
import com.obvibex.io.onappdata.model.loyalty.UserLoyalty
import io.obvibex.core.domain.repositories.CoreAuthRepository
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.isEnabledShopping
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.domain.models.profile.UserProfile
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.domain.repositories.OrderRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.ProfileRepository
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase
import io.obvibex.onlala.extensions.toAppError
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Wraps auth, profile, reward, order and in-app purchase sources behind a single list flow; none
 * of the flows' values are persisted here, so state lives as long as the ViewModel.
 */
class UserProfileViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val preferencesRepository: PreferencesRepository,
    private val orderRepository: OrderRepository,
    private val rewardRepository: RewardRepository,
    private val inAppPurchaseUseCase: InAppPurchaseUseCase
) : ViewModel() {
    companion object {
        /**
         * Minimum time in milliseconds that a profile fetch takes before its result is shown.
         */
        private const val LOAD_PROFILE_ANIMATION_TIME = 1000
    }

    /**
     * Holds the current loyalty fetch so a new request can cancel one still running.
     */
    private var fetchLoyaltyJob: Job? = null
    /**
     * Set once the profile fetch starts; nothing in this class resets it.
     */
    private var isProfileInitialized: Boolean = false
    private var profile: UserProfile? = null
    private val _profileItems = MutableStateFlow<List<ProfileItem>>(listOf())
    val profileItems = _profileItems.asStateFlow()
    private val _loading = MutableStateFlow<Boolean>(false)
    val loading = _loading.asStateFlow()
    /**
     * Counts from the last fetchOrderStatus call; it stays empty until then, and a failed fetch
     * also leaves it empty.
     */
    private var orderStatusCountCached: Map<OrderStatus, Int> = mapOf()
    val userLoyalty: StateFlow<ApiData<UserLoyalty>> = rewardRepository.wallet
        .map { wallet ->
            when {
                // The null-wallet check comes first, so a sync error with no wallet still shows
                // Loading. An error with a wallet present shows Failed, even though a wallet
                // exists.
                wallet.userWallet == null -> ApiData.Loading()
                wallet.lastSyncError != null -> ApiData.Failed(
                    wallet.lastSyncError!!.toAppError
                )

                else -> ApiData.Success(wallet.userWallet!!)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ApiData.Loading())

    /**
     * Stays Loading until fetchIapProducts stores a success or a failure.
     */
    private val _iapProducts = MutableStateFlow<ApiData<List<IapProduct>>>(ApiData.Loading())

    /**
     * Shows "20" on the sign-in item until the repository emits its own value.
     */
    private val firstLoginPoint = rewardRepository.firstLoginPoint
        .stateIn(viewModelScope, SharingStarted.Eagerly, "20")

    fun getPrivatePolicyUrl(): String {
        // Any missing link in the config chain gives an empty string instead of null.
        return OnAppData.config.data?.privacyPolicy?.getDocumentUrlWith(
            version = preferencesRepository.acceptedTCVersion,
            languageCode = OnAppData.getDeviceLanguage(),
        )
            .orEmpty()
    }

    init {
        // Purchase success and sign-in changes trigger a loyalty refetch, and each loyalty change
        // rebuilds the list. Every registration gets the coroutine scope this launch opened.
        viewModelScope.launch {
            inAppPurchaseUseCase.purchaseSuccessAt.collectChanged(this) {
                fetchUserLoyalty()
            }
            CommonState.signInState.collectChanged(this) {
                fetchUserLoyalty()
            }
            userLoyalty.collectChanged(this) {
                updateProfileItems()
            }
        }
    }

    fun initData() {
        // The list is rebuilt first, so the screen gets items from current values right away. The
        // three fetches then rebuild it again as their results arrive.
        updateProfileItems()
        fetchUserLoyalty()
        fetchIapProducts()
    }

    fun updateProfileItems() {
        val list = ArrayList<ProfileItem>()

        // Anyone not signed in as USER sees the sign-in prompt. A signed-in user gets a header
        // built from the cached profile, which may still be null, and the first such rebuild
        // starts the profile fetch.
        if (authRepository.signInState != SignInState.USER) {
            list.add(ProfileItem.SignIn(firstLoginPoint.value))
        } else {
            list.add(ProfileItem.SignedUser(profile))

            if (isProfileInitialized.not()) {
                getUserProfile()
            }
        }

        list.add(ProfileItem.Gap)

        // Holds a snapshot of both flows at rebuild time, so the item only changes when the list
        // is rebuilt.
        list.add(ProfileItem.MyWallet(userLoyalty.value, _iapProducts.value))
        list.add(ProfileItem.Gap)
        list.add(ProfileItem.Referral)

        list.addAll(
            actionSections()
        )

        // The final order is header, Gap, MyWallet, Gap, Referral, then the action section.
        _profileItems.value = list
    }

    fun signIn() {
        viewModelScope.launch {
            // Brackets the sign-in call with the loading flag. The list is rebuilt afterwards so
            // that it reflects the new sign-in state.
            _loading.value = true
            (authRepository as CoreAuthRepository).signIn()
            updateProfileItems()
            _loading.value = false
        }
    }

    fun onUserProfileChange(userProfile: UserProfile?) {
        // Replaces the cached profile used by the SignedUser item.
        this.profile = userProfile
        updateProfileItems()
    }

    fun buyIapProduct(activity: Activity, product: ProductDetails) = viewModelScope.launch {
        inAppPurchaseUseCase.buyProduct(activity, product)
    }

    fun handlePurchaseFlow(scope: CoroutineScope, activity: FragmentActivity) {
        inAppPurchaseUseCase.handlePurchaseFlow(scope, activity)
    }

    /**
     * Returns one action section with six fixed entries.
     */
    private fun actionSections(): List<ProfileItem> {
        return listOf(
            ProfileItem.SectionAction(
                actions = listOf(
                    ProfileAction.AppSetting,
                    ProfileAction.GeneralPolicy,
                    ProfileAction.Term,
                    ProfileAction.Feedback,
                    ProfileAction.About,
                    ProfileAction.LanguageSetting,
                )
            )
        )
    }

    private fun getUserProfile() {
        // The flag is set before launching, so rebuilds that happen while the fetch is running do
        // not start a second fetch.
        isProfileInitialized = true

        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            val result = profileRepository.getAndSyncProfile()
            val endTime = System.currentTimeMillis()
            // A failed fetch yields null, which then clears the cached profile.
            val userProfile = result.getOrNull()

            // Keep the loading state visible for at least LOAD_PROFILE_ANIMATION_TIME ms
            if (endTime - startTime < LOAD_PROFILE_ANIMATION_TIME) {
                // The delay pads a fast fetch up to the minimum time. For example, a fetch that
                // takes 300 ms waits another 700 ms, while one that takes 1200 ms does not wait.
                delay(LOAD_PROFILE_ANIMATION_TIME - (endTime - startTime))
            }

            profile = userProfile
            updateProfileItems()
        }
    }

    /**
     * Produces one holder for each of four statuses in a fixed order. Any status missing from the
     * map gets a null count.
     */
    private fun generateOrderActionStatus(
        countState: Map<OrderStatus, Int> = emptyMap(),
    ): List<ProfileAction.OrderStatusDataHolder> {
        return listOf(
            ProfileAction.OrderStatusDataHolder(
                orderStatus = OrderStatus.WAITING_FOR_CONFIRM,
                count = countState[OrderStatus.WAITING_FOR_CONFIRM],
                iconRes = R.drawable.ic_waiting_confirm,
                titleRes = R.string.waiting_confirm_status_break_line
            ),
            ProfileAction.OrderStatusDataHolder(
                orderStatus = OrderStatus.WAITING_FOR_SHIPPING,
                count = countState[OrderStatus.WAITING_FOR_SHIPPING],
                iconRes = R.drawable.ic_waiting_for_shipping,
                titleRes = R.string.waiting_for_goods_status_break_line
            ),
            ProfileAction.OrderStatusDataHolder(
                orderStatus = OrderStatus.DELIVERING,
                count = countState[OrderStatus.DELIVERING],
                iconRes = R.drawable.ic_delivering,
                titleRes = R.string.shipping_status
            ),
            ProfileAction.OrderStatusDataHolder(
                orderStatus = OrderStatus.ORDER_DONE,
                count = countState[OrderStatus.ORDER_DONE],
                iconRes = R.drawable.ic_order_done,
                titleRes = R.string.delivered
            )
        )
    }

    internal fun fetchUserLoyalty() {
        // Cancelling first means only the newest request can schedule a retry.
        fetchLoyaltyJob?.cancel()
        fetchLoyaltyJob = viewModelScope.launch {
            rewardRepository.getUser()
            // Retry later while the user's devices are still being merged
            if (userLoyalty.value.error is AppErrors.USER_MERGING_DEVICE) {
                delay(10.seconds)
                fetchUserLoyalty()
            }
        }
    }

    private fun fetchIapProducts() = viewModelScope.launch {
        // A success or a failure is stored, and the list is rebuilt in either case.
        inAppPurchaseUseCase.getProducts().onSuccess {
            _iapProducts.value = ApiData.Success(it)
        }.onFailure {
            _iapProducts.value = ApiData.Failed(it.toAppError)
        }
        updateProfileItems()
    }

    fun fetchOrderStatus() {
        // Does nothing unless the user is signed in as USER and shopping is enabled.
        if (CommonState.signInState.value == SignInState.USER && isEnabledShopping) {
            viewModelScope.launch {
                orderStatusCountCached = orderRepository.getCountStatus().getOrNull() ?: mapOf()

                // Patches the current list in place instead of rebuilding it. Only action sections
                // that contain an OrderStatusMenu change, and every other item keeps its identity.
                _profileItems.value = _profileItems.value.map { item ->
                    if (item is ProfileItem.SectionAction &&
                        item.actions.find { it is ProfileAction.OrderStatusMenu } != null
                    ) {
                        item.copy(
                            actions = item.actions.map { action ->
                                if (action is ProfileAction.OrderStatusMenu) {
                                    val data = generateOrderActionStatus(orderStatusCountCached)
                                    // Passes the fresh holders as the copy's first constructor
                                    // parameter.
                                    action.copy(data)
                                } else {
                                    action
                                }
                            }
                        )
                    } else {
                        item
                    }
                }
            }
        }
    }
}
