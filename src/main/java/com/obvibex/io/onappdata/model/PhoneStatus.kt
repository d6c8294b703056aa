/*
 * Serializable phone state whose activation flag defaults to false when the input omits it.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class PhoneStatus(
    val activation: Boolean = false
)
