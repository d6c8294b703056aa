package io.obvibex.onlala.presentation.search

/**
 * Listener from [KeywordAdapter]
 */
interface OnKeywordActions {
    /**
     * Called when a keyword is selected.
     */
    fun keywordSelected(keyword: String)

    /**
     * Called when remove a keyword history item.
     */
    fun removeHistory(keyword: String)

    /**
     * Called when click on Expand history action
     */
    fun expandHistory()

    /**
     * Called when click on Clear history action
     */
    fun clearHistory()
}
