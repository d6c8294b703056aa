/*
 * Pairs a reel token with an expiry time that defaults to 30 minutes (30 × 60000 ms) after
 * construction; validLicense returns the video URL only before expiry.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.Reel.ReelToken

data class LicenseDataHolder(
    val token: ReelToken,
    val expiredAt: Long = System.currentTimeMillis() + 30 * 60000
) {
    private val isValid get() = expiredAt > System.currentTimeMillis()
    val validLicense: String? get() = token.videoUrl?.takeIf { isValid }
    val license: String? get() = token.videoUrl
    val hasToken: Boolean get() = token.hasToken
}
