package com.obvibex.io.onappdata.network.errors

import io.ktor.http.HttpStatusCode

/**
 * Represents an unauthorized error, used when the session is expired.
 */
class UnauthorizedError : OnHttpError(
    HttpStatusCode.Unauthorized.value,
    message = "Your session is expired. Sign in, please.",
    code = ONErrorCode.UNAUTHORIZED
)
