/*
 * Stand-in for the OnID identity server (a Keycloak-style OpenID Connect realm) that
 * io.obvibex.on_id.service.OnIDServiceImpl talks to at `{apiDomain}/realms/{realm}`. Its own small
 * server on 127.0.0.1 (JDK HttpServer), compiled with the tests only.
 *
 * Endpoints (all POST, form-encoded bodies, as OnIDServiceImpl sends them):
 *   /realms/{realm}/verification_codes/send        client_id, phone_number, otp_way (SMS|ZNS):
 *                                                   sends a 6-digit code, valid 5 minutes
 *   /realms/{realm}/protocol/openid-connect/token   grant_type=password (phone_number + code it sent)
 *                                                   or the token exchange of a social token
 *                                                   (subject_token, subject_issuer google|facebook)
 *   /realms/{realm}/protocol/openid-connect/userinfo  Bearer access token -> the account's claims
 *   /realms/{realm}/protocol/openid-connect/logout    refresh_token + client_id: ends that session
 *   /google/token    Google's OAuth token endpoint (what GoogleProviderWrapper calls, through the
 *                    system property "onlala.googleTokenUrl"): grant_type=authorization_code, the
 *                    server auth code Google's sign-in handed the app (googleAuthCode) and the client
 *                    it was asked for -> a Google access token, which the token exchange above takes
 *                    (subject_issuer google) as that Google user's account
 *
 * It issues opaque access/refresh tokens and an unsigned ID token (alg "none"), checks the codes it
 * sent (one use each, 5 wrong tries end a code) and forgets sessions on logout. Errors follow
 * OAuth's shape: {"error": ..., "error_description": ...}. What the phone would receive by SMS/ZNS
 * is readable through sentCode(phone).
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

class IdentityServer(
    val realm: String = "onlala",
    val clientId: String = "app-client",
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /** A code sent to a phone number. */
    class SentCode(val phone: String, val code: String, val way: String, val expiresAt: Long) {
        var wrongTries = 0
        var used = false
    }

    /** An account of the realm: a phone number or a social identity. */
    class Account(val sub: String, val username: String, val name: String?, val phone: String?)

    private class Session(val account: Account, val accessToken: String, val refreshToken: String, val accessExpiresAt: Long)

    private class Reply(val status: Int, val body: JsonObject?)

    /** What Google's sign-in granted: a Google user, for a client (a server auth code or access token). */
    private class GoogleGrant(val clientId: String, val email: String, val name: String, val expiresAt: Long)

    private val random = SecureRandom()
    private val codes = HashMap<String, SentCode>()
    private val accounts = LinkedHashMap<String, Account>()
    private val sessionsByAccess = HashMap<String, Session>()
    private val sessionsByRefresh = HashMap<String, Session>()
    private val googleCodes = HashMap<String, GoogleGrant>()
    private val googleTokens = HashMap<String, GoogleGrant>()
    private var server: HttpServer? = null

    var baseUrl: String = ""
        private set

    /** Starts on 127.0.0.1 (port 0 picks a free one); the base URL is OnIDConfig's apiDomain. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> serve(ex) }
        s.executor = Executors.newFixedThreadPool(4)
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    /** The last code sent to [phone] (what the user reads on the phone), or null. */
    @Synchronized
    fun sentCode(phone: String): String? = codes[phone]?.code

    /**
     * The server auth code Google's sign-in hands the app [clientId] for the Google user [email]
     * (what GoogleSignInAccount.getServerAuthCode returns): one use, valid 5 minutes.
     */
    @Synchronized
    fun googleAuthCode(clientId: String, email: String, name: String): String =
        newToken().also { googleCodes[it] = GoogleGrant(clientId, email, name, clock() + CODE_TTL_MS) }

    /** The account signed in with [accessToken] while its session is open, or null. */
    @Synchronized
    fun accountOf(accessToken: String): Account? = liveSession(accessToken)?.account

    /** Sessions (access/refresh token pairs) currently open. */
    @Synchronized
    fun openSessions(): Int = sessionsByAccess.size

    private fun serve(ex: HttpExchange) {
        val reply = try {
            val form = parseQuery(String(ex.requestBody.readBytes(), Charsets.UTF_8))
                .mapValues { it.value.firstOrNull().orEmpty() }
            val auth = ex.requestHeaders.getFirst("Authorization")
            handle(ex.requestMethod.uppercase(), ex.requestURI.path, form, auth)
        } catch (e: Exception) {
            e.printStackTrace()
            oauthError(500, "server_error", e.toString())
        }
        try {
            val bytes = reply.body?.toString()?.toByteArray() ?: ByteArray(0)
            if (bytes.isNotEmpty()) ex.responseHeaders.add("Content-Type", "application/json")
            if (reply.status == 401) ex.responseHeaders.add("WWW-Authenticate", "Bearer realm=\"$realm\"")
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    @Synchronized
    private fun handle(method: String, path: String, form: Map<String, String>, auth: String?): Reply {
        val prefix = "/realms/$realm"
        if (path == "/google/token" && method == "POST") return googleToken(form)
        if (!path.startsWith("$prefix/")) return oauthError(404, "not_found", "Realm does not exist")
        if (method != "POST") return oauthError(405, "method_not_allowed", "$method not allowed")
        return when (path.removePrefix(prefix)) {
            "/verification_codes/send" -> sendCode(form)
            "/protocol/openid-connect/token" -> token(form)
            "/protocol/openid-connect/userinfo" -> userInfo(auth)
            "/protocol/openid-connect/logout" -> logout(form)
            else -> oauthError(404, "not_found", "Unknown path $path")
        }
    }

    private fun sendCode(form: Map<String, String>): Reply {
        checkClient(form)?.let { return it }
        val phone = form["phone_number"].orEmpty()
        if (!PHONE.matches(phone)) return oauthError(400, "invalid_request", "Invalid phone number")
        val way = form["otp_way"].orEmpty()
        if (way !in setOf("SMS", "ZNS")) return oauthError(400, "invalid_request", "Unknown otp_way")
        val code = (0 until CODE_LENGTH).joinToString("") { random.nextInt(10).toString() }
        codes[phone] = SentCode(phone, code, way, clock() + CODE_TTL_MS)
        return Reply(200, buildJsonObject {
            put("otp_way", way)
            put("expires_in", CODE_TTL_MS / 1000)
        })
    }

    private fun token(form: Map<String, String>): Reply {
        checkClient(form)?.let { return it }
        val scopes = form["scope"].orEmpty().split(' ').filter { it.isNotBlank() }
        return when (val grant = form["grant_type"].orEmpty()) {
            "password" -> {
                val phone = form["phone_number"].orEmpty()
                val sent = codes[phone]
                    ?: return oauthError(401, "invalid_grant", "No verification code was sent to this number")
                when {
                    sent.used || clock() > sent.expiresAt || sent.wrongTries >= MAX_WRONG_TRIES ->
                        oauthError(401, "invalid_grant", "Verification code expired")
                    sent.code != form["code"] -> {
                        sent.wrongTries++
                        oauthError(401, "invalid_grant", "Invalid verification code")
                    }
                    else -> {
                        sent.used = true
                        val account = accounts.getOrPut("phone:$phone") {
                            Account(UUID.randomUUID().toString(), phone, null, phone)
                        }
                        issue(account, scopes)
                    }
                }
            }
            "urn:ietf:params:oauth:grant-type:token-exchange" -> {
                val subject = form["subject_token"].orEmpty()
                val issuer = form["subject_issuer"].orEmpty()
                if (issuer !in setOf("google", "facebook")) {
                    return oauthError(400, "invalid_request", "Unknown identity provider $issuer")
                }
                if (subject.isBlank()) return oauthError(400, "invalid_request", "subject_token missing")
                if (issuer == "google") {
                    // Google's access token is checked with Google: it stands for that Google user.
                    val google = googleTokens[subject]?.takeIf { clock() <= it.expiresAt }
                        ?: return oauthError(400, "invalid_token", "Invalid Google token")
                    return issue(accounts.getOrPut("google:${google.email}") {
                        Account(UUID.randomUUID().toString(), google.email, google.name, null)
                    }, scopes)
                }
                // The provider's token stands for its account: the same token, the same user.
                val account = accounts.getOrPut("$issuer:$subject") {
                    val n = accounts.size + 1
                    Account(UUID.randomUUID().toString(), "$issuer-user-$n", "User $n", null)
                }
                issue(account, scopes)
            }
            else -> oauthError(400, "unsupported_grant_type", "Unsupported grant_type $grant")
        }
    }

    /** Google's authorization-code grant: a code it handed out, once, by the client it was asked for. */
    private fun googleToken(form: Map<String, String>): Reply {
        val grant = form["grant_type"].orEmpty()
        if (grant != "authorization_code") return oauthError(400, "unsupported_grant_type", "Unsupported grant_type $grant")
        val code = googleCodes[form["code"].orEmpty()]?.takeIf { clock() <= it.expiresAt }
            ?: return oauthError(400, "invalid_grant", "Invalid, used or expired auth code")
        if (code.clientId != form["client_id"]) return oauthError(401, "invalid_client", "The OAuth client was not found.")
        googleCodes.remove(form["code"])
        val token = newToken()
        googleTokens[token] = GoogleGrant(code.clientId, code.email, code.name, clock() + ACCESS_TTL_MS)
        return Reply(200, buildJsonObject {
            put("access_token", token)
            put("expires_in", ACCESS_TTL_MS / 1000)
            put("token_type", "Bearer")
            put("scope", "openid email profile")
        })
    }

    private fun issue(account: Account, scopes: List<String>): Reply {
        val now = clock()
        val session = Session(account, newToken(), newToken(), now + ACCESS_TTL_MS)
        sessionsByAccess[session.accessToken] = session
        sessionsByRefresh[session.refreshToken] = session
        return Reply(200, buildJsonObject {
            put("access_token", session.accessToken)
            put("expires_in", ACCESS_TTL_MS / 1000)
            put("refresh_token", session.refreshToken)
            put("token_type", "Bearer")
            if ("openid" in scopes) put("id_token", idToken(account, now))
            put("scope", scopes.joinToString(" "))
        })
    }

    private fun userInfo(auth: String?): Reply {
        val token = auth?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        val account = token?.let { liveSession(it) }?.account
            ?: return oauthError(401, "invalid_token", "Token verification failed")
        return Reply(200, claims(account))
    }

    private fun logout(form: Map<String, String>): Reply {
        checkClient(form)?.let { return it }
        val session = sessionsByRefresh.remove(form["refresh_token"].orEmpty())
            ?: return oauthError(400, "invalid_grant", "Invalid refresh token")
        sessionsByAccess.remove(session.accessToken)
        return Reply(204, null)
    }

    private fun liveSession(accessToken: String): Session? =
        sessionsByAccess[accessToken]?.takeIf { clock() <= it.accessExpiresAt }

    private fun checkClient(form: Map<String, String>): Reply? =
        if (form["client_id"] != clientId) oauthError(401, "invalid_client", "Invalid client credentials") else null

    private fun claims(account: Account) = buildJsonObject {
        put("sub", account.sub)
        put("email_verified", false)
        account.name?.let { put("name", it) }
        put("preferred_username", account.username)
        account.name?.let {
            put("given_name", it.substringBefore(' '))
            put("family_name", it.substringAfter(' ', ""))
        }
        account.phone?.let { put("phone_number", it) }
    }

    private fun idToken(account: Account, now: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = buildJsonObject { put("alg", "none"); put("typ", "JWT") }
        val payload = JsonObject(claims(account) + mapOf(
            "iss" to JsonPrimitive("$baseUrl/realms/$realm"),
            "aud" to JsonPrimitive(clientId),
            "iat" to JsonPrimitive(now / 1000),
            "exp" to JsonPrimitive((now + ACCESS_TTL_MS) / 1000),
        ))
        return enc.encodeToString(header.toString().toByteArray()) + "." +
            enc.encodeToString(payload.toString().toByteArray()) + "."
    }

    private fun newToken(): String {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    private fun oauthError(status: Int, error: String, description: String) = Reply(status, buildJsonObject {
        put("error", error)
        put("error_description", description)
    })

    companion object {
        const val CODE_LENGTH = 6
        const val CODE_TTL_MS = 5 * 60 * 1000L
        const val ACCESS_TTL_MS = 5 * 60 * 1000L
        const val MAX_WRONG_TRIES = 5
        private val PHONE = Regex("""\+?[0-9]{8,15}""")

        /**
         * One identity server for the whole test JVM (OnID keeps its first configuration per
         * process), on the app's realm; the app's OnAuth config points at it through the system
         * property "onlala.onIDApiDomain", and Google's code exchange through "onlala.googleTokenUrl".
         * Started by the first StandInBackend.
         */
        val shared: IdentityServer by lazy {
            IdentityServer(realm = "1reels").also {
                System.setProperty("onlala.onIDApiDomain", it.start())
                System.setProperty("onlala.googleTokenUrl", it.baseUrl + "/google/token")
            }
        }
    }
}
