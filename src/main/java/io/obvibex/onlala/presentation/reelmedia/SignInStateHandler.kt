/*
 * On a sign-in change, USER reloads unlocked episodes and interactive data. Any other state
 * reloads reels now, or, while hidden, only sets onLoginStateChanged.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.constant.SignInState

internal class SignInStateHandler(private val fragment: ReelMediaFragment) : (SignInState) -> Unit {
    override fun invoke(it: SignInState) {
        if (it == SignInState.USER) {
            fragment.viewModel.reloadUnlockEpisode()
            fragment.viewModel.reloadInteractiveAndFact()
        } else {
            if (fragment.isHidden) {
                fragment.onLoginStateChanged = true
            } else {
                fragment.viewModel.reloadReels()
            }
        }
    }
}
