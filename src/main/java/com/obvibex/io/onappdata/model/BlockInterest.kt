package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

/**
 * Input that lacks a score decodes with score 1.0, as for Interest.
 */
@Serializable
data class BlockInterest(
    val id: String,
    val score: Double = 1.0,
)
