package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.model.DrmLicense
import io.obvibex.player.drm.DrmOption

/**
 * licenseToken is sent as the "Token" header of license requests.
 */
fun DrmLicense.toDrmOption(contentId: String) = DrmOption(
    licenseUrl = widevineLicenseServer,
    licenseRequestHeader = mapOf("Token" to licenseToken),
    thresholdLicenseUrl = fingerprintUrl,
    contentId = contentId
)
