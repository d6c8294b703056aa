/*
 * Loads a rewarded ad as soon as the manager is created, keeps it in a state flow, and shows it
 * when asked, reporting the reward through caller callbacks. The init block sets up request
 * configuration and then starts the first load. show uses the cached ad, or falls back to loading
 * one and showing it right away. Each loaded ad gets server-side verification data and a
 * full-screen callback that starts a new load after the ad is dismissed or fails to show.
 */
package io.obvibex.onlala.presentation.rewards

import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import io.obvibex.auth.OnAuth
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postStateEmpty
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.extensions.onlala.vid
import io.obvibex.onlala.tracking.TrackingGateway
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import timber.log.Timber

class RewardedAdManager @Inject constructor(
    private val activity: FragmentActivity
) {
    /**
     * Holds the empty state while a load is in flight and the loaded ad once it is ready to show
     * later.
     */
    private val _rewardedAd: MutableStateFlow<StateData<RewardedAd>> = mutableStateFlow()
    /**
     * Emits true only while a loaded ad is held, so observers can tell whether show will display
     * an ad without loading one first.
     */
    val adAvailable: Flow<Boolean> = _rewardedAd.map {
        it is StateData.StateHolder
    }

    init {
        configAds()
        loadAd()
    }

    /**
     * With no cached ad, onLoadAdFailed runs only if the fallback load fails; an ad from the
     * fallback load is shown directly and never stored in the flow.
     */
    fun show(onLoadAdFailed: () -> Unit, onRewardClaimed: () -> Unit) {
        _rewardedAd.data?.let { ad ->
            ad.show(activity) {
                // Handle the reward.
                onRewardClaimed()
                TrackingGateway.adsWatched()
            }
        } ?: loadAd(true, onRewardClaimed, onLoadAdFailed)
    }

    private fun loadAd(
        showImmediate: Boolean = false,
        onRewardClaimed: (() -> Unit)? = null,
        onLoadAdFailed: (() -> Unit)? = null
    ) {
        // Clearing first makes adAvailable read false until this load delivers a new ad.
        _rewardedAd.postStateEmpty()
        RewardedAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Ad failed to load
                Timber.e("onAdFailedToLoad ${adError.cause?.message}")
                // Only the load started from show passes this callback; background loads from init
                // or the full-screen callback just log the error.
                onLoadAdFailed?.invoke()
            }

            override fun onAdLoaded(ad: RewardedAd) {
                // Enrichment runs before either branch, so verification data and the reload
                // callback apply whether the ad is shown now or cached.
                enrichAds(ad)
                if (showImmediate)
                    ad.show(activity) {
                        // Reward items
                        onRewardClaimed?.invoke()
                        TrackingGateway.adsWatched()
                    }
                else
                    _rewardedAd.postValue(ad)
            }
        })
    }

    private fun enrichAds(ads: RewardedAd) {
        // SSV
        ads.serverSideVerificationOptions = ServerSideVerificationOptions.Builder()
            .setCustomData(json.encodeToString(SsvCustomData(vid, OnAuth.deviceId.orEmpty(), TimeZone.getDefault().id)))
            .build()
        // Either outcome calls loadAd, which clears the flow and fetches a replacement, so the
        // same ad object is not offered twice.
        ads.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                loadAd()
            }
        }
    }

    private fun configAds() {
        val env = "production"
        val isDebugV = env == "develop" || env == "staging"
        // Only on develop or staging values of env, and only when the device is not already a test
        // device, is the hashed ANDROID_ID registered as a test device id; any exception is
        // ignored.
        if (isDebugV && !AdRequest.Builder().build().isTestDevice(activity))
            try {
                md5(Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID))
                    ?.uppercase(Locale.ROOT)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { listOf(it) }
                    ?.let { RequestConfiguration.Builder().setTestDeviceIds(it).build() }
                    ?.let { MobileAds.setRequestConfiguration(it) }
            } catch (ex: Exception) {}
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes, or null if hashing throws; the caller
     * uppercases it.
     */
    private fun md5(str: String) = try {
        val md = MessageDigest.getInstance("MD5")
        md.update(str.toByteArray())
        val digest = md.digest()
        val hexString = StringBuffer()
        for (i in digest.indices) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, printed as "ff", so
            // every byte gives exactly two hex digits.
            hexString.append(String.format("%02x", 0xFF and digest[i].toInt()))
        }
        hexString.toString()
    } catch (e: Exception) {null}

    /**
     * Encoded to JSON and set as the ad's server-side verification custom data; deviceId is an
     * empty string when OnAuth has none.
     */
    @Serializable data class SsvCustomData(val userId: String?, val deviceId: String, val timezone: String)
}
