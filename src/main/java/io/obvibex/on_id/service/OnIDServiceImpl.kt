/*
 * Signs users in to an OpenID Connect realm and keeps their session tokens. It supports social
 * sign-in, where a provider's ID token is exchanged for realm tokens, and phone sign-in, where an
 * OTP is sent and then verified with a password grant. It can also fetch account info and log out.
 * Every HTTP call goes through rawRequest, which posts a form on the IO dispatcher and treats only
 * 2xx responses as success. onIDPreferences is the shared state: sign-in writes the access and
 * refresh tokens, getAccountInfo reads the access token, and signOut reads the refresh token and
 * clears both tokens on success.
 */
package io.obvibex.on_id.service

import io.obvibex.on_id.OnIDConfig
import io.obvibex.on_id.api.OnIDException
import io.obvibex.on_id.data.OnIDPreferences
import io.obvibex.on_id.model.OnIDAccount
import io.obvibex.on_id.model.OnIDOtpWay
import io.obvibex.on_id.model.OnIDSignInResult
import io.obvibex.on_id.model.SocialSignInProvider
import io.obvibex.on_id.model.TokenModel
import io.obvibex.on_id.util.ProviderFactory
import io.obvibex.on_id.util.onIDJson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromStream

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class OnIDServiceImpl(
    private val onIDPreferences: OnIDPreferences,
    private val providerFactory: ProviderFactory,
    private val configOptions: OnIDConfig
): OnIDService {

    /**
     * Built once at construction as apiDomain, then "/realms/", then realmName; every endpoint
     * below is appended to it.
     */
    private val baseUrl = "${this.configOptions.apiDomain}/realms/${this.configOptions.realmName}"

    /**
     * Checks only that a non-blank access token is stored; it makes no expiry or server check.
     */
    override suspend fun isSignIn(): Boolean = !this.onIDPreferences.accessToken.isNullOrBlank()

    override suspend fun signInWith(
        provider: SocialSignInProvider,
        params: Map<String, String>
    ): OnIDSignInResult {
        // The provider is stored before its sign-in runs, so signOutSocialInternal can find it
        // later.
        this.onIDPreferences.apply {
            signInProvider = provider
        }
        val providerImpl = providerFactory.getProvider(provider)
        // The !! throws NullPointerException when the factory returns null for this provider.
        val providerResult = providerImpl!!.signIn(params)

        // A blank ID token fails here, before any request is sent to the realm.
        if (providerResult.idToken.isBlank()) {
            throw OnIDException.SignInFail()
        }

        // provider.issuer becomes the subject_issuer of the token exchange.
        val tokenModel = getToken<TokenModel>(
            token = providerResult.idToken,
            issuer = provider.issuer,
        )

        this.onIDPreferences.apply {
            accessToken = tokenModel.accessToken
            refreshToken = tokenModel.refreshToken
        }

        // Social sign-in returns the access token, while verify returns the ID token.
        val result = OnIDSignInResult(
            tokenModel.accessToken
        )
        // Runs after the realm tokens are stored, so only the provider's own session is ended; the
        // realm tokens stay.
        signOutSocialInternal()
        return result
    }

    override suspend fun signInWith(
        phoneNumber: String,
        otpWay: OnIDOtpWay,
        params: Map<String, String>
    ): Boolean {
        val result = rawRequest(
            "$baseUrl/verification_codes/send",
            FormBody.Builder().apply {
                add("client_id", this@OnIDServiceImpl.configOptions.clientId)
                add("phone_number", phoneNumber)
                // The enum constant's name is sent as the OTP channel.
                add("otp_way", otpWay.name)
            }.build()
        )
        // The body is only checked for presence and is never read, so the response is closed at
        // once.
        val isError = !isSuccess(result.code) || result.body?.byteStream() == null
        result.close()

        if (isError) {
            throw OnIDException.SignInFail()
        }
        // Every failure throws, so this method only ever returns true.
        return true
    }

    override suspend fun verify(code: String, phoneNumber: String): OnIDSignInResult {
        val result = rawRequest(
            "$baseUrl/protocol/openid-connect/token",
            FormBody.Builder().apply {
                add("client_id", this@OnIDServiceImpl.configOptions.clientId)
                // The phone number is sent as both username and phone_number, and the OTP is sent
                // as code.
                add("grant_type", "password")
                add("phone_number", phoneNumber)
                add("code", code)
                add("username", phoneNumber)
                // Scopes are space-joined, so ["openid","phone"] becomes "openid phone".
                add("scope", configOptions.scopes.joinToString(" "))
            }.build()
        )
        // The stream is taken before the check so the decode reads it; close() releases it on
        // error and use() releases it on success.
        val body = result.body?.byteStream()
        val isError = !isSuccess(result.code) || body == null

        if (isError) {
            result.close()
            throw OnIDException.SignInFail()
        }
        // use closes the response even when decoding throws.
        val tokenModel = result.use { onIDJson.decodeFromStream<TokenModel>(body!!) }
        this.onIDPreferences.apply {
            accessToken = tokenModel.accessToken
            refreshToken = tokenModel.refreshToken
        }
        // Returns the ID token and stores the access and refresh tokens, as social sign-in does.
        return  OnIDSignInResult(tokenModel.idToken)
    }

    override suspend fun getAccountInfo(): OnIDAccount = withContext(Dispatchers.IO) {
        // Sent as a POST with an empty form and a bearer header built from the stored access
        // token.
        val result = rawRequest(
            "$baseUrl/protocol/openid-connect/userinfo",
            FormBody.Builder().build(),
            mapOf("Authorization" to "Bearer ${this@OnIDServiceImpl.onIDPreferences.accessToken}")
        )
        val body = result.body?.byteStream()
        val isError = !isSuccess(result.code) || body == null

        if (isError) {
            result.close()
            throw OnIDException.SignInFail()
        }
        result.use { onIDJson.decodeFromStream<OnIDAccount>(body!!) }
    }

    override suspend fun signOut(): Boolean {
        val result = rawRequest(
            "$baseUrl/protocol/openid-connect/logout",
            FormBody.Builder().apply {
                // A missing refresh token is sent as an empty value.
                add("refresh_token", this@OnIDServiceImpl.onIDPreferences.refreshToken ?: "")
                add("client_id", this@OnIDServiceImpl.configOptions.clientId)
            }.build()
        )

        val isSuccess = isSuccess(result.code)
        result.close()

        // On a non-2xx response the tokens stay stored and false is returned; signInProvider is
        // never cleared here.
        if (isSuccess) {
            onIDPreferences.apply {
                refreshToken = null
                accessToken = null
            }
        }

        return isSuccess
    }

    private suspend fun signOutSocialInternal() {
        this@OnIDServiceImpl.onIDPreferences.signInProvider?.let {
            // Does nothing when no provider is stored or the factory returns null.
            this.providerFactory.getProvider(it)?.signOut()
        }
    }

    // Exchanges the social provider's token for a token of this realm
    private suspend inline fun <reified T> getToken(token: String, issuer: String): T = withContext(Dispatchers.IO) {
        val result = rawRequest(
            "$baseUrl/protocol/openid-connect/token",
            this@OnIDServiceImpl.generateSocialSignInBody(token, issuer)
        )

        val body = result.body?.byteStream()
        val isError = !isSuccess(result.code) || body == null

        if (isError) {
            result.close()
            throw OnIDException.SignInFail()
        }
        // T is reified, so the decoder is chosen at each inlined call site.
        return@withContext result.use { onIDJson.decodeFromStream<T>(body!!) }
    }

    private fun generateSocialSignInBody(token: String, issuer: String): FormBody {
        return FormBody.Builder().apply {
            add("client_id", this@OnIDServiceImpl.configOptions.clientId)
            // The configured prefix is joined directly, so prefix X gives
            // "Xgrant-type:token-exchange".
            add("grant_type", "${this@OnIDServiceImpl.configOptions.grantTypePrefix}grant-type:token-exchange")
            add("scope", this@OnIDServiceImpl.configOptions.scopes.joinToString(" "))
            add("subject_token", token)
            add("subject_issuer", issuer)
            add(
                "subject_token_type",
                "${this@OnIDServiceImpl.configOptions.grantTypePrefix}token-type:access_token"
            )
        }.build()
    }

    private suspend fun rawRequest(
        url: String,
        body: RequestBody,
        params: Map<String, String> = emptyMap()
    ): Response = withContext(Dispatchers.IO) {
        // A new client is created for every request, and execute() blocks, which is why this runs
        // on Dispatchers.IO.
        val client = OkHttpClient()

        val headers = Headers.Builder().apply {
            add("Content-Type", "application/x-www-form-urlencoded")
            // Headers.Builder.add keeps duplicates, so a Content-Type entry in params is added as
            // a second value. The caller owns the returned Response and must close it.
            params.forEach {
                add(it.key, it.value)
            }
        }
        client.newCall(
            Request.Builder()
                .url(url)
                .post(body)
                .headers(headers.build())
                .build()
        ).execute()
    }

    /**
     * The range is half-open, so 299 counts as success while 199 and 300 do not.
     */
    private fun isSuccess(code: Int) = code in 200..<300

}
