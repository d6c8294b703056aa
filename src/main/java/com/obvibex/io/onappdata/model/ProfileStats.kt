/*
 * Holds profile counters, each defaulting to zero; only the published count is non-nullable.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

/**
 * Fields missing from serialized input decode to their zero defaults.
 */
@Serializable
data class ProfileStats(
    val totalPublishedContents: Long = 0L,
    val totalContents: Long? = 0L,
    val totalProductLinked: Long? = 0L,
    val totalBrandLinked: Long? = 0L,
)
