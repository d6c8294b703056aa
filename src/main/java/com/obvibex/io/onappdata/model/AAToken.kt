package com.obvibex.io.onappdata.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token response of the oauth2/token endpoint. Every field defaults to null, so a response missing
 * either token still decodes and callers must check both.
 */
@Serializable
data class AAToken(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("token_type")
    val tokenType: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long? = null,
)
