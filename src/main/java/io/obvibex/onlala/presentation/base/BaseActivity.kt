/*
 * Gives every activity built on it shared handling for sign-in, session expiry, access denial and
 * closing. Actions that need a signed-in user go through requireSignIn. It runs them at once for a
 * signed-in user, or shows a login dialog whose button calls signIn. signIn wraps the injected
 * AuthRepository's sign-in in a loading dialog. An expired session is confirmed through a dialog,
 * then signed out and the app restarted.
 */
package io.obvibex.onlala.presentation.base

import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import com.obvibex.io.onappdata.model.constant.SignInState
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.auth.service.LoginProvider
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.extensions.restartApp
import io.obvibex.onlala.presentation.forbidden.ForbiddenActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.LoadingDialog
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var authRepository: AuthRepository

    override fun finish() {
        // A missing intent or extra counts as false, so MainActivity opens only when the launcher
        // set this flag to true.
        val isGoToMain = intent?.extras?.getBoolean("open_main_when_close") ?: false
        if (isGoToMain) {
            goToActivity(MainActivity::class)
        }
        super.finish()
    }

    override fun reOpenApp() {
        restartApp()
    }

    fun showAccessDenied() {
        goToActivity(ForbiddenActivity::class)
        // finish() goes through the override above, so an activity launched with
        // open_main_when_close also opens MainActivity here.
        finish()
    }

    fun showTokenExpired() {
        val title = getString(R.string.login_session_expired)
        val okText = getString(R.string.understood)
        // The dialog is shown with cancellable = false, and confirming it runs
        // handleSessionExpire.
        ConfirmBottomDialogFragment.showDialog(
            this,
            message = title,
            cancellable = false,
            positiveTitle = okText,
            positiveListener = { handleSessionExpire() }
        )
    }

    /**
     * The action gets false and runs at once when the user is already signed in. Otherwise the
     * keyboard is hidden, the login dialog is shown, and the action runs with true only after a
     * successful signIn.
     */
    fun requireSignIn(
        windowToken: IBinder? = null,
        requireNormalMode: Boolean = true,
        defaultSaymeeNumber: String = "",
        dialogTitle: String = getString(R.string.log_in_to_continue),
        onDismiss: (() -> Unit)? = null,
        action: (Boolean) -> Unit    // true when the user has just signed in
    ) {
        if (authRepository.signInState == SignInState.USER) {
            action(false)
        }else {
            hideSoftKeyboard(windowToken)
            showConfirmLoginDialog(dialogTitle, onDismiss, action)
        }
    }

    /**
     * Open so subclasses can show a different prompt. The dialog has an empty message, and its
     * positive button starts signIn with no provider or params.
     */
    open fun showConfirmLoginDialog(title: String, onDismiss: (() -> Unit)? = null, action: (Boolean) -> Unit) {
        val logIn = getString(R.string.log_in)
        ConfirmBottomDialogFragment.showDialogV2(
            activity = this,
            title = title,
            message = "",
            positiveTitle = logIn,
            onDismissListener = onDismiss,
            positiveListener = {
                signIn(action = action)
            }
        )
    }

    fun signIn(
        loginProvider: LoginProvider? = null,
        params: Map<String, String>? = null,
        action: (Boolean) -> Unit,    // true when the user has just signed in
    ) = lifecycleScope.launch {
        // For a user who is already signed in, the coroutine returns without showing loading or
        // calling action.
        if (authRepository.signInState == SignInState.USER) {
            return@launch
        }

        LoadingDialog.show(this@BaseActivity)
        // On success the loading dialog is hidden and action gets true. On failure the dialog is
        // only hidden, so action never runs and the error goes no further.
        authRepository.signInWith(loginProvider, params).apply {
            if (isSuccess) {
                LoadingDialog.hide(this@BaseActivity)
                action(true)
            }
            exceptionOrNull()?.let {
                LoadingDialog.hide(this@BaseActivity)
            }
        }
    }

    protected open fun handleSessionExpire() {
        // Runs in lifecycleScope so that signOut is awaited before restartApp, with the loading
        // dialog covering the wait.
        lifecycleScope.launch {
            LoadingDialog.show(this@BaseActivity)
            authRepository.signOut()
            restartApp()
        }
    }
}
