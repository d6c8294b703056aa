/*
 * Carries a single non-null ID token string as the sign-in result.
 */
package io.obvibex.on_id.model

data class OnIDSignInResult(
    val idToken: String
)
