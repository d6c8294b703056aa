/*
 * Implements the authorization service on top of OnID. init() stores the application context and
 * initialises OnID, and it must run before the other calls. Every operation launches a coroutine
 * on a Dispatchers.Default scope, so callbacks and state updates arrive off the main thread.
 * Social sign-in reports through its SignInCallback. The phone OTP flow publishes into one shared
 * state flow: requestOTP moves it to Pending or Fail, verifyOTP moves it to Success with the ID
 * token or to Fail, and signOut resets it to IDLE.
 */
package io.obvibex.auth.service

import android.app.Application
import android.content.Context
import android.provider.Settings

import io.obvibex.auth.models.OnAuthConfig
import io.obvibex.auth.models.OnAuthError
import io.obvibex.auth.models.PhoneSignInState
import io.obvibex.auth.onid.SocialProviderFactory
import io.obvibex.on_id.OnID
import io.obvibex.on_id.OnIDConfig
import io.obvibex.on_id.api.OnIDException
import io.obvibex.on_id.model.OnIDOtpWay
import io.obvibex.on_id.model.SocialSignInProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnIDAuthImpl : AuthorizationService {

    /**
     * Nothing in this class cancels this scope, so a launched call runs to completion even if its
     * caller goes away.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private lateinit var applicationContext: Context

    // Null until init() has provided a context
    override val deviceId: String?
        get() = if (::applicationContext.isInitialized) {
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            null
        }

    override fun init(application: Application, config: OnAuthConfig, debuggable: Boolean) {
        applicationContext = application
        val providerFactory = SocialProviderFactory(applicationContext)
        val onIDConfig: OnIDConfig = OnIDConfig.Builder(
            clientId = config.clientId,
            apiDomain = config.onIDApiDomain,
            realmName = config.realmName
        ).build()
        OnID.init(applicationContext, providerFactory, onIDConfig)
    }

    override fun signInWithSocial(socialProvider: String, signCallback: SignInCallback) {
        coroutineScope.launch {
            val result = OnID.signInWith(socialProvider.toSocialProvider())
            result.onSuccess {
                signCallback.onSuccess(it.idToken)
            }

            // A canceled sign-in goes to onOperationCanceled. Every other failure is wrapped in
            // OnAuthError, carrying the exception message or a fixed fallback text.
            result.exceptionOrNull()?.let { exception ->
                if (exception is OnIDException.SignInCanceled) {
                    signCallback.onOperationCanceled()
                } else {
                    signCallback.onFailed(OnAuthError(exception.message ?: "Something when wrong"))
                }
            }
        }
    }

    override fun requestOTP(phoneNumber: String, isZNSOption: Boolean) {
        coroutineScope.launch {
            // For example, isZNSOption = false gives null, which falls back to SMS, while true
            // sends the code through ZNS.
            val way = if (isZNSOption) OnIDOtpWay.ZNS else null
            val result = OnID.signInWith(phoneNumber, way ?: OnIDOtpWay.SMS)

            result.onSuccess {
                _phoneSignInState.value = PhoneSignInState.Pending()
            }

            result.exceptionOrNull()?.let {
                _phoneSignInState.value =
                    PhoneSignInState.Fail(OnAuthError(it.message ?: "Something when wrong"))
            }
        }
    }

    override fun verifyOTP(code: String, phoneNumber: String) {
        coroutineScope.launch {
            val result = OnID.verifyOtp(code, phoneNumber)

            result.onSuccess {
                _phoneSignInState.value = PhoneSignInState.Success(it.idToken)
            }

            result.exceptionOrNull()?.let {
                _phoneSignInState.value =
                    PhoneSignInState.Fail(OnAuthError(it.message ?: "Something when wrong"))
            }
        }
    }

    override fun signOut(callback: OnAuthCallback<Unit>) {
        // The reset happens synchronously, before OnID.signOut runs, so collectors see IDLE even
        // if the sign-out later fails.
        _phoneSignInState.value = PhoneSignInState.IDLE

        coroutineScope.launch {
            val result = OnID.signOut()

            result.onSuccess {
                callback.onSuccess(Unit)
            }

            result.exceptionOrNull()?.let {
                callback.onFailed(it)
            }
        }
    }

    /**
     * Starts at IDLE. As a StateFlow it keeps only the latest value, so a collector that
     * subscribes late sees just the current state.
     */
    private val _phoneSignInState = MutableStateFlow<PhoneSignInState>(PhoneSignInState.IDLE)

    override val phoneSignInState: Flow<PhoneSignInState> = _phoneSignInState.asStateFlow()

    /**
     * Any value other than "facebook" maps to GOOGLE, so "twitter" or "apple" also yields GOOGLE.
     */
    private fun String.toSocialProvider(): SocialSignInProvider =
        if (this == OnAuthProvider.FACEBOOK) SocialSignInProvider.FACEBOOK
        else SocialSignInProvider.GOOGLE
}
