/*
 * Serializable reel record; every field has a default, so missing JSON keys still decode.
 */
package com.obvibex.io.onappdata.model.Reel

import kotlinx.serialization.Serializable

@Serializable
data class ReelToken(

    val linkPlayId: String = "",

    val videoUrl: String = "",

    val hasToken: Boolean = false
)
