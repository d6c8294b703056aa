package com.obvibex.io.onappdata.network.errors

import io.ktor.http.HttpStatusCode

/**
 * Represents an error data cant be found
 */
class DataNotFoundError : OnHttpError(
    HttpStatusCode.NotFound.value,
    message = "Data can't be found",
    code = ONErrorCode.NOT_FOUND
)
