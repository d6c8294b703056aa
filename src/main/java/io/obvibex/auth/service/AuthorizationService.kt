package io.obvibex.auth.service

import android.app.Application

import io.obvibex.auth.models.OnAuthConfig
import io.obvibex.auth.models.PhoneSignInState

import kotlinx.coroutines.flow.Flow

interface AuthorizationService : AuthService {
    /**
     * Initialize authorization service with default Auth implementation
     */
    fun init(application: Application, config: OnAuthConfig, debuggable: Boolean)

    /**
     * Sign in with social provider's accounts
     */
    fun signInWithSocial(socialProvider: String, signCallback: SignInCallback)

    /**
     * Sign in with OTP
     */
    val phoneSignInState: Flow<PhoneSignInState>

    /**
     * The result is not returned but emitted on phoneSignInState; ZNS is the default.
     */
    fun requestOTP(phoneNumber: String, isZNSOption: Boolean = true)
    /**
     * The outcome arrives on phoneSignInState as Success or Fail.
     */
    fun verifyOTP(code: String, phoneNumber: String)

    /**
     * Sign out
     */
    fun signOut(callback: OnAuthCallback<Unit>)
}
