/*
 * Models a serialized API envelope with a result, optional payload and error fields, and converts
 * those error fields into an ONError.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import kotlinx.serialization.Serializable

@Serializable
internal data class SaymeeApiResponse<T>(
	val result: String,
	val data: T? = null,
	val code: Int? = null,
	val description: String? = null,
	val detail: String? = null,
) {
	fun error(): ONError {
		// A blank detail falls back to description; the code is SAYMEE only when the chosen text
		// is non-blank, otherwise UNKNOWN with an empty message.
		val detail = this.detail?.takeIf { detail -> detail.isNotBlank() } ?: this.description
		val code = detail?.takeIf { message -> message.isNotBlank() }?.let { ONErrorCode.SAYMEE } ?: ONErrorCode.UNKNOWN
		return ONError(
			code = code,
			message = detail?.takeIf { it.isNotBlank() } ?: "",
		)
	}
}
