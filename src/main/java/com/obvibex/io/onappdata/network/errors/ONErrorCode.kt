/*
 * Error categories attached to every ONError; errorCode() supplies the string some HTTP errors
 * store as apiErrorCode.
 */
package com.obvibex.io.onappdata.network.errors

/**
 * A list of all error codes.
 */
enum class ONErrorCode {
    UNKNOWN,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    GRAPHQL,
    INTERNET,
    ON_APP,
    NO_LICENSES_ON_CONTENT {
        override fun errorCode(): String {
            return "ERR_LC_00"
        }
    },
    NOT_FOUND,
    SAYMEE,
    INSUFFICIENT_BALANCE,
    USER_MERGING_DEVICE,
    INVALID_REFERRAL_CODE,
    USER_ALREADY_APPLY_REFERRAL_CODE;

    /**
     * Returns the constant's name, e.g. "USER_MERGING_DEVICE"; only NO_LICENSES_ON_CONTENT
     * overrides it with a fixed code.
     */
    open fun errorCode(): String {
        return toString()
    }
}
