/*
 * Config listing supported languages as strings, empty when the field is absent.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

@Serializable
data class Language(
    val supported: List<String> = emptyList(),
)
