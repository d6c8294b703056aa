/*
 * Holds the main screen's state as read-only StateFlows: the loaded menu list, the selected tab
 * index and whether to show the new-version popup. init runs the version check, the
 * pending-purchase verification and the loyalty configuration request as separate coroutines in
 * viewModelScope, so they may finish in any order. loadMainMenus fills the menu list. It picks a
 * starting tab only while the tab index is still negative, so after that tabSelected or an earlier
 * load owns the index.
 */
package io.obvibex.onlala.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyConfigurationKey

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.toSimpleDate
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.repositories.MenuRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase
import io.obvibex.onlala.extensions.onlala.isFullScreenMenu

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import io.obvibex.onlala.getAppVersionName

class MainViewModel @Inject constructor(
    private val menuRepository: MenuRepository,
    private val preferencesRepository: PreferencesRepository,
    private val inAppPurchaseUseCase: InAppPurchaseUseCase,
    private val rewardRepository: RewardRepository,
) : ViewModel() {
    private val _mainMenus = mutableStateFlow<List<Menu>>()
    val mainMenus: StateFlow<StateData<List<Menu>>> = _mainMenus.asStateFlow()

    /**
     * -1 means no tab has been chosen yet. loadMainMenus checks for a negative value to decide
     * whether to pick the starting tab.
     */
    private val _currentTab = MutableStateFlow(-1)
    val currentTab: StateFlow<Int> = _currentTab.asStateFlow()

    /**
     * Only checkAppVersion sets this, and it only sets it to true.
     */
    private val _showNewAppVersionPopup = MutableStateFlow(false)
    val showNewAppVersionPopup: StateFlow<Boolean> = _showNewAppVersionPopup.asStateFlow()

    fun init() {
        checkAppVersion()
        viewModelScope.launchInDefault {
            inAppPurchaseUseCase.verifyPendingPurchased()
        }

        getConfiguration()
    }

    private fun getConfiguration() {
        viewModelScope.launch {
            rewardRepository.getConfiguration(LoyaltyConfigurationKey.FIRST_LOGIN_POINT)
        }
    }

    /**
     * Returns the Job so a caller can wait until the menus and the starting tab are set. A failed
     * getMenus result becomes an empty list, which is still posted and leaves the tab at 0.
     */
    fun loadMainMenus(initTab: ActionType?): Job {
        return viewModelScope.launch {
            val menus = menuRepository.getMenus().getOrDefault(emptyList())

            _mainMenus.postValue(menus)
            // Skipped once a tab is set, so reloading the menus keeps the current tab.
            if (_currentTab.value < 0) {
                // Prefer the requested tab, otherwise the first menu that is not full screen
                var tabIndex: Int = 0
                // Example: with menus [full-screen A, B, C], an initTab matching C gives 2, and a
                // null or unmatched initTab gives 1. If every menu is full screen, or the list is
                // empty, the index stays 0.
                if (initTab != null) {
                    val initTabIndex = menus.indexOfFirst { it.actionType == initTab }
                    if (initTabIndex > -1) {
                        tabIndex = initTabIndex
                    }else{
                        val firstNotFullScreenIndex = menus.indexOfFirst { menu ->
                            !menu.isFullScreenMenu()
                        }
                        if (firstNotFullScreenIndex > -1) {
                            tabIndex = firstNotFullScreenIndex
                        }
                    }
                }else{
                    val firstNotFullScreenIndex = menus.indexOfFirst { menu ->
                        !menu.isFullScreenMenu()
                    }
                    if (firstNotFullScreenIndex > -1) {
                        tabIndex = firstNotFullScreenIndex
                    }
                }
                _currentTab.value = tabIndex
            }
        }
    }

    fun getMenuItemAt(index: Int): Menu? {
        // Null when no menu data has been posted or the index is outside the list.
        return _mainMenus.data?.getOrNull(index)
    }

    fun tabSelected(index: Int) {
        _currentTab.value = index
    }

    private fun checkAppVersion(): Job {
        return viewModelScope.launchInDefault {
            // Does nothing when the config has no data or no upgrading section.
            OnAppData.config.data?.upgrading?.let { upgradingConfig ->
                if (upgradingConfig.isAndroidAppVersionGreater(getAppVersionName())) {
                    val dateFormat = System.currentTimeMillis().toSimpleDate.trim()
                    // Comparing the trimmed date string with the stored one shows the popup at
                    // most once per distinct date value. The new value is stored right after the
                    // flag is raised.
                    if (dateFormat != preferencesRepository.lastTimeShowNewVersionPopup) {
                        _showNewAppVersionPopup.update { true }
                        preferencesRepository.lastTimeShowNewVersionPopup = dateFormat
                    }
                }
            }
        }
    }

}
