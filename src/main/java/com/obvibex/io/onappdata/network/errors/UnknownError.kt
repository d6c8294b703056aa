package com.obvibex.io.onappdata.network.errors

/**
 * Represents an error when the cause of the problem is unknown
 */
class UnknownError(
    cause: Throwable? = null
) : ONError(code = ONErrorCode.UNKNOWN, message = "Ops, something when wrong, please try again.", cause = cause)
