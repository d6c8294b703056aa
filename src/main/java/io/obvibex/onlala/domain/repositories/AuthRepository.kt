/*
 * Handles account authentication: requesting and checking OTP codes, signing in through OnAuth and
 * then AAService, and signing out of both along with tracking, licenses and user preferences.
 * Sign-in runs OnAuth first because its token is handed to aaService.login, while sign-out ends
 * the OnAuth session before calling aaService.logout. Both flows finish in syncSignInState, which
 * publishes the current sign-in state to CommonState and restarts the one shared profile-sync job
 * held in loadUserProfileJob. Outcomes of sign-in and sign-out are reported to OnTracking and
 * TrackingGateway.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.AAToken
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyConfigurationKey
import com.obvibex.io.onappdata.model.profile.UserProfile
import com.obvibex.io.onappdata.network.errors.OnHttpError
import com.obvibex.io.onappdata.services.AAService
import com.obvibex.io.onappdata.services.RecommendationService
import io.obvibex.auth.OnAuth
import io.obvibex.auth.service.LoginProvider
import io.obvibex.auth.service.OnAppDataAuthRepository
import io.obvibex.auth.service.OnAuthCallback
import io.obvibex.auth.service.OnAuthTrackingCallback
import io.obvibex.core.domain.repositories.CoreAuthRepository
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.helper.OnAppNotificationManager
import io.obvibex.onlala.domain.models.profile.toUserProfile
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase
import io.obvibex.onlala.domain.usecases.UnlockReelEpisodeUseCase
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import io.obvibex.tracking.OnTracking
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AuthRepository @Inject constructor(
    private val aaService: AAService,
    private val profileRepository: ProfileRepository,
    private val onAppNotificationManager: OnAppNotificationManager,
    private val preferencesRepository: PreferencesRepository,
    private val recommendationService: RecommendationService,
    private val licenseUseCase: ReelSeriesLicenseUseCase,
    private val unlockReelEpisodeUseCase: UnlockReelEpisodeUseCase,
    private val rewardRepository: RewardRepository,
) : OnAppDataAuthRepository, CoreAuthRepository {

    /**
     * Falls back to a fixed literal whenever OnAuth has no device id yet, so callers always get a
     * non-null string.
     */
    fun deviceId(): String {
        return OnAuth.deviceId ?: "1234567890"
    }

    /**
     * Read from aaService on every access rather than cached, so it reflects the latest login or
     * logout.
     */
    override val signInState: SignInState get() = aaService.signInState()

    suspend fun requestOTP(phone: String, isZalo: Boolean): Result<Boolean> =
        runWithIo { aaService.sendCodeOTP(phone, isZalo) }

    suspend fun verifyOTP(phone: String, otp: String): Result<Boolean> =
        runWithIo { aaService.verifyOTP(phone, otp) }

    /**
     * Publishes state before syncing the profile, so observers see the new sign-in state even
     * while the profile load is still running.
     */
    suspend fun syncSignInState(fromLoginFlow: Boolean = false) {
        // Push to global states
        CommonState.changeSignInState(signInState, null)

        syncProfileJob(fromLoginFlow)
    }

    /**
     * Holds at most one running profile sync; each call cancels the previous job before launching
     * a new one.
     */
    private var loadUserProfileJob: Job? = null
    private suspend fun syncProfileJob(fromLoginFlow: Boolean = false) {
        loadUserProfileJob?.cancel()
        loadUserProfileJob = GlobalScope.launch {
            // This job is used to synchronize user profile
            val userProfile = profileRepository.getAndSyncProfile().getOrNull()
            if (fromLoginFlow) {
                CleverTapGateway.pushProfile(
                    profile = userProfile,
                    isLogin = true,
                    unwantedIds = recommendationService.getNotInterestShortIds(),
                    isPushEnable = preferencesRepository.notificationEnabled
                )
            }
        }

        // During login the caller waits for the profile load and the CleverTap push to finish;
        // otherwise the sync continues in the background and this returns at once.
        if (fromLoginFlow) {
            loadUserProfileJob?.join()
        }
    }

    suspend fun refreshToken(syncSaymeePhone: Boolean = false): Result<AAToken?> =
        runWithIo { aaService.refreshToken(syncSaymeePhone) }

    /**
     * Steps run in order inside runWithIo, so an exception at any step skips the rest and surfaces
     * as a failed Result.
     */
    override suspend fun signOut(): Result<Unit> {
        return runWithIo {
            // push null profile to CT
            CleverTapGateway.pushProfile(null)
            // log out from all tracking providers
            TrackingGateway.logOut()

            // reset
            licenseUseCase.reset()
            unlockReelEpisodeUseCase.reset()

            // log out OnAppAuth
            val loggedOut = suspendCoroutine<Boolean> {
                OnAuth.signOut(object : OnAuthCallback<Unit> {
                    override fun onSuccess(data: Unit) {
                        it.resume(true)
                    }

                    override fun onFailed(error: Throwable) {
                        it.resumeWithException(error)
                    }
                })
            }
            if (!loggedOut) throw Exception("Failed to logout")

            // Logout from OnApp
            CommonState.changeProviderFollows(true)
            // Runs only after the OnAuth session has ended, so the OnApp session is cleared
            // second.
            aaService.logout()

            // Clear user related preferences
            preferencesRepository.searchHistory = emptyList()

            // update onapp notification
            onAppNotificationManager.updateDeviceNotification()

            // reward point setup
            rewardRepository.setup()

            // Push global sign in states
            syncSignInState()
        }.also { result ->
            if (result.isSuccess)
                // A successful logout is tracked with status 200; failures are tracked below with
                // their own status and message.
                OnTracking.trackEvent("logout", mapOf("statusCode" to 200))
            result.exceptionOrNull()?.also { throwable ->
                (throwable as? OnHttpError)?.also { httpError ->
                    OnTracking.trackEvent(
                        "logout", mapOf(
                            "statusCode" to httpError.statusCode,
                            "message" to (httpError.message ?: "Unknown error")
                        )
                    )
                } ?: run {
                    // Errors that are not OnHttpError carry no status code, so the fixed code 520
                    // is reported for them.
                    val statusCode = 520
                    val message = throwable.message ?: "Unknown error"
                    OnTracking.trackEvent(
                        "logout",
                        mapOf("statusCode" to statusCode, "message" to message)
                    )
                }
            }
        }
    }

    /**
     * Delegates with no login provider, passing only the given params.
     */
    override suspend fun signIn(params: Map<String, String>?): Result<Unit> {
        return signInWith(params = params)
    }

    override fun synchronizeProfile(profile: UserProfile) {
        // Converts the OnAuth profile into the domain model before publishing it to the global
        // state.
        CommonState.changeUserProfile(profile.toUserProfile())
    }

    override fun onProfileUpdated(profile: UserProfile) {
        // Signals the tracking gateway; nothing in CommonState changes here.
        TrackingGateway.userInfoUpdated()
    }

    /**
     * The caller's params are copied into a new mutable map, so adding the first-login point never
     * alters the caller's map.
     */
    suspend fun signInWith(loginProvider: LoginProvider? = null, params: Map<String, String>? = null): Result<Unit> {
        return runWithIo {
            val profile = params?.toMutableMap() ?: mutableMapOf()

            // Add first login point
            val pointConfig = rewardRepository.loyaltyConfigurations.value
                .find { it.key ==  LoyaltyConfigurationKey.FIRST_LOGIN_POINT.name}
               ?.value?.ifBlank { null } ?: "20"
            // Uses the FIRST_LOGIN_POINT loyalty value when present and non-blank, else "20"; for
            // example, a config value of "50" sends "50", while a missing or blank value sends
            // "20".
            profile["KEY_FIRST_LOGIN_POINT"] = pointConfig

            // Sign in with OnAuth
            val loginInfo = onAppSignIn(loginProvider, profile) ?: return@runWithIo

            // Log in to OnApp with the received token
            aaService.login(loginInfo.first, true)

            // Passing true makes the profile sync wait and push the profile to CleverTap as a
            // login.
            syncSignInState(true)

            onAppNotificationManager.updateDeviceNotification()

        }
    }

    /**
     * A new tracking callback is built for each sign-in attempt and reports success, failure or
     * cancellation.
     */
    private fun getOnAuthTrackingCallback() = object : OnAuthTrackingCallback<String> {
        override fun onSuccess(data: String) {
            // Send to OnTracking
            OnTracking.trackEvent("login_success")
            // Send to tracking provider
            TrackingGateway.login()
        }

        override fun onFailed(error: Throwable) {
            val httpError = error as? OnHttpError
            val message = error.message ?: "Unknown"

            // The status code is null when the error is not an OnHttpError; the message defaults
            // to "Unknown".
            OnTracking.trackEvent(
                "login_failed", mapOf(
                "statusCode" to httpError?.statusCode,
                "message" to message
            ))

            TrackingGateway.loginFail(message)
        }

        override fun onCancelled() {
            TrackingGateway.loginCancelled()
        }
    }

    /**
     * Returns the OnAuth token paired with an empty map; the token becomes the argument to
     * aaService.login.
     */
    private suspend fun onAppSignIn(loginProvider: LoginProvider? = null, params: Map<String, String>? = null): Pair<String, Map<String, String>?>? {
        return suspendCancellableCoroutine {
            // Passes this repository, which implements OnAppDataAuthRepository, to OnAuth together
            // with the tracking callback and the result callback.
            OnAuth.signIn(loginProvider, params, this, getOnAuthTrackingCallback(), object : OnAuthCallback<String> {
                override fun onSuccess(data: String) {
                    // Resumes only while the continuation is still active, so a cancelled caller
                    // or a late callback does not resume it again.
                    if (it.isActive) {
                        it.resume(data to emptyMap())
                    }
                }

                override fun onFailed(error: Throwable) {
                    if (it.isActive) {
                        it.resumeWithException(error)
                    }
                }
            })
        }
    }

    override suspend fun verify(phoneNumber: String): Result<Boolean> {
        return runWithIo {
            // Only the activation flag of the verification response is returned.
            aaService.verify(phoneNumber).activation
        }
    }
}
