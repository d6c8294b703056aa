package com.obvibex.io.onappdata.network.errors

import io.ktor.http.HttpStatusCode

/**
 * Represents an error occurring when a user attempts to access content they do not have permission to view.
 */
class ForbiddenError : OnHttpError(
    HttpStatusCode.Forbidden.value,
    message = "Access is denied.",
    code = ONErrorCode.FORBIDDEN
)
