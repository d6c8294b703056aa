/*
 * Models the rows of the search keyword list: one data class for a keyword, and singleton objects
 * for headers, divider, empty state and history actions.
 */
package io.obvibex.onlala.presentation.search

sealed class KeywordItem {
    data class Keyword(val keyword: String, val inputted: String, val isHistory: Boolean) : KeywordItem()
    object EmptySuggestion : KeywordItem()
    object NewestHeader : KeywordItem()
    object SuggestionHeader : KeywordItem()
    object Divider : KeywordItem()
    object ExpandHistory : KeywordItem()
    object ClearHistory : KeywordItem()
}
