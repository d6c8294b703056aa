/*
 * Turns a JSON licence response into raw key bytes: any decoding failure gives null, a present
 * user record is cached, and the Base64 data field is decoded without line wrapping.
 */
package io.obvibex.player.internal.drm

import android.util.Base64
import io.obvibex.player.drm.DrmKeyParser
import io.obvibex.player.extension.json
import io.obvibex.player.internal.InternalCache
import io.obvibex.player.internal.fingerprint.DRMLicenceResponse
import kotlinx.serialization.decodeFromString

internal class DefaultDrmKeyParser : DrmKeyParser {
    override fun parse(response: String): ByteArray? {
        val drmLicense = try {
            json.decodeFromString<DRMLicenceResponse>(response)
        } catch (e: Exception) {
            null
        }
        drmLicense?.let {
            it.userInfo?.let {
                // Cached even when data is missing and the method ends up returning null.
                InternalCache.setUser(it)
            }
            it.data?.let {
                return Base64.decode(it, Base64.NO_WRAP);
            }
        }

        return null
    }
}
