package com.obvibex.io.onappdata.network.errors

import io.ktor.http.HttpStatusCode

/**
 * Represents an error for when a user does not have valid licenses associated with the content.
 */
class LicensesOnContentError : OnHttpError(
    HttpStatusCode.BadRequest.value,
    apiErrorCode = ONErrorCode.NO_LICENSES_ON_CONTENT.errorCode(),
    code = ONErrorCode.NO_LICENSES_ON_CONTENT,
    message = "Don't have permission on this content"
)
