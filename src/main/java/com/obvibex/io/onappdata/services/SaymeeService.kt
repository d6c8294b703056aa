/*
 * Declares suspending calls to list packages, register a package for a phone number, and verify or
 * resend a one-time code. The verify and resend calls take a transactionId of type String. Each
 * call declares ONError and CancellationException.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.saymee.Package
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.errors.ONError
import kotlin.coroutines.cancellation.CancellationException

interface SaymeeService {
    @Throws(ONError::class, CancellationException::class)
    suspend fun packages(): List<Package>
    @Throws(ONError::class, CancellationException::class)
    suspend fun registerPackage(phone: String, code: String): String
    @Throws(ONError::class, CancellationException::class)
    suspend fun verifyOtp(phone: String, transactionId: String, otp: String): Boolean
    @Throws(ONError::class, CancellationException::class)
    suspend fun resendOtp(phone: String, transactionId: String): Boolean

    companion object {
        /**
         * Because this is internal, only code in the same module can get an instance this way. It
         * wraps the given client in SaymeeServiceImpl.
         */
        internal fun impl(httpClient: CustomHttpClient): SaymeeService = SaymeeServiceImpl(httpClient)
    }
}
