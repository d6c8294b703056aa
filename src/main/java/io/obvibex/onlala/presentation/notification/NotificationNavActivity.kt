/*
 * A trampoline activity that works out where a tapped notification or deep link should lead, then
 * forwards there and finishes. It tries sources in order: an AppsFlyer deep link (resolved through
 * a callback), then the target_url of a Meta app link in the al_applink_data query parameter, then
 * a JSON NotificationData extra, and finally the raw intent URI. The result goes to the foreground
 * activity when the app is initialized, or otherwise to SplashScreenActivity as a JSON extra.
 */
package io.obvibex.onlala.presentation.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.json
import io.obvibex.onlala.MainApplication
import io.obvibex.onlala.domain.models.NotificationData
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.splash.SplashScreenActivity
import io.obvibex.onlala.tracking.apps_flyer.AppFlyerTracking
import io.obvibex.onlala.utils.TrackingUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class NotificationNavActivity : BaseActivity() {

    override fun prerequisiteStartUp() = true

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        Timber.i("NotificationNavActivity intent data ${intent?.data}")
        // AppsFlyer links skip all other parsing, and the callback supplies the destination, so
        // returning here leaves routing and finishing to goToDestinationScreen.
        if(with(AppFlyerTracking) { intent?.data.isAppFlyerDeepLink() }) {
            AppFlyerTracking.handleDeepLink { goToDestinationScreen(it) }
            return
        }
        val dataFromMeta = getDataFromFacebookAppLink(intent?.data)
        var notificationData : NotificationData?= null
        if(dataFromMeta!=null){
            Timber.i("NotificationNavActivity intent data from Meta: ${dataFromMeta.getString(META_URL_KEY)}")
            notificationData = NotificationData.fromUri(Uri.parse(dataFromMeta.getString(META_URL_KEY)))
        }
        if(notificationData == null){
            // This runs when there was no Meta link or its URL gave no data. A malformed extra is
            // logged and treated as absent.
            notificationData = extraDataStr()?.let {
                try {
                    json.decodeFromString<NotificationData>(it)
                }catch (ex: Exception){
                    ex.printStackTrace()
                    null
                }
            }
        }
        // As a last resort the launching URI is parsed directly; notificationData may still be
        // null and is forwarded as null.
        notificationData = notificationData?:intent?.data?.let { NotificationData.fromUri(it) }
        Timber.i("NotificationNavActivity notificationData $notificationData")
        goToDestinationScreen(notificationData)
    }

    private fun goToDestinationScreen(notificationData: NotificationData?) {
        val mainApplication = applicationContext as? MainApplication
        val currentActivity = mainApplication?.currentActivity?.get()

        // MainApplication holds the foreground activity weakly, so it can be null. If navigating
        // from it throws, this activity is used as the context instead.
        if (isAppInitialized() && currentActivity != null) {
            try {
                notificationData?.goToDestinationScreen(currentActivity)
            }catch (ex: Exception){
                notificationData?.goToDestinationScreen(this)
            }
        } else {
            // On a cold start the splash screen gets the data under the same EXTRA_ACTIVITY_DATA
            // key that NotificationUtil uses, with null encoded as JSON null.
            val intentToLaunch: Intent = Intent(
                this, SplashScreenActivity::class.java,
            ).apply {
                putExtra(
                    "EXTRA_ACTIVITY_DATA",
                    json.encodeToString<NotificationData?>(notificationData)
                )
            }
            startActivity(intentToLaunch)
        }
        notificationData?.let { TrackingUtils.trackNotificationClick(it) }
        // This activity has no UI of its own and finishes on both paths after routing.
        finish()
    }

    companion object{
        private const val META_URL_KEY = "target_url"
        private const val BUNDLE_AL_APPLINK_DATA_KEY = "al_applink_data"
    }

    /**
     * Returns null when the query parameter is missing or is not a JSON object.
     */
    private fun getDataFromFacebookAppLink(uri: Uri?): JSONObject? {
        val applinkData: String? =
            uri?.getQueryParameter(BUNDLE_AL_APPLINK_DATA_KEY) ?: return null
        var myJsonObject: JSONObject? = null
        try {
            myJsonObject = JSONObject(applinkData)
        } catch (err: JSONException) {
            Timber.e("No Object Error: ${err.message}")
        }
        return myJsonObject
    }
}
