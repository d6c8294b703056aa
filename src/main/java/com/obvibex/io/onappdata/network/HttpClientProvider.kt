package com.obvibex.io.onappdata.network

/**
 * The [HttpClientProvider] object is a singleton that is used to provide a client object for making
 * HTTP requests.
 */
internal object HttpClientProvider {
    /**
     * The custom client that is used to make HTTP requests.
     */
    val httpClient: CustomHttpClient by lazy {
        // Built once on first access; the default lazy mode synchronizes, so all threads share one
        // client.
        CustomHttpClient()
    }
}
