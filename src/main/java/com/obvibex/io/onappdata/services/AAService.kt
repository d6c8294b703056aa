package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.AAToken
import com.obvibex.io.onappdata.model.PhoneStatus
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.response.ApiResponse

interface AAService {
    val aaVid: String
    val aaAccessToken: String
    /**
     * DrmServiceImpl checks this before each license request, and SignInState.NONE makes it throw
     * UnauthorizedError.
     */
    fun signInState(): SignInState

    // region OTP
    @Throws(ONError::class)
    suspend fun sendOTPCode(phoneNumber: String, isRequestZNS: Boolean): ApiResponse<Unit>

    // Send OTP code to phone number
    @Throws(ONError::class)
    suspend fun sendCodeOTP(phoneNumber: String, isRequestZNS: Boolean): Boolean

    @Throws(ONError::class)
    suspend fun verifyOTP(phoneNumber: String, code: String): Boolean

    // Verify SayMee order code for phone number
    @Throws(ONError::class)
    suspend fun verifyOrderCode(phoneNumber: String, orderCode: String): Boolean
    // endregion

    // region Account
    @Throws(ONError::class)
    suspend fun verify(phoneNumber: String): PhoneStatus

    // Login with OnID token
    @Throws(ONError::class)
    suspend fun login(onIDToken: String, isOnIDLogin: Boolean = false): AAToken?

    // Refresh token
    @Throws(ONError::class)
    suspend fun refreshToken(syncSaymeePhone: Boolean = false): AAToken?

    // Logout
    @Throws(ONError::class)
    suspend fun logout()

    // Delete account
    @Throws(ONError::class)
    suspend fun deleteAccount()
    // endregion
}
