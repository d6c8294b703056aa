/*
 * Converts any throwable into an AppErrors category so screens can react by category rather than
 * by exception class. Checks run in order: connectivity, forbidden, not found, then API error
 * codes, with NO_CONNECTION as the fallback.
 */
package io.obvibex.onlala.extensions

import com.obvibex.io.onappdata.network.errors.DataNotFoundError
import com.obvibex.io.onappdata.network.errors.ForbiddenError
import com.obvibex.io.onappdata.network.errors.InternetConnectionError
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import com.obvibex.io.onappdata.network.errors.OnHttpError

import io.obvibex.onlala.domain.models.AppErrors

val Throwable.toAppError: AppErrors
    get() {
        return when {
            // Only this check also looks at the direct cause, so a wrapped connection error still
            // maps to NO_INTERNET; deeper nesting does not.
            this is InternetConnectionError || this.cause is InternetConnectionError -> {
                AppErrors.NO_INTERNET
            }

            this is ForbiddenError -> {
                AppErrors.FORBIDDEN
            }

            this is DataNotFoundError -> {
                AppErrors.CONTENT_NOT_FOUND
            }

            this is OnHttpError -> {
                // apiErrorCode is compared against enum constant names, so the server string must
                // match a name exactly.
                when (this.apiErrorCode) {
                    ONErrorCode.INSUFFICIENT_BALANCE.name -> {
                        AppErrors.INSUFFICIENT_BALANCE
                    }
                    ONErrorCode.USER_MERGING_DEVICE.name -> {
                        AppErrors.USER_MERGING_DEVICE
                    }
                    // Both referral failures collapse into the generic SOMETHING_WENT_WRONG.
                    ONErrorCode.INVALID_REFERRAL_CODE.name, ONErrorCode.USER_ALREADY_APPLY_REFERRAL_CODE.name -> {
                        AppErrors.SOMETHING_WENT_WRONG
                    }
                    else -> {
                        // Unrecognized API codes, like non-HTTP errors, fall back to
                        // NO_CONNECTION.
                        AppErrors.NO_CONNECTION
                    }
                }
            }

            else -> AppErrors.NO_CONNECTION
        }
    }
