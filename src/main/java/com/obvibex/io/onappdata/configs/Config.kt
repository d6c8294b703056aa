/*
 * Plain, non-serializable settings holding the remote config URL, an optional fallback
 * RemoteConfig that is null by default, and a request timeout of 10_000L unless given.
 */
package com.obvibex.io.onappdata.configs

class Config(
    val remoteConfigUrl: String,
    val defaultConfig: RemoteConfig? = null,
    val requestTimeout: Long = 10_000L,
)
