/*
 * Runs the splash screen's startup and decides where the user goes next. The app configuration is
 * loaded and its theme saved as a preference. The session is prepared by signing in or refreshing
 * the token, and then the menus are fetched. Once the menus have loaded and the splash has
 * finished, the accepted terms version is compared with the configured one to route to the terms
 * or main screen. Navigation and errors are exposed as state flows for the UI, and onStartApp must
 * be called to install the listener that makes that decision.
 */
package io.obvibex.onlala.presentation.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.configuration.AppConfiguration
import com.obvibex.io.onappdata.model.constant.SignInState
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postStateEmpty
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.domain.repositories.MenuRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.presentation.theme_setting.ThemeConfig
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.zip

class SplashViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val menuRepository: MenuRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    /**
     * Navigation signals: each is only ever set to true, and the UI reacts to that change.
     */
    private val _moveToMainScreen = MutableStateFlow(false)
    val moveToMainScreen: StateFlow<Boolean> = _moveToMainScreen

    private val _moveToTermScreen = MutableStateFlow(false)
    val moveToTermScreen: StateFlow<Boolean> = _moveToTermScreen

    private val _errorFlow: MutableStateFlow<StateData<AppErrors>> = mutableStateFlow()
    val errorFlow = _errorFlow.asStateFlow()

    private val _appConfigurationFlow: MutableStateFlow<StateData<AppConfiguration>> =
        mutableStateFlow()

    val appConfigurationFlow = _appConfigurationFlow.asStateFlow()

    /**
     * Gating flags that the listener started by onStartApp combines; both start false.
     */
    private val onSplashFinished = MutableStateFlow(false)
    private val onFetchMenusFinished = MutableStateFlow(false)

    /**
     * Reads the OnAppData config for the device language, so this is null until that config has
     * loaded or if it has no terms.
     */
    fun getTermUrl(): String? =
        OnAppData.config.data?.termConditions?.getLatestVersionUrl(OnAppData.getDeviceLanguage())

    fun getTermVersion(): String? = OnAppData.config.data?.termConditions?.latestVersion

    fun getPrivacyUrl(): String? =
        OnAppData.config.data?.privacyPolicy?.getLatestVersionUrl(OnAppData.getDeviceLanguage())

    fun getCurrentEnableThemeIdentifier() = preferencesRepository.currentThemeIdentifier

    fun onStartApp() {
        addLoadingFinishListener()
        CleverTapGateway.init()
    }

    // Checks the accepted terms once both the menus are fetched and the splash has finished
    private fun addLoadingFinishListener() = viewModelScope.launch {
        // zip pairs the flows' emissions in order. Each StateFlow first emits false and then true
        // once, because equal values are not re-emitted. The pair after both are set is therefore
        // (true, true).
        onFetchMenusFinished.zip(onSplashFinished) { p1, p2 -> p1 && p2 }
            .collectLatest {
                if (it) {
                    checkAcceptedTerm()
                }
            }
    }

    fun loginAndFetchMenus() = viewModelScope.launch {
        // With no sign-in, FCM auto-init is enabled. Otherwise the token is refreshed and the
        // sign-in state synced before the menus are requested.
        if (authRepository.signInState == SignInState.NONE) {
            Firebase.messaging.isAutoInitEnabled = true
            fetchMenus()
        } else {
            authRepository.refreshToken()
            authRepository.syncSignInState()
            fetchMenus()
        }

    }

    fun onSplashFinish() {
        onSplashFinished.value = true
    }

    fun onLoadConfigFail() {
        _errorFlow.postValue(AppErrors.MAINTENANCE)
    }

    /**
     * With no term URL, a user who has accepted any version goes to the main screen, while one who
     * never accepted gets an error. With a URL, any mismatch sends the user to the terms screen,
     * for example a stored "1.0" against a latest "1.1" or a null stored version.
     */
    internal fun checkAcceptedTerm() {
        val termVersion = preferencesRepository.acceptedTCVersion
        val termUrl = getTermUrl()
        if (termUrl == null) {
            if (termVersion == null) onLoadError(Exception())
            else _moveToMainScreen.value = true
        } else if (termVersion != getTermVersion()) {
            _moveToTermScreen.value = true
        } else {
            _moveToMainScreen.value = true
        }
    }

    private fun fetchMenus() = viewModelScope.launch {
        menuRepository.getMenus().onFailure {
            onLoadError(it)
        }.onSuccess {
            // An empty list is reported as maintenance and never sets the flag, so navigation
            // stays blocked.
            if (it.isEmpty()) {
                _errorFlow.postValue(AppErrors.MAINTENANCE)
            } else {
                onFetchMenusFinished.value = true
                // Clears any earlier error once the menus are usable.
                _errorFlow.postStateEmpty()
            }
        }
    }

    private fun onLoadError(error: Throwable) {
        _errorFlow.postValue(error.toAppError)
    }

    fun loadAppConfiguration() = viewModelScope.launch {
        menuRepository.getAppConfiguration()
            .onSuccess { appConfiguration ->
                appConfiguration?.let { _appConfigurationFlow.postValue(it) }
                // A missing config or theme falls back to the default, so every successful load
                // writes a theme. A failed load leaves the stored one unchanged.
                val identifier = appConfiguration?.theme?.identifier ?: ThemeConfig.DEFAULT.identifier
                saveActiveTheme(identifier)
            }
    }

    private fun saveActiveTheme(themeIdentifier: String) {
        preferencesRepository.currentThemeIdentifier = themeIdentifier
    }
}
