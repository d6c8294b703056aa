/*
 * Builds player DRM options from a license, sending its token as a Token header and attaching the
 * caller's content id.
 */
package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.model.DrmLicense
import io.obvibex.player.drm.DrmOption

fun DrmLicense.toDrmOption(contentId: String) = DrmOption(
    licenseServer = widevineLicenseServer,
    headers = mapOf("Token" to licenseToken),
    fingerPrintServiceUrl = fingerprintUrl,
    contentId = contentId
)
