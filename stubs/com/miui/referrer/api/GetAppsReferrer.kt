// Stand-in for Xiaomi's GetApps install-referrer library (com.miui.referrer:homereferrer, not on
// Maven Central), which the AppsFlyer SDK calls when it is present. There is no GetApps store on
// this host: a connection finishes at once with FEATURE_NOT_SUPPORTED and no referrer is given.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    private val referrer: String?,
    private val clickSeconds: Long = 0,
    private val beginSeconds: Long = 0,
    private val version: String? = null,
) {
    fun getInstallReferrer(): String? = referrer
    fun getReferrerClickTimestampSeconds(): Long = clickSeconds
    fun getInstallBeginTimestampSeconds(): Long = beginSeconds
    fun getReferrerClickTimestampServerSeconds(): Long = clickSeconds
    fun getInstallBeginTimestampServerSeconds(): Long = beginSeconds
    fun getInstallVersion(): String? = version
}

abstract class GetAppsReferrerClient {
    abstract fun isReady(): Boolean
    abstract fun startConnection(listener: GetAppsReferrerStateListener)
    abstract fun endConnection()
    abstract fun getInstallReferrer(): GetAppsReferrerDetails

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = object : GetAppsReferrerClient() {
            override fun isReady() = false
            override fun startConnection(listener: GetAppsReferrerStateListener) =
                listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
            override fun endConnection() = Unit
            override fun getInstallReferrer(): GetAppsReferrerDetails =
                throw IllegalStateException("Service not connected")
        }
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
