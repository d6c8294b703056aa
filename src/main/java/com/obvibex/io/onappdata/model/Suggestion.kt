/*
 * Serializable suggestion record whose type field is encoded and decoded through
 * SuggestionTypeSerializer.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.SuggestionType
import com.obvibex.io.onappdata.model.constant.SuggestionTypeSerializer
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all three are present.
 */
@Serializable
data class Suggestion(
    val id: String,
    @Serializable(with = SuggestionTypeSerializer::class)
    val suggestionType: SuggestionType,
    val value: String
)
