/*
 * Serializable key/value pair of strings; both fields are required and non-null.
 */
package com.obvibex.io.onappdata.model.saymee

import kotlinx.serialization.Serializable

@Serializable
data class Promotion(
    val key: String,
    val value: String
)
