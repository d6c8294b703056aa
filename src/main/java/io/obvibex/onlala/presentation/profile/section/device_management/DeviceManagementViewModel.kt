/*
 * Fetches devices from the profile repository and exposes them as a state flow with the current
 * device first. Call getDevices to load; the list starts empty and keeps its last value when a
 * fetch fails.
 */
package io.obvibex.onlala.presentation.profile.section.device_management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.Device
import io.obvibex.auth.OnAuth
import io.obvibex.onlala.domain.repositories.ProfileRepository
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeviceManagementViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : ViewModel() {

    private val _devices = MutableStateFlow<List<Device>>(emptyList())
    val devices: StateFlow<List<Device>> = _devices.asStateFlow()

    fun getDevices() {
        viewModelScope.launch {
            profileRepository.getDevices().onSuccess { newDevices ->
                val deviceId = OnAuth.deviceId ?: "1234567890"
                // Move the current device to the top of the list
                newDevices.indexOfFirst { it.id == deviceId }.takeIf { it > 0 }?.let {
                    // This is a swap, not a move: if the current device is at index 3, it goes to
                    // 0 and the old first device goes to 3. Index 0 or not found (-1) skips the
                    // swap.
                    Collections.swap(newDevices, 0, it)
                }

                _devices.value = newDevices
            }
        }
    }
}
