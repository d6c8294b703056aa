package io.obvibex.auth.models

/**
 * Holds the client ID, API domain and realm name used to configure authentication.
 */
data class OnAuthConfig (
    val clientId: String,
    val onIDApiDomain: String,
    val realmName: String
)
