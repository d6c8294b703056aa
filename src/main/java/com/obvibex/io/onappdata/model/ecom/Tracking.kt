/*
 * Holds an id, description and Long changedAt; absent fields deserialize as empty strings or zero.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    val id: String = "",
    val description: String = "",
    val changedAt: Long = 0
)
