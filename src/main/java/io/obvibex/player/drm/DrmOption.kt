/*
 * Groups DRM settings: only licenseServer is required; the parser defaults to DefaultDrmKeyParser
 * and may be null.
 */
package io.obvibex.player.drm

import io.obvibex.player.internal.drm.DefaultDrmKeyParser

data class DrmOption(
    val licenseServer: String,
    val headers: Map<String, String> = emptyMap(),
    val drmKeyParser: DrmKeyParser? = DefaultDrmKeyParser(),
    val fingerPrintServiceUrl: String? = null,
    val contentId: String? = null,
)
