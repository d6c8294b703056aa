/*
 * Contract for authentication: the current sign-in state, profile sync callbacks, and suspending
 * sign-in and sign-out that report failure through Result.
 */
package io.obvibex.core.domain.repositories

import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.profile.UserProfile

interface CoreAuthRepository {
    val signInState: SignInState

    fun synchronizeProfile(profile: UserProfile)
    fun onProfileUpdated(profile: UserProfile)

    suspend fun signIn(params: Map<String, String>? = null): Result<Unit>
    suspend fun signOut(): Result<Unit>
}
