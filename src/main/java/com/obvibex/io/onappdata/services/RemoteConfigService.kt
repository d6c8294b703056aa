/*
 * Declares a suspending fetch of RemoteConfig from a given URL, which may return null or throw
 * ONError.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.configs.RemoteConfig
import com.obvibex.io.onappdata.network.errors.ONError
import kotlin.coroutines.cancellation.CancellationException

interface RemoteConfigService {
    @Throws(ONError::class, CancellationException::class)
    suspend fun getRemoteConfig(url: String): RemoteConfig?
}
