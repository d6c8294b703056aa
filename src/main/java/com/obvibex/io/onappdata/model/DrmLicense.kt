/*
 * Serializable DRM license server and token settings; of the five fields, only fingerprintUrl
 * accepts null.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class DrmLicense(
	val fairplayLicenseServer: String,
	val widevineLicenseServer: String,
	val fairplayCertificateUrl: String,
	val licenseToken: String,
	val fingerprintUrl: String?,
)
