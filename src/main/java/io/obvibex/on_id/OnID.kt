/*
 * A process-wide sign-in entry point: init builds one service from preferences, the provider
 * factory and the config, and each later call delegates to that service. Calling a service method
 * before init fails when the lateinit property is read. isSignIn lets that error and any service
 * error reach the caller. The other calls turn every Throwable into Result.failure. Tracking is an
 * optional, replaceable hook kept apart from the service.
 */
package io.obvibex.on_id

import android.content.Context
import io.obvibex.on_id.data.OnIDPreferences
import io.obvibex.on_id.model.OnIDAccount
import io.obvibex.on_id.model.OnIDOtpWay
import io.obvibex.on_id.model.OnIDSignInResult
import io.obvibex.on_id.model.SocialSignInProvider
import io.obvibex.on_id.service.OnIDService
import io.obvibex.on_id.service.OnIDServiceImpl
import io.obvibex.on_id.util.OnIDTracking
import io.obvibex.on_id.util.ProviderFactory
import kotlin.jvm.JvmStatic

object OnID {
    private lateinit var _idService: OnIDService
    private lateinit var _providerFactory: ProviderFactory
    /**
     * Null until registerTracking runs.
     */
    internal var tracking: OnIDTracking? = null

    // Only the first call sets up the service; later calls are ignored.
    @JvmStatic
    fun init(context: Context, providerFactory: ProviderFactory, configOptions: OnIDConfig) {
        if (!::_idService.isInitialized) {
            _providerFactory = providerFactory
            _idService =
                OnIDServiceImpl(OnIDPreferences(context), providerFactory, configOptions)
        }
    }

    @JvmStatic
    fun registerTracking(tracking: OnIDTracking) {
        // Each call replaces the earlier hook, whether or not init has run.
        this.tracking = tracking
    }

    /**
     * This call is not wrapped in Result, so its exceptions propagate.
     */
    suspend fun isSignIn(): Boolean = _idService.isSignIn()

    suspend fun signInWith(
        socialProvider: SocialSignInProvider,
        params: Map<String, String> = emptyMap(),
    ): Result<OnIDSignInResult> = try {
        // Catching Throwable also catches coroutine cancellation, which then becomes a failed
        // Result instead of being rethrown.
        Result.success(_idService.signInWith(socialProvider, params))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun signInWith(
        phoneNumber: String,
        otpWay: OnIDOtpWay = OnIDOtpWay.ZNS,
        params: Map<String, String> = emptyMap(),
    ): Result<Boolean> = try {
        Result.success(_idService.signInWith(phoneNumber, otpWay, params))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun verifyOtp(
        code: String,
        phoneNumber: String,
    ): Result<OnIDSignInResult> = try {
        Result.success(_idService.verify(code, phoneNumber))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun getAccountInfo(
    ): Result<OnIDAccount> = try {
        Result.success(_idService.getAccountInfo())
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun signOut(
    ): Result<Boolean> = try {
        Result.success(_idService.signOut())
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
