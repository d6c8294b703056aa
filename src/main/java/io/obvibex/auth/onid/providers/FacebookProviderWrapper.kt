/*
 * Runs a Facebook login as a suspending sign-in and returns the current access token string as a
 * ProviderResult. If an unexpired token already exists, it is returned at once. Otherwise a
 * transient host activity is presented and a LoginManager callback is registered on this wrapper's
 * CallbackManager. The activity's results are forwarded to that manager so the callback can resume
 * the coroutine. Each callback branch unregisters, resumes the coroutine once and closes the host
 * activity.
 */
package io.obvibex.auth.onid.providers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.obvibex.on_id.api.OnIDException
import io.obvibex.on_id.api.Provider
import io.obvibex.on_id.model.ProviderResult
import io.obvibex.on_id.ui.HostActivity
import io.obvibex.on_id.util.HostActivityLifecycleCallbacks
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FacebookProviderWrapper(
    private val context: Context,
) : Provider {

    /**
     * One manager per wrapper; it links results forwarded from the host activity to the callback
     * registered during sign-in.
     */
    private val callbackManager: CallbackManager =
        CallbackManager.Factory.create()

    companion object {
        private val DEFAULT_READ_PERMISSIONS = arrayOf<String>()
    }

    private fun isLoggedIn(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        val isLoggedIn = (accessToken != null && !accessToken.isExpired)
        // containsAll on the empty permission list is always true, so this reduces to having a
        // non-null, unexpired token.
        return isLoggedIn && accessToken!!.permissions.containsAll(DEFAULT_READ_PERMISSIONS.toList())
    }

    override suspend fun signIn(params: Map<String, String>): ProviderResult = suspendCoroutine { cont ->
        if (isLoggedIn()) {
            // The token is read again here; if it has become null, sign-in fails instead of
            // returning.
            AccessToken.getCurrentAccessToken()?.let {
                cont.resume(ProviderResult(it.token))
            } ?: cont.resumeWithException(OnIDException.SignInFail())
        } else {
            // Runs the Facebook login flow inside a transient host activity
            HostActivity.present(context, object : HostActivityLifecycleCallbacks {
                override fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {
                    val loginManager = LoginManager.getInstance()
                    loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
                    // Registered before logInWithReadPermissions starts so that the login result
                    // reaches this callback.
                    loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                        override fun onSuccess(result: LoginResult) {
                            // LoginManager is a shared instance, so the callback is removed before
                            // resuming and does not stay attached after this login ends.
                            loginManager.unregisterCallback(callbackManager)
                            AccessToken.getCurrentAccessToken()?.let {
                                cont.resume(ProviderResult(it.token))
                            } ?: cont.resumeWithException(OnIDException.SignInFail())
                            activity?.finish()
                        }

                        override fun onCancel() {
                            loginManager.unregisterCallback(callbackManager)
                            cont.resumeWithException(OnIDException.SignInCanceled)
                            activity?.finish()
                        }

                        override fun onError(error: FacebookException) {
                            loginManager.unregisterCallback(callbackManager)
                            cont.resumeWithException(error)
                            activity?.finish()
                        }
                    })
                    loginManager.logInWithReadPermissions(activity as Activity, DEFAULT_READ_PERMISSIONS.toList())
                }

                override fun onActivityResult(
                    activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?
                ) {
                    // The FacebookCallback above is only invoked through this forwarding, so
                    // without it the coroutine stays suspended.
                    callbackManager.onActivityResult(requestCode, resultCode, data)
                }
            })
        }
    }

    /**
     * Logs out only when a current token exists; otherwise does nothing.
     */
    override suspend fun signOut() {
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
    }
}
