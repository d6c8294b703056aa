@file:JvmName("OnAppDataKt")

package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.configs.RemoteConfig
import com.obvibex.io.onappdata.model.constant.Platform
import com.obvibex.io.onappdata.network.AuthenticatorListener
import com.obvibex.io.onappdata.network.OnRequestServiceErrorListener

/**
 * Java callers reach these as OnAppDataKt methods.
 */
fun getConfig(): RemoteConfig = OnAppData.config
/**
 * Null until a listener is registered.
 */
fun authenticatorListener(): AuthenticatorListener? = OnAppData.authenticatorListener

fun onRequestErrorListener(): OnRequestServiceErrorListener? = OnAppData.onRequestServiceErrorListener

/**
 * Kotlin callers read the current config and platform as properties; both read OnAppData at call
 * time.
 */
val config: RemoteConfig
    @JvmName("config") get() = OnAppData.config

val platform: Platform
    @JvmName("platform") get() = OnAppData.platform
