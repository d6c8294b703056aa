/*
 * Error payload of optional strings; any key missing from the input decodes as null.
 */
package com.obvibex.io.onappdata.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val statusCode: String? = null,
    val errorCode: String? = null,
    val error: String? = null,
    val message: String? = null
)
