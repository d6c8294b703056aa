@file:JvmName("OnAppDataKt")

package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.configs.RemoteConfig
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
