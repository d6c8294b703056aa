/*
 * Sets up the app process once and keeps a weak reference to the foreground activity so that
 * non-UI code can reach it. The companion exposes the application instance and a context whose
 * resources follow the chosen locale. onCreate only sets these statics, and the rest of setup
 * waits for an explicit, run-once initApp call. After that, currentActivity is the shared state
 * that performAction, performRequireAuthAction and the auth and 403 listeners read to find a
 * BaseActivity to act on.
 */
package io.obvibex.onlala

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.network.AuthenticatorListener
import com.obvibex.io.onappdata.network.OnRequestServiceErrorListener
import dagger.hilt.android.HiltAndroidApp
import io.obvibex.auth.OnAuth
import io.obvibex.auth.models.OnAuthConfig
import io.obvibex.auth.presentation.OpenBrowserHandler
import io.obvibex.core.base.lifecycle.EmptyActivityLifecycleCallbacks
import io.obvibex.core.di.AppProviders
import io.obvibex.core.extensions.openDeviceSettings
import io.obvibex.core.presentation.AdaptiveLocalise
import io.obvibex.onlala.base.InAppActionHandler
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.di.CoreModule
import io.obvibex.onlala.domain.models.DurationRecord
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.extensions.restartApp
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.notification.NotificationNavActivity
import io.obvibex.onlala.presentation.splash.SplashScreenActivity
import io.obvibex.onlala.tracking.apps_flyer.AppFlyerTracking
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.OnMediaPlayer
import io.obvibex.player.model.PlayerConfig
import io.obvibex.tracking.OnTracking
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), InAppActionHandler, OpenBrowserHandler, AdaptiveLocalise, AppProviders {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: MainApplication
            private set

        /**
         * Starts as the application itself; onLocalChanged may replace it with a configuration
         * context carrying another locale.
         */
        lateinit var localiseContext: Context
            private set

    }

    /**
     * Holds "WIFI", "DATA" or null, as last written by the network callback; nothing here clears
     * it when a network goes away.
     */
    var networkType: String? = null
        private set


    /**
     * appStarted is set only after every step has run, so an exception partway through leaves it
     * false and a later call repeats the earlier steps.
     */
    private var appStarted = false

    /**
     * The reference is weak, so keeping it does not stop a finished activity from being
     * garbage-collected.
     */
    var currentActivity: WeakReference<Activity> = WeakReference<Activity>(null)
        private set

    override fun onCreate() {
        // The tracking SDK's activity callbacks are registered before super.onCreate.
        ActivityLifecycleCallback.register(this)
        super.onCreate()

        appContext = this
        localiseContext = this
    }

    /**
     * setupAuth must come before setUpOnAppErrorListener, because the listener step registers with
     * OnAuth.
     */
    fun initApp() {
        if (appStarted) return
        setupLog()
        setupAuth()
        setUpOnAppErrorListener()
        setUpAppLifecycle()
        setupMediaPlayer()
        setUpNetworkCallback()
        AppFlyerTracking.init(this)
        registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                // A resumed NotificationNavActivity never becomes the tracked activity, so the
                // previously tracked screen stays the target.
                if (activity !is NotificationNavActivity)
                    currentActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The reference is cleared only when the destroyed activity is the tracked one, so
                // destroying an older activity keeps the newer one.
                if (activity == currentActivity.get())
                    currentActivity = WeakReference(null)
            }
        })
        appStarted = true
    }

    /**
     * Returns true for DEVICE_SETTING and for any unrecognised action. LOGIN returns true only
     * when the tracked BaseActivity is STARTED or RESUMED; a stopped activity (state CREATED)
     * gives false.
     */
    override fun performAction(action: String): Boolean {
        if (action == "DEVICE_SETTING") {
            openDeviceSettings()
        } else if (action == "LOGIN") {
            return (currentActivity.get() as? BaseActivity)?.takeIf {
                it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }?.run {
                signIn(action = {})
                true
            } ?: false
        }
        return true
    }

    override fun openBrowser(originContext: Context, url: String) {
        originContext.openBrowser(url)
    }

    /**
     * This check is looser than LOGIN's: any state except DESTROYED passes, so a stopped
     * BaseActivity still receives requireSignIn. Returns false when no BaseActivity is tracked.
     */
    fun performRequireAuthAction(action: () -> Unit): Boolean {
        return (currentActivity.get() as? BaseActivity)?.takeIf {
            it.lifecycle.currentState != Lifecycle.State.DESTROYED
        }?.run {
            requireSignIn(action = { action() })
            true
        } ?: false
    }

    override fun onLocalChanged(newLocale: Locale) {
        val currentConfig = localiseContext.resources.configuration
        // An empty locale list gives null, which never equals the new language, so the context is
        // rebuilt.
        val currentLocal = if (currentConfig.locales.isEmpty) null else currentConfig.locales[0]
        // Only languages are compared, so switching from en-US to en-GB keeps the current context.
        if (currentLocal?.language != newLocale.language) {
            // The new configuration is copied from the application's resources, not from
            // localiseContext.
            val config = Configuration(resources.configuration)
            config.setLocale(newLocale)
            localiseContext = createConfigurationContext(config)
        }
    }

    @Inject lateinit var coreModule: CoreModule

    @Inject lateinit var preferencesRepository: PreferencesRepository

    private fun setupLog() {
    }

    private fun setupMediaPlayer() {
        // The picture-in-picture registrations run before OnMediaPlayer.init.
        MediaPlayerView.registerActivityForRetainedWhenClosePip(MainActivity::class.java)
        MediaPlayerView.registerAppToResolvePipStackBefore31(this)

        OnMediaPlayer.init(
            PlayerConfig(
                clientName = "Vidora",
            )
        )
    }


    private fun setupAuth() {
        OnAuth.init(
            this, OnAuthConfig(
                clientId = "app-client",
                // The system property "onlala.onIDApiDomain", when set, points sign-in at another
                // identity server (e.g. the identity stand-in on 127.0.0.1 in runs and tests).
                onIDApiDomain = System.getProperty("onlala.onIDApiDomain", "https://id.auth-service.example"),
                realmName = "1reels"
            ), debuggable = false
        )
    }

    private fun setUpOnAppErrorListener() {
        OnAppData.registerAuthenticatorListener(object : AuthenticatorListener {
            override fun onUnAuthorized() {
                // Unlike the OnAuth listener below, this one shows the expiry prompt on any
                // BaseActivity, including splash and notification screens.
                val errorHandler = (currentActivity.get() as? BaseActivity)
                errorHandler?.showTokenExpired()
            }
        })
        OnAuth.registerAuthenticatorListener(object : io.obvibex.auth.service.AuthenticatorListener {
            override fun onUnAuthorized() {
                (currentActivity.get() as? BaseActivity)?.takeIf {
                    it !is SplashScreenActivity && it !is NotificationNavActivity
                }?.showTokenExpired()
            }
        })
        // A 403 from any service call opens the forbidden screen from the foreground activity
        // (BaseActivity.showAccessDenied); the call comes from the request thread.
        OnAppData.registerRequestErrorListener(object : OnRequestServiceErrorListener {
            override fun onAccessDenied() {
                // The listener fires on the request thread, so the UI call is posted to the main
                // looper. The activity is read when the posted block runs, not when the error
                // arrives.
                android.os.Handler(android.os.Looper.getMainLooper()).post { (currentActivity.get() as? BaseActivity)?.showAccessDenied() }
            }
        })
    }

    private fun setUpAppLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // A single DurationRecord is reused for every foreground session of the process.
            val durationRecord = DurationRecord()

            override fun onResume(owner: LifecycleOwner) {
                // A value of -1 means no background time is recorded. Example: pausing at t and
                // resuming at t + 61 minutes gives 3,660,000 ms, which is more than 3,600,000 ms,
                // so the app restarts.
                val backgroundAt = preferencesRepository.goToBackgroundAt
                // Restart the app after more than an hour in the background
                if (backgroundAt > 0 && (System.currentTimeMillis() - backgroundAt) > TimeUnit.HOURS.toMillis(
                        1
                    )
                ) {
                    this@MainApplication.restartApp()
                }
                // The marker is cleared after the check, so a later resume without a pause cannot
                // trigger another restart.
                preferencesRepository.goToBackgroundAt = -1L
                durationRecord.start()
            }

            override fun onPause(owner: LifecycleOwner) {
                preferencesRepository.goToBackgroundAt = System.currentTimeMillis()
                // Map entries are evaluated in order, so startRecordMills is read before stop()
                // ends the record.
                OnTracking.trackEvent(
                    name = "use_app",
                    properties = mapOf(
                        "startTime" to durationRecord.startRecordMills,
                        "endTime" to System.currentTimeMillis(),
                        "duration" to durationRecord.stop(),
                        "isLoggedIn" to (CommonState.signInState.value == SignInState.USER)
                    )
                )
            }
        })
    }

    private fun setUpNetworkCallback() {
        // If the service is null, no callback is registered and networkType stays null.
        ContextCompat.getSystemService(this, ConnectivityManager::class.java)?.let { cm ->
            cm.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // The request matches networks with either transport. Wi-Fi is checked
                        // first, so a network that reports both is recorded as "WIFI".
                        networkType = cm.getNetworkCapabilities(network)?.run {
                            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) "WIFI"
                            else if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) "DATA"
                            else null
                        }
                    }
                })
        }

    }
}
