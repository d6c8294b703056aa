package com.obvibex.io.onappdata.network.errors

/**
 * Base class for errors that come with an HTTP status code
 */
open class OnHttpError(
    val statusCode: Int,
    val apiErrorCode: String? = null,
    code: ONErrorCode,
    message: String,
    cause: Throwable? = null
) : ONError(code, message, cause)
