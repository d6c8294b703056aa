/*
 * Requests a fingerprint configuration with one HTTP GET on the IO dispatcher, passing the
 * URL-encoded client name and content id as query parameters, and decodes the JSON body into a
 * FingerPrintResponse, returning null when decoding fails.
 */
package io.obvibex.player.internal.fingerprint

import io.obvibex.player.OnMediaPlayer
import io.obvibex.player.extension.json
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

internal class FingerPrintingClient {

    suspend fun getConfig(serviceUrl: String, contentId: String): FingerPrintResponse? {
        return withContext(Dispatchers.IO) {
            val url = URL("$serviceUrl?app_name=${URLEncoder.encode(OnMediaPlayer.config.clientName, "UTF-8")}&content_id=${URLEncoder.encode(contentId, "UTF-8")}")
            val connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 10000
                readTimeout = 15000
            }
            try {
                // For an HTTP error status this read throws, and the exception is not caught here;
                // it reaches the caller after the finally block disconnects.
                val response = connection.inputStream.bufferedReader().use { it.readText() }
                // An unparsable body is treated as no response.
                try {
                    json.decodeFromString<FingerPrintResponse?>(response)
                } catch (e: Exception) {
                    null
                }
            } finally {
                connection.disconnect()
            }
        }
    }
}
