/*
 * Serializable voting nomination; ordinalNumber and voteNumber fall back to zero when missing from
 * input.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

@Serializable
data class Nomination(
    val id: String,
    val customId: Int,
    val ordinalNumber: Int = 0,
    val name: String,
    val imageUrl: String,
    val votePercent: String,
    val voteNumber: Long = 0
)
