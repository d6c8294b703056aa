/*
 * Holds app-wide sign-in, profile and provider-follow state as process-wide flows that any
 * collector can observe. Writes go only through the change methods, while readers get read-only
 * StateFlow views. Sign-in state and profile are set together on sign-in changes, and the profile
 * alone can be replaced later.
 */
package io.obvibex.onlala.common

import com.obvibex.io.onappdata.model.constant.SignInState
import io.obvibex.onlala.domain.models.profile.UserProfile
import io.obvibex.onlala.tracking.apps_flyer.AppFlyerTracking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Using this object to keep global state
 */
object CommonState {
    private val mSignInState = MutableStateFlow(SignInState.NONE)
    val signInState: StateFlow<SignInState> = mSignInState.asStateFlow()

    private val mUserProfile = MutableStateFlow<UserProfile?>(null)
    val userProfile: StateFlow<UserProfile?> = mUserProfile.asStateFlow()

    private val _providerFollowChanged = MutableStateFlow(mapOf<String, Boolean>())
    val providerFollowChanged: StateFlow<Map<String, Boolean>> = _providerFollowChanged.asStateFlow()

    fun getUserId(): String? {
        return mUserProfile.value?.id
    }

    /**
     * Writes the state before the profile. A null profile clears the stored one but leaves the
     * tracking customer id untouched.
     */
    fun changeSignInState(state: SignInState, userProfile: UserProfile?) {
        mSignInState.value = state
        mUserProfile.value = userProfile
        if (userProfile != null) {
            AppFlyerTracking.updateCustomerId(userProfile.id)
        }
    }

    fun changeUserProfile(userProfile: UserProfile?) {
        mUserProfile.value = userProfile
    }

    /**
     * Without reset, entries are merged into a fresh copy, so an existing key is overwritten:
     * {a=true} merged with {a=false, b=true} gives {a=false, b=true}. The copy is needed because
     * mutating the current map in place would not make the StateFlow emit. With isReset and no
     * map, the state becomes empty.
     */
    fun changeProviderFollows(isReset: Boolean = false, providerFollows: Map<String, Boolean> = mapOf()) {
        if (isReset) {
            _providerFollowChanged.value = providerFollows
        } else {
            _providerFollowChanged.value = _providerFollowChanged.value.toMutableMap().apply {
                putAll(providerFollows)
            }
        }
    }
}
