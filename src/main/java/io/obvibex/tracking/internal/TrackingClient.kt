/*
 * Sends a batch of user events as one JSON POST over HttpURLConnection and reports whether the
 * server answered with status 200. The headers carry a bearer token from accessTokenProvider plus
 * two configured name/value header pairs.
 */
package io.obvibex.tracking.internal

import io.obvibex.tracking.model.UserEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

internal class TrackingClient(
    private val trackingUrl: String,
    private val apiKey: String,
    private val apiToken: String,
    private val xClientIdKey: String,
    private val xClientIdValue: String,
    private val accessTokenProvider: () -> String
) {

    /**
     * Runs on Dispatchers.IO so it can be called from any coroutine; there is no catch, so network
     * exceptions propagate to the caller.
     */
    suspend fun postEvents(events: List<UserEvent>): Boolean {
        return withContext(Dispatchers.IO) {
            // limit is set to the batch size, so an empty list sends no records with limit 0.
            val body = TrackingRequest(events, events.size)
            val url = URL("$trackingUrl/v1/user-events")
            val connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 10000
                readTimeout = 15000
                doOutput = true
                // The provider is called on every post, so a refreshed token is used each time.
                setRequestProperty("Authorization", "Bearer ${accessTokenProvider()}")
                setRequestProperty(apiKey, apiToken)
                setRequestProperty(xClientIdKey, xClientIdValue)
                setRequestProperty("Content-Type", "application/json")
            }

            try {
                val outputStream = connection.outputStream
                val bufferedOutputStream = BufferedOutputStream(outputStream)
                val writer = BufferedWriter(OutputStreamWriter(bufferedOutputStream, Charsets.UTF_8))
                writer.use {
                    it.write(Json.encodeToString(body))
                    it.flush()
                }
                bufferedOutputStream.close()

                // Reading responseCode sends the request and waits for the status; any other code,
                // even 201 or 204, yields false.
                val responseCode = connection.responseCode
                responseCode == 200
            } finally {
                connection.disconnect()
            }
        }
    }

}
