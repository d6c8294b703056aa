/*
 * Refreshes the profile menu icon each time a profile value arrives, choosing between the loaded
 * avatar and the default user icon.
 */
package io.obvibex.onlala.presentation.main

import android.view.MenuItem

import com.obvibex.io.onappdata.model.constant.SignInState

import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.profile.UserProfile

class CollectFlowsProfileCallback(
    private val activity: MainActivity
) : (UserProfile?) -> Unit {

    override fun invoke(userProfile: UserProfile?) {
        val menuItem = activity.getProfileMenu() ?: return

        // The choice depends on the shared sign-in state, not on whether the profile is null; a
        // null profile passes a null avatar URL.
        when (CommonState.signInState.value) {
            SignInState.USER -> {
                activity.loadProfileAvatar(menuItem, userProfile?.avatarUrl)
            }
            else -> menuItem.setIcon(R.drawable.ic_user_profile)
        }
    }
}
