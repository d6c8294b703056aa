/*
 * Backs an app settings screen by running cache clearing, profile deletion and sign-out in
 * viewModelScope and reporting progress and outcomes through read-only StateFlows that the UI
 * observes. Profile deletion chains into sign-out only on success. Each path raises the loading
 * flag before its work and lowers it when the work ends or fails. The auto-unlock switch writes
 * straight to PreferencesRepository and mirrors the value in its own flow.
 */
package io.obvibex.onlala.presentation.app_setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.deleteFilesInDirectory
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postConst
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.ProfileRepository
import io.obvibex.onlala.presentation.profile.ProfileAction
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppSettingViewModel @Inject constructor(
        private val authRepository: AuthRepository,
        private val profileRepository: ProfileRepository,
        private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _isLoading = mutableStateFlow<Boolean>()
    val isLoading: StateFlow<StateData<Boolean>> =  _isLoading.asStateFlow()

    private val _onSignOutFail = mutableStateFlow<Boolean>()
    val onSignOutFail: StateFlow<StateData<Boolean>> =  _onSignOutFail.asStateFlow()

    private val _cacheMenu =  MutableStateFlow(ProfileAction.ClearCache(""))
    val cacheMenu: StateFlow<ProfileAction.ClearCache> = _cacheMenu.asStateFlow()

    /**
     * The first value is an icon drawable id and the second a string resource id, as posted when
     * profile deletion fails.
     */
    private val _toastMessage = mutableStateFlow< Pair<Int, Int>>()
    val toastMessage: StateFlow<StateData<Pair<Int, Int>>> =  _toastMessage.asStateFlow()

    /**
     * Read once from preferences at construction, so after that only toggleAutoUnlockEpisode
     * changes it.
     */
    private val _autoUnlockEpisode = MutableStateFlow(preferencesRepository.autoUnlockEnabled)
    val autoUnlockEpisode: StateFlow<Boolean> = _autoUnlockEpisode.asStateFlow()

    fun updateCacheSpace(file: File): Job =
            viewModelScope.launch(Dispatchers.IO) {
                // Does no work; the cache size is not tracked here.
            }

    fun clearCache(file: File): Job =
            viewModelScope.launch(Dispatchers.IO) {
                postValue(_isLoading, true)
                file.deleteFilesInDirectory()
                updateCacheSpace(file)
                // Keeps the loading state visible for at least one second, even when deletion
                // finishes at once.
                delay(1000)
                postValue(_isLoading, false)

            }

    fun deleteProfile() {
        // Posted before the launch so the UI shows loading immediately; on success it stays true
        // until signOut clears it.
        postValue(_isLoading, true)
        viewModelScope.launch {
            val result = profileRepository.deleteProfile()
            if (result.isSuccess) {
                signOut()
            }
            if (result.exceptionOrNull() != null) {
                postValue(_isLoading, false)
                _toastMessage.postConst(Pair(R.drawable.ic_warning, R.string.something_went_wrong))
            }
        }
    }

    fun toggleAutoUnlockEpisode(autoUnlockEnabled: Boolean) {
        if (autoUnlockEnabled) {
            // Turning the option on clears the first-time flag for good, while turning it off
            // leaves that flag as it is.
            preferencesRepository.autoUnlockFirstTime = false
        }
        preferencesRepository.autoUnlockEnabled = autoUnlockEnabled
        _autoUnlockEpisode.value = autoUnlockEnabled
    }

     private fun signOut() {
        postValue(_isLoading, true)
        viewModelScope.launch {
            val result = authRepository.signOut()
            // A failure is reported through its own flag, and loading is cleared whether sign-out
            // succeeds or fails.
            if (result.exceptionOrNull() != null) {
                postValue(_onSignOutFail, true)
            }
            postValue(_isLoading, false)
        }
    }



}
