/*
 * Holds the state of an account edit form: a loaded profile snapshot, an edited copy and an
 * optional new avatar, each exposed as a read-only state flow. getUserProfile fills the snapshot
 * and the edited copy, changeProfile and changeAvatar then change the edited state, and a combine
 * started in init recomputes allowUpdate whenever any of the three changes. updateProfile checks
 * the email, runs the profile and avatar requests through zip and, on success, makes the saved
 * result the new snapshot and passes it to shared state and tracking. Toast icon and text
 * resources are emitted through toastMessage.
 */
package io.obvibex.onlala.presentation.account.update

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.constant.Gender
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postConst
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.zip
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.profile.UserProfile
import io.obvibex.onlala.domain.repositories.ProfileRepository
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import io.obvibex.tracking.OnTracking
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AccountUpdateViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : ViewModel() {


    private val _isLoading = mutableStateFlow<Boolean>()
    val isLoading = _isLoading.asStateFlow()

    private val _initialProfile = mutableStateFlow<UserProfile>()
    val initialProfile = _initialProfile.asStateFlow()

    private val _profile = mutableStateFlow<UserProfile>()
    val profile = _profile.asStateFlow()

    /**
     * Set by the combine in init; the UI reads it through allowUpdate.
     */
    internal val _allowUpdate = mutableStateFlow<Boolean>()
    val allowUpdate = _allowUpdate.asStateFlow()

    private val _avatarUri = mutableStateFlow<Uri>()
    val avatarUri = _avatarUri.asStateFlow()


    /**
     * Holds a drawable resource and a string resource, in that order, as built by showToast.
     */
    private val _toastMessage = mutableStateFlow<Pair<Int, Int>>()
    val toastMessage = _toastMessage.asStateFlow()


    init {
        viewModelScope.launch {
            // Update is allowed when the edited profile differs from the snapshot in a compared
            // field or an avatar Uri is pending. Until the snapshot loads, the profile part is
            // false, so only a pending avatar can enable it.
            combine(initialProfile, profile, _avatarUri) { initialProfile, profile, uri ->
                (initialProfile.stateData?.let { isProfileChanged(it, profile.stateData) } ?: false)
                    || uri.stateData != null
            }.collectLatest { _allowUpdate.postValue(it) }
        }
    }

    fun getUserProfile() {
        viewModelScope.launch {
            // a failed sync is treated as an empty profile
            profileRepository.getAndSyncProfile()
                .let { if (it.isFailure) Result.success(null) else it }
                .onSuccess {
                    // Both flows get the same object, so isProfileChanged starts out false after a
                    // load. A failed sync arrives here as null and leaves both flows unchanged.
                    it?.let {
                        _initialProfile.postValue(it)
                        _profile.postValue(it)
                    }
                }
        }
    }


    private fun isValidEmail(email: String?): Boolean {
        // A null or blank email counts as valid. Any other value must match the platform email
        // pattern, and a mismatch also posts the invalid-mail toast.
        return (email.isNullOrBlank() || Patterns.EMAIL_ADDRESS.matcher(email).matches())
            .also {
                if (!it) {
                    showToast(R.drawable.ic_warning, R.string.invalid_mail)
                }
            }
    }

    private fun isProfileValid(profile: UserProfile): Boolean {
        return isValidEmail(profile.email)
    }


    fun updateProfile(fileName: String?, fileContent: ByteArray?) {
        // Nothing happens before a profile is loaded. An invalid email returns before the loading
        // flag is set.
        val profile = _profile.data ?: return
        if (!isProfileValid(profile)) return
        // Clears the previous toast first, so the toast posted after this save is a new value.
        _toastMessage.value = StateData.Empty()
        _isLoading.postValue(true)
        zip(
            viewModelScope,
            {
                val initialProfile = _initialProfile.data
                val currentProfile = _profile.data
                // When nothing changed, this returns the snapshot as success, so the combiner
                // still has a profile to attach the avatar result to.
                if (initialProfile != null && isProfileChanged(initialProfile, currentProfile)) {
                    trackUpdateProfile(initialProfile, currentProfile)
                    profileRepository.updateProfile(profile)
                } else Result.success(initialProfile)
            },
            {
                val initialProfile = _initialProfile.data
                // An upload needs a non-blank name and non-empty bytes. Otherwise the current
                // avatar URL is returned as success.
                if (!fileName.isNullOrBlank() && fileContent != null && fileContent.isNotEmpty()) {
                    OnTracking.trackEvent("update_avatar")
                    profileRepository.updateAvatar(fileName, fileContent)
                } else {
                    Result.success(initialProfile?.avatarUrl)
                }

            }) { profileResult, avatarResult ->
            _isLoading.postValue(false)
            // A profile failure takes priority over an avatar failure; the success toast shows
            // only when neither failed.
            showToastMessage(profileResult.isFailure, avatarResult.isFailure)
            // Example: the profile saves but the avatar fails, so getOrElse keeps saved.avatarUrl.
            // If the profile result failed or held null, nothing below runs, even after a
            // successful upload.
            profileResult.getOrNull()?.let { saved ->
                saved.copy(avatarUrl = avatarResult.getOrElse { saved.avatarUrl })
            }?.let {
                // The pending Uri is cleared only on a successful upload, so allowUpdate stays
                // true after a failed one.
                if (avatarResult.isSuccess) _avatarUri.value = StateData.Empty()
                CommonState.changeUserProfile(it)
                // The new snapshot makes later change checks compare against the saved values.
                _initialProfile.postValue(it)
                CleverTapGateway.pushProfile(it)
                TrackingGateway.userInfoUpdated()

            }
        }
    }

    private fun showToastMessage(profileFailed: Boolean, avatarFailed: Boolean) {
        if (profileFailed)
            showToast(R.drawable.ic_warning, R.string.update_profile_fail)
        else if (avatarFailed)
            showToast(R.drawable.ic_warning, R.string.update_avatar_fail)
        else showToast(
            R.drawable.ic_green_check_circle,
            R.string.message_updated_information
        )

    }

    private fun showToast(icon: Int, message: Int) {
        _toastMessage.postConst(icon to message)
    }

    fun changeAvatar(uri: Uri) {
        _avatarUri.postValue(uri)
    }


    fun changeProfile(
        displayName: String? = null,
        email: String? = null,
        dob: Long? = null,
        gender: Gender? = null,
        idNumber: String? = null
    ) {
        // Names are split only when a display name is passed; a null leaves both name parts
        // unchanged.
        val nameParts = if (displayName != null) getName(displayName) else null
        // Edits made before a profile has loaded are dropped.
        _profile.data?.let { currentProfile ->
            _profile.postValue(
                currentProfile.copyIgnoreNull(
                    firstName = nameParts?.first,
                    lastName = nameParts?.second,
                    email = email,
                    dob = dob,
                    gender = gender,
                    idNumber = idNumber
                )
            )
        }
    }

    private fun getName(displayName: String?): Pair<String, String> {
        if (displayName.isNullOrBlank()) return "" to ""
        val parts = displayName.trim().split(" ")
        // Example: "  Ana Maria Lee " is trimmed and split on spaces into "Ana" and "Maria Lee". A
        // blank input gives two empty strings, which are non-null and so replace the stored names.
        return parts.firstOrNull().orEmpty() to parts.drop(1).joinToString(" ")
    }


    /**
     * A null argument keeps the profile's current value for that field.
     */
    private fun UserProfile.copyIgnoreNull(
        firstName: String?,
        lastName: String?,
        email: String?,
        dob: Long?,
        gender: Gender?,
        idNumber: String? // todo not handle idNumber changing
    ): UserProfile {
        // Splits the millis with a default-zone Calendar; Calendar.MONTH is zero-based, so January
        // is stored as 0.
        val (day,month,year) = if (dob != null){
            with(Calendar.getInstance()){
                timeInMillis = dob
                Triple(
                    get(Calendar.DAY_OF_MONTH),
                    get(Calendar.MONTH),
                    get(Calendar.YEAR)
                )
            }
        } else Triple(null, null, null)
        val dateOfBirth = day ?: this.birthDay
        val birthMonth = month ?: this.birthMonth
        val birthYear = year ?: this.birthYear

        return copy(
            firstName = firstName ?: this.firstName,
            lastName = lastName ?: this.lastName,
            email = email ?: this.email,
            gender = gender ?: this.gender,
            birthDay = dateOfBirth,
            birthMonth = birthMonth,
            birthYear = birthYear
        )

    }


    fun getChangedDob(): Long?{
        val profle = _profile.data
        return profle?.dateOfBirth
    }
    fun getChangedGender(): Gender?{
        return profile.value.stateData?.gender
    }

    /**
     * Treats null and empty as equal, so a change from null to "" is not counted.
     */
    private fun UserProfile.isDiff(str1: String?, str2: String?): Boolean {
        return (str1 ?: "") != (str2 ?: "")
    }
    /**
     * Compares only first name, last name, email, date of birth and gender; changes to other
     * fields do not enable an update.
     */
    internal fun isProfileChanged(current: UserProfile, profile: UserProfile?): Boolean {
        return with(current) {
            isDiff(firstName, profile?.firstName)
                    || isDiff(lastName, profile?.lastName)
                    || isDiff(email, profile?.email)
                    || dateOfBirth != profile?.dateOfBirth
                    || gender != profile?.gender
        }
    }


    /**
     * Sends the id every time. Each tracked field carries its new value when it differs from
     * origin, and null when unchanged.
     */
    private fun trackUpdateProfile(origin: UserProfile, updated: UserProfile?) {
        if (updated == null) return

        fun isDif(origin: Any?, updated: Any?): Any? {
            return if (origin == updated)
                null
            else updated
        }

        updated.apply {
            OnTracking.trackEvent(
                "update_profile", mapOf(
                    "id" to updated.id,
                    "firstName" to isDif(origin.firstName, firstName),
                    "lastName" to isDif(origin.lastName, lastName),
                    "state" to isDif(origin.state, state),
                    "phoneNumber" to isDif(origin.phoneNumber, phoneNumber),
                    "email" to isDif(origin.email, email),
                    "gender" to isDif(origin.gender, gender),
                    "dateOfBirth" to isDif(origin.dateOfBirth, dateOfBirth),
                )
            )
        }

    }


}
