/*
 * Serializable support contacts (email, phone, zalo); each decodes to an empty string when its key
 * is missing.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

@Serializable
data class SupportConfigs(
    val email: String = "",
    val phone: String = "",
    val zalo: String = "",
)
