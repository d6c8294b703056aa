/*
 * Runs DRM provisioning and key requests as HTTP POSTs through a DataSource, following 307/308
 * redirects by hand and wrapping every failure in MediaDrmCallbackException. Key requests get
 * scheme-based headers plus caller-set extra headers from a shared map that the setters and the
 * key path both lock. Key responses are then passed through an optional parser that may turn the
 * raw body into different key bytes.
 */
package io.obvibex.player.internal.drm

import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.StatsDataSource
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.common.collect.ImmutableMap
import io.obvibex.player.drm.DrmKeyParser
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

/**
 * When forceDefaultLicenseUrl is true, defaultLicenseUrl replaces any URL the request carries; a
 * null drmKeyParser makes key requests return the server body unchanged.
 */
internal class DefaultMediaDrmCallback @JvmOverloads constructor(
    private val defaultLicenseUrl: String?,
    private val forceDefaultLicenseUrl: Boolean = false,
    private val dataSourceFactory: DataSource.Factory,
    private val drmKeyParser: DrmKeyParser? = DefaultDrmKeyParser()
) :
    MediaDrmCallback {
    /**
     * Extra headers for key requests only, not provisioning; every access synchronizes on the map
     * itself, so the setters and executeKeyRequest can run on different threads.
     */
    private val keyRequestProperties: MutableMap<String, String>

    fun setKeyRequestProperty(name: String, value: String) {
        Assertions.checkNotNull(name)
        Assertions.checkNotNull(value)
        synchronized(keyRequestProperties) { keyRequestProperties.put(name, value) }
    }

    fun clearKeyRequestProperty(name: String) {
        Assertions.checkNotNull(name)
        synchronized(keyRequestProperties) { keyRequestProperties.remove(name) }
    }

    fun clearAllKeyRequestProperties() {
        synchronized(keyRequestProperties) { keyRequestProperties.clear() }
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // The request data is appended as text after "&", so this assumes defaultUrl already has a
        // query string; the POST goes out with no body and no headers.
        val url = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        return executePost(dataSourceFactory, url, null, emptyMap())
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        var url: String? = request.licenseServerUrl
        // For example, a request URL of "" falls back to the default, and with force set the
        // default wins even over a non-empty request URL.
        if (forceDefaultLicenseUrl || TextUtils.isEmpty(url)) {
            url = defaultLicenseUrl
        }
        if (TextUtils.isEmpty(url)) {
            // No request was made, so the exception carries an empty Uri, no headers and zero
            // bytes read.
            throw MediaDrmCallbackException(
                DataSpec.Builder().setUri(Uri.EMPTY).build(), Uri.EMPTY,
                ImmutableMap.of(), 0, IllegalStateException("No license URL")
            )
        }
        val requestProperties: MutableMap<String, String> = HashMap()
        // Add standard request properties for supported schemes.
        val contentType = if (C.PLAYREADY_UUID == uuid) "text/xml" else if (C.CLEARKEY_UUID == uuid) "application/json" else "application/octet-stream"
        requestProperties["Content-Type"] = contentType
        if (C.PLAYREADY_UUID == uuid) {
            requestProperties["SOAPAction"] = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
        }
        // Copied after the standard entries, so a caller property with the same name overrides
        // Content-Type or SOAPAction.
        synchronized(keyRequestProperties) { requestProperties.putAll(keyRequestProperties) }
        val response = executePost(dataSourceFactory, url, request.data, requestProperties)
        // The body is read as UTF-8 for the parser; if it yields null (not valid JSON or no data
        // field), the raw bytes are returned instead.
        return drmKeyParser?.let {
            it.parse(Util.fromUtf8Bytes(response)) ?: response
        } ?: response
    }

    /**
     * Executes a POST request.
     *
     * @param dataSourceFactory The factory from which to obtain [DataSource] instances.
     * @param url The request URL.
     * @param httpBody The body of the request.
     * @param requestProperties Request properties to add.
     * @return The response data.
     * @throws MediaDrmCallbackException If an error occurred executing the request.
     */
    @Throws(MediaDrmCallbackException::class)
    private fun executePost(
        dataSourceFactory: DataSource.Factory,
        url: String?,
        httpBody: ByteArray?,
        requestProperties: Map<String, String>
    ): ByteArray {
        val dataSource = dataSourceFactory.createDataSource()
        // Records the last opened URI, response headers and byte count, which the error path below
        // reports.
        val statsDataSource = StatsDataSource(dataSource)
        val dataSpec = DataSpec.Builder()
            .setUri(url!!)
            .setHttpRequestHeaders(requestProperties)
            .setHttpMethod(DataSpec.HTTP_METHOD_POST)
            .setHttpBody(httpBody)
            .setFlags(DataSpec.FLAG_ALLOW_GZIP)
            .build()
        try {
            var manualRedirectCount = 0
            var currentDataSpec = dataSpec
            // Each pass opens the current spec; a followable redirect swaps in the Location URI
            // and loops, and any other outcome returns or throws.
            while (true) {
                val inputStream = DataSourceInputStream(statsDataSource, currentDataSpec)
                try {
                    return Util.toByteArray(inputStream)
                } catch (e: HttpDataSource.InvalidResponseCodeException) {
                    val redirectUrl: String? = getRedirectUrl(e, manualRedirectCount)
                    if (redirectUrl == null) {
                        throw e
                    }
                    manualRedirectCount++
                    currentDataSpec = currentDataSpec.buildUpon().setUri(redirectUrl).build()
                } finally {
                    // Runs after every attempt, including the successful return, so no stream
                    // stays open.
                    Util.closeQuietly(inputStream)
                }
            }
        } catch (e: Exception) {
            // Wraps everything, including the rethrown response-code error, reporting the original
            // spec but the URI that was actually opened last.
            throw MediaDrmCallbackException(
                dataSpec,
                Assertions.checkNotNull(statsDataSource.lastOpenedUri),
                statsDataSource.responseHeaders,
                statsDataSource.bytesRead,
                e
            )
        }
    }

    private fun getRedirectUrl(
        exception: HttpDataSource.InvalidResponseCodeException,
        manualRedirectCount: Int
    ): String? {
        val responseCode = exception.responseCode
        // Only 307 and 308 are followed here; any other code, such as 302, gives null, so the
        // caller rethrows it.
        val isRedirect = responseCode == 307 || responseCode == 308
        // Checked before the caller increments: counts 0 to 4 allow a redirect, so at most 5
        // redirects and 6 attempts in total.
        if (!isRedirect || manualRedirectCount >= MAX_MANUAL_REDIRECTS) {
            // Not a redirect, or the maximum number of manual redirects has been reached.
            return null
        }
        val headerFields: Map<String, List<String>> = exception.headerFields
        val locationHeaders = headerFields["Location"]
        // Only the first Location value is used; the lookup uses the exact key "Location".
        return if (locationHeaders.isNullOrEmpty()) {
            null
        } else locationHeaders[0]
    }

    companion object {
        private const val MAX_MANUAL_REDIRECTS = 5
    }

    init {
        keyRequestProperties = LinkedHashMap()
    }
}
