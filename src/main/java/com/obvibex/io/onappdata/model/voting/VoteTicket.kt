/*
 * Serializable pairing of a nomination id with an integer vote number.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

@Serializable
data class VoteTicket(
    val nominationId: String,
    val voteNumber: Int
) {
    /**
     * Encodes with default Json settings into a JSON object tree.
     */
    fun toJsonElement(): JsonElement = Json.encodeToJsonElement(this)
}
