/*
 * Carries one non-null ID token string, with data-class equality and copy.
 */
package io.obvibex.on_id.model

data class ProviderResult(
    val idToken: String,
)
