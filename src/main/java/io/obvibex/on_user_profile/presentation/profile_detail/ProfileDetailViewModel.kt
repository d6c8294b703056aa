/*
 * Holds the profile detail screen's state as flows: the profile, the avatar URL, progress flags
 * and the logout outcome. initProfile seeds this state from a passed profile and then fetches a
 * fresh copy through refreshProfileData. changeProfile, updateAvatar and deleteAvatar build
 * changed copies of currentProfile, send them to ProfileRepository, and on success post the result
 * to _userProfile and pass it to authRepository.onProfileUpdated. Until a profile has been posted,
 * changeProfile does nothing, and the avatar methods update only _avatarUrl. The init block
 * forwards profiles from _userProfile to authRepository.synchronizeProfile.
 */
package io.obvibex.on_user_profile.presentation.profile_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.constant.Gender
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.profile.UserProfile
import io.obvibex.core.domain.repositories.CoreAuthRepository
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.on_user_profile.domain.repositories.ProfileRepository
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileDetailViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val authRepository: CoreAuthRepository
) : ViewModel() {

    /**
     * Read from authRepository on every access rather than stored here.
     */
    val signInState: SignInState
        get() = authRepository.signInState

    private val _userProfile = mutableStateFlow<UserProfile>()
    val userProfile = _userProfile.asStateFlow()

    /**
     * Only changeProfile posts here, whereas loads and avatar changes post to _userProfile alone.
     */
    private val _updatedProfile = mutableStateFlow<UserProfile>()
    val updatedProfile = _updatedProfile.asStateFlow()

    private val _isInProgress = mutableStateFlow<Boolean>()
    val isInProgress = _isInProgress.asStateFlow()

    /**
     * Unlike the flows above, this one starts at false and is written through value rather than
     * postValue.
     */
    private val _isUploadingAvatar = MutableStateFlow(false)
    val isUploadingAvatar = _isUploadingAvatar.asStateFlow()

    /**
     * Written directly through value, so deleteAvatar can set it back to null.
     */
    private val _avatarUrl = MutableStateFlow<String?>(null)
    val avatarUrl = _avatarUrl.asStateFlow()

    private val _logoutState = mutableStateFlow<Boolean>()
    val logoutState = _logoutState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collects _userProfile in viewModelScope and hands each profile to
            // synchronizeProfile, including profiles posted by edits and avatar changes.
            _userProfile.collectData(this) {
                authRepository.synchronizeProfile(it)
            }
        }
    }

    /**
     * changeProfile and both avatar methods build their updated copies from this value.
     */
    val currentProfile: UserProfile?
        get() = _userProfile.data

    fun logOut() {
        viewModelScope.launch {
            // Both outcomes reach logoutState: true on success, false when the result holds an
            // exception.
            val res = authRepository.signOut()
            res.onSuccess {
                _logoutState.postValue(true)
            }
            res.exceptionOrNull()?.let {
                _logoutState.postValue(false)
            }
        }
    }

    /**
     * A null profile skips the seeding, but the server fetch still runs; its result can replace
     * the seeded profile.
     */
    fun initProfile(profile: UserProfile?) {
        profile?.let {
            _userProfile.postValue(it)
            _avatarUrl.value = it.avatarUrl
        }
        refreshProfileData()
    }

    fun changeProfile(
        displayName: String? = null,
        email: String? = null,
        dob: Long? = null,
        gender: Gender? = null
    ) {
        // A blank displayName becomes ("", ""), and empty strings are not null, so copyIgnoreNull
        // clears both names instead of keeping them.
        val name = displayName?.let { getName(it) }
        // With no current profile, the update is skipped entirely and progress is never set.
        currentProfile?.copyIgnoreNull(
            firstName = name?.first,
            lastName = name?.second,
            email = email,
            dob = dob,
            gender = gender
        )?.let {
            _isInProgress.postValue(true)
            viewModelScope.launch {
                val response = profileRepository.updateProfile(it)
                response.onSuccess {
                    // A success that carries no profile still clears progress but leaves the shown
                    // profile unchanged.
                    if (it != null) {
                        _isInProgress.postValue(false)
                        _updatedProfile.postValue(it)
                        _userProfile.postValue(it)
                        authRepository.onProfileUpdated(it)
                    } else {
                        _isInProgress.postValue(false)
                        Timber.d("Update profile failed - profile = null")
                    }
                }
                response.exceptionOrNull()?.let {
                    _isInProgress.postValue(false)
                    Timber.d("Update profile failed: ${it.message}")
                }
            }
        }
    }

    fun refreshProfileData() {
        viewModelScope.launch {
            val res = profileRepository.me()
            res.onSuccess { profile ->
                profile?.let {
                    _userProfile.postValue(it)
                    _avatarUrl.value = it.avatarUrl
                }
            }
        }
    }

    /**
     * Copy user profile data, taking only the non-null properties
     *
     * @param firstName the first name of the profile
     * @param lastName the last name of the profile
     * @param email the email of the profile
     * @param dob the date of birth value in milliseconds since Jan 1, 1970, 00:00:00.000 GMT (Gregorian)
     * @param gender the gender of the profile
     */
    private fun UserProfile.copyIgnoreNull(
        firstName: String?,
        lastName: String?,
        email: String?,
        dob: Long?,
        gender: Gender?
    ): UserProfile {
        // Calendar.getInstance uses the default time zone, so the day, month and year are local
        // values.
        val dobCalendar = dob?.let {
            Calendar.getInstance().apply {
                timeInMillis = it
            }
        }
        // A null argument keeps the existing value, so no field can be cleared to null here.
        return copy(
            firstName = firstName ?: this.firstName,
            lastName = lastName ?: this.lastName,
            email = email ?: this.email,
            gender = gender ?: this.gender,
            birthDay = dobCalendar?.get(Calendar.DAY_OF_MONTH) ?: this.birthDay,
            birthMonth = dobCalendar?.get(Calendar.MONTH) ?: this.birthMonth,
            birthYear = dobCalendar?.get(Calendar.YEAR) ?: this.birthYear
        )
    }

    /**
     * Split name into first and last name
     *
     */
    private fun getName(displayName: String?): Pair<String, String> {
        if (displayName.isNullOrBlank())
            return "" to ""

        // Example: "Ann Marie Lee" splits into ["Ann", "Marie", "Lee"], which gives ("Ann", "Marie
        // Lee"). A single word such as "Ann" gives ("Ann", "").
        val splitIndex = displayName.trim().split(" ")
        val first = splitIndex.firstOrNull() ?: ""
        val last = splitIndex.drop(1).joinToString(" ")
        return first to last
    }

    /**
     * Update avatar
     * @param fileName the name of the picked file
     * @param fileContent the content (ByteArray) of the picked file
     *
     */
    fun updateAvatar(fileName: String, fileContent: ByteArray) {
        // Set before the launch so uploading shows at once; both the success and failure branches
        // reset it.
        _isUploadingAvatar.value = true
        viewModelScope.launch {
            val result = profileRepository.updateAvatar(fileName, fileContent)
            // _avatarUrl is updated even when no profile is loaded, while _userProfile changes
            // only when one is.
            result.onSuccess { avatarUrl ->
                // Update avatarUrl field in UserProfile
                currentProfile?.let { profile ->
                    val updated = profile.copy(avatarUrl = avatarUrl)
                    _userProfile.postValue(updated)
                    authRepository.onProfileUpdated(updated)
                }
                _avatarUrl.value = avatarUrl
                _isUploadingAvatar.value = false
            }
            result.exceptionOrNull()?.let {
                _isUploadingAvatar.value = false
            }
        }
    }

    fun deleteAvatar() {
        _isUploadingAvatar.value = true
        viewModelScope.launch {
            // Follows the same steps as updateAvatar, except that success sets the avatar URL to
            // null in both the profile and _avatarUrl.
            val result = profileRepository.deleteAvatar()
            result.onSuccess {
                currentProfile?.let { profile ->
                    val updated = profile.copy(avatarUrl = null)
                    _userProfile.postValue(updated)
                    authRepository.onProfileUpdated(updated)
                }
                _avatarUrl.value = null
                _isUploadingAvatar.value = false
            }
            result.exceptionOrNull()?.let {
                _isUploadingAvatar.value = false
            }
        }
    }

}
