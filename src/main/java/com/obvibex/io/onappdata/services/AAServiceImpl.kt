/*
 * Signs a user in and out and makes phone-verification calls through CustomHttpClient against the
 * base URL from config.aa, keeping session state in the accessToken, refreshToken and vid values
 * from the extensions package. Both login and refreshToken go through acquireToken, which posts a
 * form-encoded OAuth2 token request and stores the returned tokens only when both are present.
 * signInState reports USER while a non-blank access token is stored. logout clears the client's
 * token, the stored tokens and vid, then notifies the recommendation service.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.accessToken
import com.obvibex.io.onappdata.extensions.refreshToken
import com.obvibex.io.onappdata.extensions.getVid
import com.obvibex.io.onappdata.extensions.setVid
import com.obvibex.io.onappdata.model.AAToken
import com.obvibex.io.onappdata.model.PhoneStatus
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.errors.UnauthorizedError
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.utilities.toJsonElement
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.parameters

internal class AAServiceImpl(
    private val httpClient: CustomHttpClient,
    recommendationService: RecommendationService
) : AAService {

    /**
     * The cast throws ClassCastException at construction if any other RecommendationService
     * implementation is passed in.
     */
    private val recommendationService = recommendationService as RecommendationServiceImpl

    private fun getBaseUrl() = config.aa

    private fun getClientId() = config.aaClientId

    override val aaAccessToken: String
        get() {
            return accessToken
        }

    override val aaVid: String
        get() {
            return getVid()
        }

    override fun signInState(): SignInState {
        // Only blankness is checked, not expiry, so an expired but stored token still yields USER.
        if (accessToken.isBlank()) {
            return SignInState.NONE
        }

        return SignInState.USER
    }

    override suspend fun login(onIDToken: String, isOnIDLogin: Boolean): AAToken? {
        // For example, isOnIDLogin true sends grant_type=onid_token with the token in a field also
        // named onid_token.
        val grantType = if (isOnIDLogin) "onid_token" else "cdc_id_token"
        val token = acquireToken(grantType, token = onIDToken)
        // Runs even when acquireToken returns null; a blank onIDToken makes acquireToken throw, so
        // this call is skipped then.
        recommendationService.onUserLogin()
        return token
    }

    override suspend fun refreshToken(syncSaymeePhone: Boolean): AAToken? {
        // Uses the stored refresh token; after logout it is empty, so acquireToken throws
        // UnauthorizedError without sending a request.
        return acquireToken("refresh_token", syncSaymeePhone, refreshToken)
    }

    override suspend fun deleteAccount() {
        val url = "${getBaseUrl()}/users"

        httpClient.authenticatedDeleteRequest(url)
    }

    /**
     * Reduces the full ApiResponse from sendOTPCode to its success flag.
     */
    override suspend fun sendCodeOTP(phoneNumber: String, isRequestZNS: Boolean) = sendOTPCode(phoneNumber, isRequestZNS).success

    override suspend fun sendOTPCode(phoneNumber: String, isRequestZNS: Boolean): ApiResponse<Unit> {
        // otpWay is "ZNS" when isRequestZNS is true, otherwise "SMS".
        return httpClient.authenticatedPostRequest(
            "${getBaseUrl()}/users.otp/send-code",
            mapOf("phoneNumber" to phoneNumber, "otpWay" to if (isRequestZNS) "ZNS" else "SMS").toJsonElement()
        )
    }

    override suspend fun verifyOTP(phoneNumber: String, code: String): Boolean {
        // Shares the verify endpoint with verifyOrderCode, which sends orderCode where this sends
        // code.
        return httpClient.authenticatedPostRequest<Unit>(
            "${getBaseUrl()}/users.otp/verify",
            body = mapOf("phoneNumber" to phoneNumber, "code" to code)
        ).success
    }

    override suspend fun verify(phoneNumber: String): PhoneStatus {
        // A null response falls back to a default PhoneStatus, so callers never get null.
        return httpClient.primeServicePOSTOrGETRequest<PhoneStatus>("${getBaseUrl()}/phone/$phoneNumber/status", httpMethod = HttpMethod.Get)?.data
            ?: PhoneStatus()
    }

    override suspend fun verifyOrderCode(phoneNumber: String, orderCode: String): Boolean {
        return httpClient.authenticatedPostRequest<Unit>(
            "${getBaseUrl()}/users.otp/verify",
            body = mapOf("phoneNumber" to phoneNumber, "orderCode" to orderCode).toJsonElement()
        ).success
    }

    override suspend fun logout() {
        // The client's token is dropped before the stored tokens and vid are reset to empty
        // strings.
        httpClient.clearToken()
        accessToken = ""
        refreshToken = ""
        setVid("")
        recommendationService.onUserLogout()
    }

    private suspend fun acquireToken(
        grantType: String,
        syncSaymeePhone: Boolean = false,
        token: String
    ): AAToken? {
        val url = "${getBaseUrl()}/oauth2/token"

        // A blank token is rejected here, before any network call is made.
        if (token.isBlank()) {
            throw UnauthorizedError()
        }

        // The grant type also serves as the name of the field carrying the token
        val urlParameters = parameters {
            append("grant_type", grantType)
            append(grantType, token)
            append("client_id", getClientId())
            append("sync_saymee_phone", syncSaymeePhone.toString())
        }

        val formBody = FormDataContent(urlParameters)

        val aaToken = httpClient.httpClientRequest<AAToken>(
            url,
            formBody,
            HttpMethod.Post,
            contentType = ContentType.Application.FormUrlEncoded
        )

        // If either token is null, the previously stored tokens stay as they were and null is
        // returned. Otherwise both are stored, then the client's token is cleared.
        if (aaToken.accessToken != null && aaToken.refreshToken != null) {
            accessToken = aaToken.accessToken
            refreshToken = aaToken.refreshToken
            httpClient.clearToken()
            return aaToken
        }

        return null
    }
}
