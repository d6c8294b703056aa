/*
 * Play-link record whose fields all default to null, so any may be missing from input.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class LinkPlay(
    val id:String? = null,
    val videoUrl:String? = null,
    val path:String? = null,
    val attributes : Map<String, String>? = null
)
