/*
 * Decodes a package-list reply where result is required, and data and the error fields default to
 * null when they are absent.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.saymee.Package
import kotlinx.serialization.Serializable

@Serializable
internal data class SaymeePackagesResponse(
    val result: String,
    val data: List<Package>? = null,
    val code: Int? = null,
    val description: String? = null,
    val detail: String? = null,
)
