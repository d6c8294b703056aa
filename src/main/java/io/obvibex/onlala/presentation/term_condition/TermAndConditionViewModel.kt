/*
 * Records a user's acceptance of a terms-and-conditions version: one coroutine tied to the
 * ViewModel's lifetime logs a tracking event, stores the version locally, then sends it to the
 * profile service. The returned Job lets callers wait for or cancel that sequence.
 */
package io.obvibex.onlala.presentation.term_condition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.services.ProfileService
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.tracking.OnTracking
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class TermAndConditionViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val profileService: ProfileService
) : ViewModel() {

    fun onTermAccepted(version: String, deviceId: String): Job {
        return viewModelScope.launch {
            // Tracking runs before the write below, so currentVersion still reports the previously
            // accepted version rather than the new one.
            OnTracking.trackEvent(
                "accept_term_and_condition", mapOf(
                    "deviceId" to deviceId,
                    "currentVersion" to preferencesRepository.acceptedTCVersion,
                    "acceptedVersion" to version
                )
            )
            preferencesRepository.acceptedTCVersion = version
            runWithIo { profileService.updateAcceptedTC(deviceId, version) }
        }
    }
}
