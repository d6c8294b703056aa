/*
 * Holds account fields decoded from JSON by kotlinx.serialization; SerialName maps the snake_case
 * keys, and every field defaults to null, so absent keys decode without error.
 */
package io.obvibex.on_id.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnIDAccount(
    val sub: String? = null,
    @SerialName("email_verified") val emailVerified: Boolean? = null,
    val name: String? = null,
    @SerialName("preferred_username") val preferredUsername: String? = null,
    @SerialName("given_name") val givenName: String? = null,
    @SerialName("family_name") val familyName: String? = null,
)
