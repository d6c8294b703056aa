package com.obvibex.io.onappdata.network.errors

import io.ktor.http.HttpStatusCode

/**
 * Represents an error used when the user is merging with the device.
 */
class UserMergingDeviceError : OnHttpError(
    HttpStatusCode.BadRequest.value,
    apiErrorCode = ONErrorCode.USER_MERGING_DEVICE.errorCode(),
    message = "User is merging with device",
    code = ONErrorCode.USER_MERGING_DEVICE
)
