/*
 * Generic serializable result wrapper; data and statusCode default to null when the input omits
 * them.
 */
package com.obvibex.io.onappdata.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
        val success: Boolean,
        val data: T? = null,
        val statusCode: String? = null,
)
