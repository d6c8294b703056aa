/*
 * Runs the app's launch screen. It either sends a notification tap straight to its destination, or
 * plays a themed animation while it loads the remote configuration and sets up the media player,
 * device timezone, language, auth and tracking. After setup, view-model flows decide what the
 * screen does. They can show an error with a retry, send the user to the terms screen or the main
 * screen, or apply the configured theme. A force-upgrade banner replaces all of that when the
 * installed version is below the configured minimum.
 */
package io.obvibex.onlala.presentation.splash

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.configs.Config
import com.obvibex.io.onappdata.configs.RemoteConfig
import com.obvibex.io.onappdata.model.DeviceTimezone
import com.obvibex.io.onappdata.model.configuration.SignInOption
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.auth.OnAuth
import io.obvibex.auth.service.LoginProvider
import io.obvibex.auth.util.SaymeeConfigLink
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectState
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.MainApplication
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_LANGUAGES
import io.obvibex.onlala.databinding.ActivitySplashScreenBinding
import io.obvibex.onlala.domain.models.NotificationData
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.openAppPlayStore
import io.obvibex.onlala.extensions.onlala.vid
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.term_condition.TermConditionsActivity
import io.obvibex.onlala.presentation.theme_setting.ThemeSettings
import io.obvibex.onlala.tracking.apps_flyer.AppFlyerTracking
import io.obvibex.onlala.tracking.clevertap.CleverTagKey
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import io.obvibex.onlala.utils.Constants
import io.obvibex.onlala.utils.FailedImageUrlCache
import io.obvibex.onlala.utils.OnAuthTrackingImpl
import io.obvibex.player.OnMediaPlayer
import io.obvibex.tracking.OnTracking
import io.obvibex.tracking.TrackingConfiguration
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    /**
     * Assigned first in safeOnCreate, before the early notification return, so any later access
     * finds it initialized.
     */
    lateinit var binding: ActivitySplashScreenBinding

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    private val viewModel: SplashViewModel by viewModels()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivitySplashScreenBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Local copy, because the notificationData getter decodes the intent again on every read.
        val notificationData = notificationData
        // Shortcut for an app that is already initialized: the splash, cache clearing and config
        // loading are all skipped, and the activity closes right after routing.
        if (notificationData != null && isAppInitialized()) {
            notificationData.goToDestinationScreen(this@SplashScreenActivity, true)
            finish()
            return
        }
        FailedImageUrlCache.clear()
        startSplash()
    }

    private fun startSplash() {
        viewModel.onStartApp()
        // The theme must be set before the animation is chosen, because splashAnimation is read
        // from the current theme's attributes.
        ThemeSettings.setTheme(viewModel.getCurrentEnableThemeIdentifier())
        binding.splashScreenLottie.apply {
            setAnimation(ThemeSettings.getThemeAttributes().splashAnimation)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { /* ignore */
                }

                // Only the end of the animation tells the view model the splash is done; cancel
                // and repeat do nothing.
                override fun onAnimationEnd(animation: Animator) = viewModel.onSplashFinish()
                override fun onAnimationCancel(animation: Animator) { /* ignore */
                }

                override fun onAnimationRepeat(animation: Animator) { /* ignore */
                }
            })
        }
        MainApplication.appContext.initApp()
    }

    override fun prerequisiteStartUp(): Boolean = true

    override suspend fun collectFlows(lifeScope: CoroutineScope) {

        // PLACE TO SETUP ON APP DATA AND OTHER CONFIG
        lifeScope.launchInDefault {
            // The bundled raw JSON becomes the default configuration that OnAppData.setup gets
            // alongside the remote URL, with aaClientId overridden on a copy.
            val rawConfig =
                resources.openRawResource(R.raw.ontv_remote_config).bufferedReader().use { it.readText() }
            val remoteConfig = RemoteConfig.fromString(rawConfig)
            // Falls back to the shared app context when the activity's application is null.
            val application = application ?: MainApplication.appContext
            val config = OnAppData.setup(
                application,
                Config(
                    // The system property "onlala.remoteConfigUrl", when set, points the app at another
                    // config server (e.g. the stand-in backend on 127.0.0.1 in runs and tests).
                    remoteConfigUrl = System.getProperty(
                        "onlala.remoteConfigUrl",
                        "https://config.example/config/app/CONFIG_KEY_PLACEHOLDER"
                    ),
                    defaultConfig = remoteConfig.copy(
                        aaClientId = "one-reels-mobile-app"
                    )
                )
            )


            // A null result from setup goes straight to onLoadConfigFail, so nothing below runs
            // without a configuration.
            if (config != null) {
                // A missing in-stream ad unit becomes an empty string rather than null.
                OnMediaPlayer.init(
                    OnMediaPlayer.config.copy(adsUnit = config.data?.inStreamAdUnit ?: "")
                )
                OnAppData.cacheDeviceTimezone(
                    DeviceTimezone(
                        OnAuth.deviceId.orEmpty(),
                        TimeZone.getDefault().id
                    )
                )
                // Runs only when no language is cached yet. For example, if the device language is
                // "fr" and "fr" is not in SUPPORT_LANGUAGES, "en" is cached, pushed to the profile
                // and used as the subtitle language. Later launches find the cached value and skip
                // all three steps.
                OnAppData.getDeviceLanguage().let {
                    if (it.isNullOrBlank()) {
                        val language =
                            if (SUPPORT_LANGUAGES.contains(Locale.getDefault().language)) {
                                Locale.getDefault().language
                            } else {
                                Locale.ENGLISH.language
                            }

                        OnAppData.cacheDeviceLanguage(language)
                        CleverTapGateway.pushProfile(additionalInfo = mapOf(CleverTagKey.LANGUAGE to language))
                        preferencesRepository.subtitleLanguage = language
                    }
                }

                // The minimum version comes from the config and is compared with appVersionName.
                // If the upgrade data is missing, the result is false and startup continues
                // normally.
                val isForceUpgrade =
                    config.data?.upgrading?.isMinimumAppVersionGreater(appVersionName) ?: false

                val job = if (isForceUpgrade) {
                    // Starts a new coroutine on lifeScope for the banner's view changes. The
                    // button opens the store listing and closes the splash, so auth, tracking and
                    // loading never run in this branch.
                    lifeScope.launch {
                        binding.errorForceUpgrade.visibility = View.VISIBLE
                        binding.errorForceUpgrade.setOnActionButtonClicked {
                            openAppPlayStore()
                            finish()
                        }
                    }
                } else {
                    // Auth links and providers are registered before loginAndFetchMenus, so the
                    // login started by the view model sees them.
                    registerOnAuth(
                        config.data?.listPrefixPhoneNumberOfSaymee,
                        config.data?.signInOptions
                    )
                    initOnTracking(config.tracking)
                    viewModel.loadAppConfiguration()
                    viewModel.loginAndFetchMenus()
                }
                // No job started means the app cannot continue
                if (job == null) {
                    viewModel.onLoadConfigFail()
                }
            } else {
                viewModel.onLoadConfigFail()
            }
        }

        // StateData.Empty counts as loading: the animation shows and the error view hides. Any
        // other state swaps them, and its error (if present) fills the error view, whose button
        // retries loginAndFetchMenus.
        collectState(viewModel.errorFlow, lifeScope) { stateData ->
            val isLoading = stateData is StateData.Empty
            binding.errorSplash.isVisible = !isLoading
            binding.splashScreenLottie.isVisible = isLoading
            stateData.stateData?.let { error ->
                binding.errorSplash.updateError(error)
                binding.errorSplash.setOnActionButtonClicked {
                    viewModel.loginAndFetchMenus()
                }
            }
        }

        collectValue(viewModel.moveToMainScreen, lifeScope) {
            if (it) {
                AppFlyerTracking.startTracking(this@SplashScreenActivity)
                // Reads the getter again here, so the destination comes from the current intent.
                if (notificationData != null) {
                    notificationData?.goToDestinationScreen(this@SplashScreenActivity, true)
                } else {
                    goToActivity(MainActivity::class)
                }
                // With a notification destination, finish waits 250 ms via the root view's post.
                // Without one, the splash closes right after starting MainActivity.
                if (notificationData != null) {
                    // Finish after a short delay when opening a notification destination
                    binding.root.postDelayed({
                        finish()
                    }, 250L)
                } else {
                    finish()
                }
            }
        }

        collectValue(viewModel.moveToTermScreen, lifeScope) {
            if (it) {
                // Missing terms or privacy values become empty strings. The notification data
                // travels with the extra so the terms screen can pass it along.
                val extra = TermConditionsActivity.Extra(
                    viewModel.getTermUrl().orEmpty(),
                    viewModel.getTermVersion().orEmpty(),
                    viewModel.getPrivacyUrl().orEmpty(),
                    notificationData,
                )
                Intent(this@SplashScreenActivity, TermConditionsActivity::class.java).apply {
                    // The extra is JSON-encoded under the key "EXTRA_ACTIVITY_DATA"; the terms
                    // screen must decode it with the same type.
                    putExtra(
                        "EXTRA_ACTIVITY_DATA",
                        json.encodeToString<TermConditionsActivity.Extra>(extra)
                    )
                    startActivity(this)
                }
                finish()
            }
        }

        // The theme from the app configuration replaces the one chosen in startSplash whenever a
        // configuration arrives.
        collectData(viewModel.appConfigurationFlow, lifeScope) { config ->
            ThemeSettings.setTheme(config.theme?.identifier)
        }
    }

    private val notificationData: NotificationData?
        get() {
            // First tries the string extra as JSON. A decode failure yields null, and the elvis
            // then falls back to NotificationData.fromIntentExtra on the raw extras, just as when
            // there is no string extra. The result is null only if the intent has no extras.
            return intent.extraDataStr()?.let {
                val result: NotificationData? = try {
                    json.decodeFromString<NotificationData>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                result
            } ?: intent.extras?.let {
                NotificationData.fromIntentExtra(it)
            }
        }

    /**
     * A session expiring on this screen just restarts login and menu loading.
     */
    override fun handleSessionExpire() {
        viewModel.loginAndFetchMenus()
    }

    private fun registerOnAuth(
        listPrefixPhoneNumberOfSaymee: List<String>?,
        signInOptions: List<SignInOption>?
    ) {
        // A missing prefix list is registered as an empty list, not null.
        OnAuth.registerSaymeConfig(
            SaymeeConfigLink(
                buySimUniversalLink = Constants.SAYMEE_REGISTRATION_URL,
                buyPackageUniversalLink = Constants.SAYMEE_SERVICE_TAB_URL,
                storesUniversalLink = Constants.SAYMEE_STORE_PICKER_URL,
                googlePlayLink = "https://saymee.vn/download",
                listPrefixPhoneNumberOfSaymee = listPrefixPhoneNumberOfSaymee ?: emptyList()
            )
        )

        // A null option list enables both GOOGLE and FACEBOOK. A non-null list keeps only those
        // two, so [GOOGLE, some other option] gives [GOOGLE], and an empty list registers no
        // providers.
        val providers = if (signInOptions != null) {
            signInOptions.mapNotNull { option ->
                when (option) {
                    SignInOption.GOOGLE -> LoginProvider.GOOGLE
                    SignInOption.FACEBOOK -> LoginProvider.FACEBOOK
                    else -> null
                }
            }
        } else {
            listOf(LoginProvider.GOOGLE, LoginProvider.FACEBOOK)
        }

        OnAuth.registerProviderSupport(providers)
    }

    /**
     * Launched on lifecycleScope and returns that Job, so the caller does not wait for tracking
     * setup.
     */
    private fun initOnTracking(trackingUrl: String) = lifecycleScope.launch {
        val config = TrackingConfiguration(
            deviceId = OnAuth.deviceId.orEmpty(),
            trackingEndpoint = trackingUrl,
            apiKey = "onlala-app-api-key",
            apiToken = "TRACKING_API_KEY_PLACEHOLDER",
            xClientIdKey = "X-Client-Id",
            xClientIdValue = "TRACKING_CLIENT_ID_PLACEHOLDER",
            source = "1reels-tracking-android"
        )
        // The two lambdas supply the access token and vid when OnTracking calls them, not once at
        // init.
        OnTracking.init(applicationContext, config, {
            OnAppData.aaService.aaAccessToken
        }, {
            vid.orEmpty()
        })
        // The splash view is tracked before the open events, and OnAuth gets its tracking hook
        // last, once OnTracking is initialized.
        OnTracking.trackView("onboarding_splash")
        // The flag is cleared right after the event, so "open_app_first_time" is sent once per
        // stored preferences. "open_app" is sent on every launch with the current time in
        // milliseconds.
        if (preferencesRepository.openFirstTime) {
            OnTracking.trackEvent("open_app_first_time")
            preferencesRepository.openFirstTime = false
        }
        OnTracking.trackEvent("open_app", properties = mapOf("dateTime" to System.currentTimeMillis()))
        OnAuth.registerTracking(OnAuthTrackingImpl)
    }

    private val appVersionName: String
        get() = "1.4.2".split("-").getOrNull(0) ?: ""
}
