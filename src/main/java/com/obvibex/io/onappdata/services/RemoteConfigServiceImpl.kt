package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.configs.RemoteConfig
import com.obvibex.io.onappdata.network.CustomHttpClient
import io.ktor.client.call.body

internal class RemoteConfigServiceImpl(private val httpClient: CustomHttpClient) :
    RemoteConfigService {

    override suspend fun getRemoteConfig(url: String): RemoteConfig? {
        // The body is taken as nullable String, so parsing runs only after the client call ends.
        val rawString = httpClient.rawRequest(url).body<String?>()
        // A missing or blank response means there is no remote config
        return rawString.takeIf { !it.isNullOrBlank() }?.let { RemoteConfig.fromString(it) }
    }
}
