package com.obvibex.io.onappdata.network.errors

/**
 * Base class for all exceptions thrown by the API
 */
open class ONError(
    val code: ONErrorCode,
    message: String = "",
    cause: Throwable? = null
) : Error(message, cause)
