/*
 * Wraps one Ktor HttpClient that sends JSON requests with a bearer token and turns every failure
 * into an ONError subtype or a wrapped cause. The bearer provider reads the stored accessToken and
 * refreshToken, refreshes them against the auth host's token endpoint, and ends the session
 * through handleUnAuthorized when a refresh cannot succeed. The verb helpers, makeRequest and its
 * aliases build an HttpRequestBuilder and funnel into request(requestBuilder), which adds a JSON
 * content type and Accept-Language, executes, maps non-2xx statuses through parseHttpError and
 * passes any throwable through handleError. query and rawRequest follow the same steps on their
 * own paths.
 */
package com.obvibex.io.onappdata.network

import com.obvibex.io.onappdata.authenticatorListener
import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.onRequestErrorListener
import com.obvibex.io.onappdata.extensions.accessToken
import com.obvibex.io.onappdata.extensions.appendDeviceInfoHeaders
import com.obvibex.io.onappdata.extensions.getDeviceLanguageCode
import com.obvibex.io.onappdata.extensions.refreshToken
import com.obvibex.io.onappdata.extensions.setVid
import com.obvibex.io.onappdata.graphql.models.GraphQLResponse
import com.obvibex.io.onappdata.model.AAToken
import com.obvibex.io.onappdata.network.errors.DataNotFoundError
import com.obvibex.io.onappdata.network.errors.ForbiddenError
import com.obvibex.io.onappdata.network.errors.GraphQLError
import com.obvibex.io.onappdata.network.errors.InternetConnectionError
import com.obvibex.io.onappdata.network.errors.LicensesOnContentError
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import com.obvibex.io.onappdata.network.errors.OnHttpError
import com.obvibex.io.onappdata.network.errors.UnauthorizedError
import com.obvibex.io.onappdata.network.errors.UnknownError
import com.obvibex.io.onappdata.request.GraphQLRequest
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.ErrorResponse
import com.obvibex.io.onappdata.serializer.JsonProvider

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.util.reflect.typeInfo
import io.ktor.client.request.url
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.appendIfNameAbsent

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

class CustomHttpClient {
    /**
     * The same Json drives ContentNegotiation and the decoding of the GraphQL data field in query,
     * so both use the same settings.
     */
    val jsonFormat: Json = JsonProvider.onTvJson
    /**
     * Built once per instance, so the bearer provider's cached tokens belong to this client, and
     * clearToken acts only on it.
     */
    val httpClient: HttpClient = HttpClient {
        install(ContentNegotiation) {
            json(jsonFormat)
        }

        install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.HEADERS
            // Keep bearer tokens out of the logs
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }

        install(HttpTimeout) {
            // One config.requestTimeout value caps the whole request, each socket read and the
            // connect step alike.
            requestTimeoutMillis = config.requestTimeout
            socketTimeoutMillis = config.requestTimeout
            connectTimeoutMillis = config.requestTimeout
        }

        Auth {
            bearer {
                // Returning null for a blank access token means no Authorization header is
                // attached until a token exists; Ktor caches what this returns until clearToken is
                // called.
                loadTokens {
                    val token = BearerTokens(accessToken = accessToken, refreshToken = refreshToken)
                    if (!accessToken.isBlank()) {
                        token
                    } else {
                        null
                    }
                }

                // Ktor runs this after a 401 with a bearer challenge and retries the request with
                // the returned tokens. A blank refresh token throws UnauthorizedError, which the
                // catch below turns into handleUnAuthorized.
                refreshTokens {
                    try {
                        if (refreshToken.isBlank()) {
                            throw UnauthorizedError()
                        }
                        val remoteConfig = config
                        // markAsRefreshTokenRequest keeps the Auth plugin from trying to refresh
                        // again if this token call itself answers 401.
                        val refreshTokenRequest = this.client.post("${remoteConfig.aa}/oauth2/token") {
                            contentType(ContentType.Application.FormUrlEncoded)
                            setBody(FormDataContent(Parameters.build {
                                append("grant_type", "refresh_token")
                                append("refresh_token", refreshToken)
                                append("client_id", remoteConfig.aaClientId)
                            }))
                            this.markAsRefreshTokenRequest()
                        }
                        val refreshTokenInfo: AAToken = refreshTokenRequest.body()
                        // Both tokens must be present. They are written back to storage before
                        // returning, so later loadTokens calls and explicit bearerAuth headers
                        // read the new pair.
                        if (refreshTokenInfo.accessToken != null && refreshTokenInfo.refreshToken != null) {
                            accessToken = refreshTokenInfo.accessToken
                            refreshToken = refreshTokenInfo.refreshToken
                            BearerTokens(refreshTokenInfo.accessToken, refreshTokenInfo.refreshToken)
                        } else {
                            handleUnAuthorized()
                        }
                    } catch (ignore: Throwable) {
                        // A refresh that got no answer (timeout, no network, cancelled) keeps the
                        // session: the request fails with that cause and a later one refreshes.
                        if (ignore is IOException || ignore is CancellationException) throw ignore
                        // Any other failure, such as an error status or a body that does not
                        // decode as AAToken, clears the session and ends in UnauthorizedError.
                        handleUnAuthorized()
                    }
                }

                // The token goes out up front to every URL that does not contain config.aa.
                // Auth-host requests get it only after a 401 challenge, or when a caller sets
                // bearerAuth itself.
                sendWithoutRequest {
                    !it.url.toString().contains(config.aa)
                }
            }
        }
    }

    /**
     * Drops the provider's cached tokens so the next request calls loadTokens again and reads
     * whatever accessToken now holds.
     */
    fun clearToken() {
        httpClient.authProviders.filterIsInstance<BearerAuthProvider>().firstOrNull()?.clearToken()
    }

    suspend inline fun <reified T> get(
        requestUrl: String,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): T? {
        // Here the block runs before url and method are set, so it cannot override them. post, put
        // and delete apply their block last, so there it can.
        val requestBuilder = HttpRequestBuilder().apply(block).apply {
            url(requestUrl)
            method = HttpMethod.Get
        }
        return request(requestBuilder)
    }

    suspend inline fun <reified T> post(
        requestUrl: String,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val requestBuilder = HttpRequestBuilder().apply {
            url(requestUrl)
            method = HttpMethod.Post
        }.apply(block)
        return request(requestBuilder)
    }

    suspend inline fun <reified T> put(
        requestUrl: String,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): T? {
        val requestBuilder = HttpRequestBuilder().apply {
            url(requestUrl)
            // Setting JSON up front means request's appendIfNameAbsent finds the header already
            // present and adds nothing.
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
        }.apply(block)
        return request(requestBuilder)
    }

    suspend inline fun <reified T> delete(
        requestUrl: String,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): T? {
        val requestBuilder = HttpRequestBuilder().apply {
            url(requestUrl)
            method = HttpMethod.Delete
        }.apply(block)
        return request(requestBuilder)
    }

    internal suspend inline fun <reified T> query(
        url: String,
        query: String,
        variables: Map<String, JsonElement?> = mapOf(),
        queryName: String,
        headers: Map<String, String>? = null,
    ): T? {
        try {
            // Caller headers go in first, then Accept-Language. The GraphQLRequest is serialized
            // as JSON by ContentNegotiation.
            val requestBuilder = HttpRequestBuilder().apply {
                url(url)
                headers {
                    headers?.forEach { (key, value) ->
                        append(key, value)
                    }
                }
                appendAcceptLanguage(this)
                contentType(ContentType.Application.Json)
                setBody(GraphQLRequest(query = query, variables = variables))
                method = HttpMethod.Post
            }
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (!response.status.isSuccess()) {
                throw parseHttpError(response)
            }
            // The envelope is decoded with data as a JsonObject, so errors are checked before any
            // decoding to T.
            val graphqlResponse = response.call.body<GraphQLResponse<JsonObject>>()
            if (!graphqlResponse.errors.isNullOrEmpty()) {
                // All error messages are joined with newlines, and a null message becomes an empty
                // line; errors "a" and null give "a\n".
                throw GraphQLError(graphqlResponse.errors.joinToString("\n") { it.message ?: "" })
            }
            // A missing data object or a missing queryName key returns null. An explicit JSON null
            // under queryName, as in {"data":{"user":null}}, throws DataNotFoundError.
            val data = graphqlResponse.data?.get(queryName)
            return if (data is JsonNull) {
                throw DataNotFoundError()
            } else {
                data?.toString()?.let {
                    // The JsonElement is turned back into text and decoded as T with the shared
                    // jsonFormat.
                    jsonFormat.decodeFromString<T>(it)
                }
            }
        } catch (throwable: Throwable) {
            // ONError values thrown above, such as DataNotFoundError, pass through handleError
            // unchanged.
            throw handleError(throwable)
        }
    }

    /**
     * Sends the request the block builds and decodes the body as T, as get/post/put/delete do.
     */
    suspend inline fun <reified T> makeRequest(noinline block: HttpRequestBuilder.() -> Unit): T {
        return request(HttpRequestBuilder().apply(block))
    }

    /**
     * Both are aliases for makeRequest; executeGet adds only the URL and GET.
     */
    suspend inline fun <reified T> call(noinline block: HttpRequestBuilder.() -> Unit): T = makeRequest(block)

    suspend inline fun <reified T> executeGet(requestUrl: String): T = makeRequest {
        url(requestUrl)
        method = HttpMethod.Get
    }

    /**
     * Sends body (a ready OutgoingContent such as a form, or a value serialized as JSON) with the
     * given method and content type.
     */
    suspend inline fun <reified T> httpClientRequest(
        requestUrl: String,
        body: Any? = null,
        httpMethod: HttpMethod = HttpMethod.Get,
        contentType: ContentType = ContentType.Application.Json,
    ): T = makeRequest {
        url(requestUrl)
        method = httpMethod
        // The content type is set even for GET or a null body. Because it is set here, request's
        // JSON default is skipped, so a form body keeps its own type.
        contentType(contentType)
        body?.let { setBody(it) }
    }

    /**
     * Calls that always carry the stored access token, also to the auth host where the bearer
     * provider sends none up front.
     */
    suspend inline fun <reified T> authenticatedPostRequest(requestUrl: String, body: Any? = null): ApiResponse<T> =
        primeServicePOSTOrGETRequest(requestUrl, body, HttpMethod.Post)

    /**
     * Routes to request(url, ...) with anonymous left false, so bearerAuth(accessToken) is always
     * added, and no device info headers are sent.
     */
    suspend inline fun <reified T> primeServicePOSTOrGETRequest(
        requestUrl: String,
        body: Any? = null,
        httpMethod: HttpMethod = HttpMethod.Post,
    ): ApiResponse<T> = request(requestUrl, httpMethod, body = body)

    /**
     * A request given by its parts: device info headers when asked, the stored access token unless
     * anonymous, and body serialized as JSON.
     */
    suspend inline fun <reified T> request(
        url: String,
        method: HttpMethod = HttpMethod.Get,
        addDeviceInfoHeaders: Boolean = false,
        anonymous: Boolean = false,
        body: Any? = null,
    ): T = makeRequest {
        url(url)
        this.method = method
        if (addDeviceInfoHeaders) appendDeviceInfoHeaders()
        if (!anonymous) bearerAuth(accessToken)
        // A JsonElement body is sent as JSON as it is; typed as Any, Ktor would guess a map serializer.
        body?.let { if (it is JsonElement) setBody(it, typeInfo<JsonElement>()) else setBody(it) }
    }

    suspend fun authenticatedDeleteRequest(requestUrl: String) {
        // Decoding as Unit means the response body is not used; only the status and errors matter.
        makeRequest<Unit> {
            url(requestUrl)
            method = HttpMethod.Delete
            bearerAuth(accessToken)
        }
    }

    /**
     * Null variables become an empty map, and no extra headers are sent.
     */
    internal suspend inline fun <reified T> query(request: GraphQLRequest, queryName: String, url: String): T? =
        query(url, request.query, request.variables.orEmpty(), queryName)

    suspend fun rawRequest(
        requestUrl: String,
        method: HttpMethod = HttpMethod.Get,
        block: HttpRequestBuilder.() -> Unit = {},
    ): HttpResponse {
        try {
            // Unlike request, the block runs last, after the default content type and
            // Accept-Language, so it can add to or replace them.
            val requestBuilder = HttpRequestBuilder().apply {
                url(requestUrl)
                this.method = method
                if (method != HttpMethod.Get) {
                    headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                }
                appendAcceptLanguage(this)
                block()
            }
            // The response is returned unread so the caller can stream or read the body. A non-2xx
            // status still throws before the caller sees it.
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (response.status.isSuccess().not()) {
                throw parseHttpError(response)
            }
            return response
        } catch (throwable: Throwable) {
            throw handleError(throwable)
        }
    }

    @PublishedApi
    internal suspend inline fun <reified T> request(
        requestBuilder: HttpRequestBuilder,
    ): T {
        try {
            // GET requests get no content type. appendIfNameAbsent keeps any type the caller
            // already set, such as form-urlencoded.
            if (requestBuilder.method != HttpMethod.Get) {
                requestBuilder.headers.appendIfNameAbsent(
                    HttpHeaders.ContentType,
                    ContentType.Application.Json.toString(),
                )
            }
            appendAcceptLanguage(requestBuilder)
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (!response.status.isSuccess()) {
                throw parseHttpError(response)
            }
            // The body is decoded by ContentNegotiation to the reified T. A decoding failure also
            // goes through handleError below.
            return response.call.body<T>()
        } catch (throwable: Throwable) {
            throw handleError(throwable)
        }
    }

    /**
     * The network check only runs for failures that are not already ONError or a cancellation.
     * Those become InternetConnectionError when offline, otherwise UnknownError wrapping the cause.
     */
    fun handleError(throwable: Throwable): Throwable {
        // ONError values keep their type, and cancellations are rethrown as they are so coroutine
        // cancellation still propagates.
        return if (throwable is ONError || throwable is CancellationException) {
            throwable
        } else if (isNetworkAvailable().not()) {
            InternetConnectionError()
        } else {
            UnknownError(throwable)
        }
    }

    fun parseHttpError(response: HttpResponse): ONError {
        return when (response.status) {
            // 401, 404 and 403 map to fixed errors without reading the body.
            HttpStatusCode.Unauthorized -> UnauthorizedError()
            HttpStatusCode.NotFound -> DataNotFoundError()
            HttpStatusCode.Forbidden -> {
                // The listener may be null. When present, it is told before ForbiddenError is
                // returned.
                onRequestErrorListener()?.onAccessDenied()
                ForbiddenError()
            }

            else -> {
                // parseHttpError is not suspending, so runBlocking blocks the calling thread while
                // the body is read.
                val errorResponse = runBlocking {
                    try {
                        response.call.body<ErrorResponse>()
                    } catch (throwable: Exception) {
                        // When the body does not decode as ErrorResponse, the raw text and stack
                        // trace are printed, and errorResponse falls back to null.
                        val rawError = response.bodyAsText()
                        println("Raw error $rawError")
                        throwable.printStackTrace()
                        null
                    }
                }
                // A null errorResponse makes this comparison false, so the result is an
                // OnHttpError.
                if (errorResponse?.errorCode == ONErrorCode.NO_LICENSES_ON_CONTENT.errorCode()) {
                    LicensesOnContentError()
                } else {
                    // The message falls back in order. A 500 with body {"error":"x"} and no
                    // message gives "x"; an unreadable body gives the status description, such as
                    // "Internal Server Error".
                    OnHttpError(
                        statusCode = response.status.value,
                        apiErrorCode = errorResponse?.errorCode,
                        code = ONErrorCode.UNKNOWN,
                        message = errorResponse?.message ?: errorResponse?.error ?: response.status.description,
                    )
                }
            }
        }
    }

    /**
     * Stored tokens are blanked before clearToken, so the next loadTokens returns null. The
     * listener is notified, then UnauthorizedError is thrown; the function never returns a
     * BearerTokens.
     */
    private fun handleUnAuthorized(): BearerTokens {
        accessToken = ""
        refreshToken = ""
        // The vid value is reset along with both tokens.
        setVid("")
        clearToken()
        authenticatorListener()?.onUnAuthorized()
        throw UnauthorizedError()
    }

    fun appendAcceptLanguage(requestBuilder: HttpRequestBuilder) {
        // Any failure while reading the language is swallowed so a request never fails over this
        // header. A null code adds no Accept-Language.
        try {
            getDeviceLanguageCode()?.let { lang ->
                requestBuilder.headers.append(HttpHeaders.AcceptLanguage, lang)
            }
        } catch (_: Throwable) {
            // Ignore
        }
    }
}
