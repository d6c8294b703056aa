/*
 * Suggestion kinds, tag or title, with UNKNOWN catching unrecognized JSON values.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = SuggestionTypeSerializer::class)
enum class SuggestionType(val suggestionType: String) {
    TAG("TAG"),
    TITLE("TITLE"),
    UNKNOWN("UNKNOWN"),
}
