/*
 * Serves as the process-wide entry point for authentication. init must run first: it creates the
 * authorization service once and stores the application context, and until then deviceId,
 * authService, signIn and signOut throw on the unset lateinit fields. signIn stores its callbacks
 * and repository in internal fields for in-module code to read, then opens HostAuthActivity. The
 * register methods set optional listeners, the supported providers and the Saymee prefix list, and
 * isValidSaymeeNumber checks numbers against that list.
 */
package io.obvibex.auth

import android.app.Application
import android.content.Context
import io.obvibex.auth.models.OnAuthConfig
import io.obvibex.auth.presentation.HostAuthActivity
import io.obvibex.auth.service.AuthService
import io.obvibex.auth.service.AuthenticatorListener
import io.obvibex.auth.service.AuthorizationService
import io.obvibex.auth.service.LoginProvider
import io.obvibex.auth.service.OnAppDataAuthRepository
import io.obvibex.auth.service.OnAuthCallback
import io.obvibex.auth.service.OnAuthTracking
import io.obvibex.auth.service.OnAuthTrackingCallback
import io.obvibex.auth.service.OnIDAuthImpl
import io.obvibex.auth.util.SaymeeConfigLink

object OnAuth {
    private lateinit var applicationContext: Context
    internal lateinit var authorizationService: AuthorizationService

    internal var supportProviders: List<LoginProvider>? = null
    internal var authCallback: OnAuthCallback<String>? = null
    internal var authenticatorListener: AuthenticatorListener? = null
    internal var onAuthTracking: OnAuthTracking? = null
    internal var authTrackingListener: OnAuthTrackingCallback<String>? = null
    internal var onAppDataAuth: OnAppDataAuthRepository? = null
    internal var saymeeConfigLink: SaymeeConfigLink? = null
    private var saymeePhoneNumberPrefix: List<String> = listOf()

    const val PHONE_NUMBER_DEFAULT = "PHONE_NUMBER_DEFAULT"

    val deviceId: String?
        get() = authorizationService.deviceId

    /**
     * The cast throws ClassCastException if the service created in init does not implement
     * AuthService.
     */
    val authService
        get() = authorizationService as AuthService

    fun init(application: Application, config: OnAuthConfig, debuggable: Boolean = false) {
        // Later calls are ignored, so a different config or debuggable flag passed after the first
        // init has no effect.
        if (!::authorizationService.isInitialized) {
            authorizationService = OnIDAuthImpl()
            authorizationService.init(application, config, debuggable)
            applicationContext = application.applicationContext
        }
    }

    fun signIn(
        loginProvider: LoginProvider? = null,
        params: Map<String, String>? = null,
        onAppDataAuth: OnAppDataAuthRepository? = null,
        authTrackingListener: OnAuthTrackingCallback<String>,
        callback: OnAuthCallback<String>,
    ) {
        // Each call replaces the earlier callbacks, and passing no onAppDataAuth clears any
        // earlier repository.
        this.authCallback = callback
        this.authTrackingListener = authTrackingListener
        this.onAppDataAuth = onAppDataAuth
        HostAuthActivity.show(applicationContext, loginProvider, params)
    }

    fun signOut(callback: OnAuthCallback<Unit>) = authorizationService.signOut(callback)

    fun registerAuthenticatorListener(authenticatorListener: AuthenticatorListener) {
        this.authenticatorListener = authenticatorListener
    }

    fun registerSaymeConfig(saymeeConfig: SaymeeConfigLink) {
        saymeePhoneNumberPrefix = saymeeConfig.listPrefixPhoneNumberOfSaymee
        saymeeConfigLink = saymeeConfig
    }

    fun registerProviderSupport(supportProviders: List<LoginProvider>) {
        this.supportProviders = supportProviders
    }

    fun registerTracking(onAuthTracking: OnAuthTracking) {
        this.onAuthTracking = onAuthTracking
    }

    /**
     * The prefix match ignores case. Until registerSaymeConfig runs the list is empty, so every
     * number, and always null, gives false.
     */
    fun isValidSaymeeNumber(phoneNumber: String?): Boolean {
        return phoneNumber != null && saymeePhoneNumberPrefix.any { number ->
            phoneNumber.startsWith(number, true)
        }
    }

    /**
     * Wraps the number under PHONE_NUMBER_DEFAULT, in the Map<String, String> shape that signIn
     * accepts as params.
     */
    fun generateParams(phoneNumber: String) = mapOf(PHONE_NUMBER_DEFAULT to phoneNumber)
}
