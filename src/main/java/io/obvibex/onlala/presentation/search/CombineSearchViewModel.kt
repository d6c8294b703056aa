/*
 * Builds the keyword dropdown for a search screen by merging saved search history with remote
 * suggestions for the typed text. Input flows down two paths. A 150 ms debounced combine filters
 * history by prefix. A 500 ms debounced collector fetches suggestions into _suggestionKeywords and
 * cancels any earlier fetch. keywordItems joins both lists, with a divider between them in some
 * cases. History edits go through setSearchHistories, which keeps preferences and the in-memory
 * flow in step.
 */
package io.obvibex.onlala.presentation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.SearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

class CombineSearchViewModel @AssistedInject internal constructor(
    @Assisted private val inputFlow: Flow<String>,
    private val preferencesRepo: PreferencesRepository,
    private val searchRepository: SearchRepository,
) : ViewModel() {
    @AssistedFactory
    interface Factory {
        /**
         * Gives each view model its own input text flow, while the repositories are injected.
         */
        fun create(inputFlow: Flow<String>): CombineSearchViewModel
    }

    private val _searchHistory = MutableStateFlow(preferencesRepo.searchHistory)
    private val _historyExpanded = MutableStateFlow(false)
    /**
     * Keyed by trimmed text and never cleared here, so a key's first successful result is reused
     * for the life of the view model.
     */
    private val cachedSuggestion = mutableMapOf<String, List<String>>()
    /**
     * Holds the first suggestion fetched for a blank key, and is reset whenever a search is added
     * to history.
     */
    private val _searchHint = MutableStateFlow("")

    val searchHint: StateFlow<String> = _searchHint.asStateFlow()

    private val _historyKeyword = combine(
        inputFlow.debounce(150),
        _searchHistory,
        _historyExpanded
    ) { inputText, searchHistories, isHistoryExpanded ->
        val trimmedInput = inputText.trim()
        // Matching ignores case and is by prefix, so blank input matches every entry because every
        // string starts with an empty one.
        val matchedHistories = searchHistories.filter {
            it.startsWith(trimmedInput, ignoreCase = true)
        }

        buildList<KeywordItem> {
            // For example, blank input with history expanded shows up to 10 entries, while typed
            // input such as " ab " is trimmed to "ab" and shows at most 5.
            val numOfHistoryInDropDown = if (trimmedInput.isEmpty() && isHistoryExpanded) {
                NUM_OF_EXPANDED_HISTORY
            } else {
                NUM_OF_SEARCHING_HISTORY
            }
            addAll(matchedHistories.take(numOfHistoryInDropDown).map {
                KeywordItem.Keyword(it, trimmedInput, true)
            })

            // In search home with more histories than the collapsed limit, add an expand or clear-history button
            if (trimmedInput.isEmpty() && matchedHistories.size > NUM_OF_COLLAPSED_HISTORY) {
                // With 7 histories and blank input, collapsed shows 5 plus ExpandHistory and
                // expanded shows all 7 plus ClearHistory.
                if (isHistoryExpanded) {
                    add(KeywordItem.ClearHistory)
                } else {
                    add(KeywordItem.ExpandHistory)
                }
            }
        }
    }

    private val _suggestionKeywords = MutableStateFlow<List<KeywordItem>>(listOf())

    val keywordItems = combine(_historyKeyword, _suggestionKeywords) { historyKeywordItems , suggestionKeywordItems ->
        val totalItems = historyKeywordItems

        // A divider is only considered when there is at least one suggestion item to separate.
        val dividerKeywordItems = if (suggestionKeywordItems.isEmpty()) {
            emptyList()
        } else {
            when (totalItems.lastOrNull()) {
                is KeywordItem.ExpandHistory, is KeywordItem.ClearHistory -> listOf(
                    KeywordItem.Divider
                )
                is KeywordItem.Keyword -> {
                    // If there are history which match the searching text, don't need to add divider
                    val shouldAddDivider = (totalItems.lastOrNull() as KeywordItem.Keyword).inputted.isNullOrBlank()
                    if (shouldAddDivider) {
                        listOf(KeywordItem.Divider)
                    } else {
                        emptyList()
                    }
                }
                // With no history items, suggestions start the list directly.
                null -> emptyList()
                else -> listOf(KeywordItem.Divider)
            }
        }

        // The order is always history first, then at most one divider, then suggestions.
        totalItems + dividerKeywordItems + suggestionKeywordItems
    }

    private var suggestionJob: Job? = null

    init {
        viewModelScope.launchInDefault {
            inputFlow.debounce(500).collectValue(this) { inputText ->
                if (_historyExpanded.value && inputText.isNotEmpty()) {
                    _historyExpanded.value = false
                }
                suggestion(inputText)
            }

            inputFlow.collectValue(this) {
                _suggestionKeywords.value = listOf()
            }
        }
    }

    fun removeHistory(keyword: String) = viewModelScope.launchInDefault {
        // Drops every entry equal to the keyword, comparing case-sensitively.
        setSearchHistories(_searchHistory.value.filter { it != keyword })
    }

    fun addHistory(keyword: String) = viewModelScope.launchInDefault {
        _searchHint.value = ""
        // History ["Cat","dog"] plus " cat " gives ["cat","Cat","dog"], and distinctBy keeps the
        // first "cat", giving ["cat","dog"], capped at 10.
        setSearchHistories(
            (listOf(keyword.trim()) + _searchHistory.value).distinctBy {
                it.lowercase()
            }.take(NUM_OF_EXPANDED_HISTORY)
        )
    }

    fun clearHistory() = viewModelScope.launchInDefault {
        setSearchHistories(listOf())
    }

    fun toggleExpandCollapseHistory() {
        // Only changes the limit while the input is blank.
        _historyExpanded.value = !_historyExpanded.value
    }

    private fun setSearchHistories(histories: List<String>) {
        // Persists first and then publishes, so the dropdown shows what was saved.
        preferencesRepo.searchHistory = histories
        _searchHistory.value = histories
    }

    internal fun suggestion(searchKey: String) {
        // A request for older text that has not answered yet is dropped.
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launchInDefault {
            // Clears the previous suggestions as soon as a new fetch starts.
            _suggestionKeywords.value = listOf()

            val trimmedKey = searchKey.trim()
            // A cache hit skips both the request and the hint update. A failed request yields
            // null, so nothing is cached and the same key is fetched again next time.
            val suggestionKeywords =
                ((
                        cachedSuggestion[trimmedKey]
                            ?: searchRepository.keywords(trimmedKey).getOrNull()?.also { keywords ->
                                if (trimmedKey.isBlank()) { // set first possible hint only for blank key
                                    _searchHint.value = keywords.firstOrNull() ?: ""
                                }
                                cachedSuggestion[trimmedKey] = keywords
                            }
                            ?: listOf()) // a failed request gives no suggestions
                        )
                    .map {
                        // Each item keeps the untrimmed searchKey, and false marks it as a
                        // suggestion, unlike history items.
                        KeywordItem.Keyword(it, searchKey, false)
                    }.toMutableList<KeywordItem>()

            // Only a blank key gets a header or the EmptySuggestion placeholder, so typed text
            // with no results gives an empty list.
            if (trimmedKey.isEmpty()) {
                if (suggestionKeywords.isNotEmpty()) {
                    suggestionKeywords.add(0, KeywordItem.SuggestionHeader)
                }

                if (suggestionKeywords.isEmpty()) {
                    suggestionKeywords.add(KeywordItem.EmptySuggestion)
                }
            }

            // runWithIo turns the cancellation into a failed result: a dropped request writes nothing.
            ensureActive()
            // Publishes a read-only copy so the mutable builder list is not exposed.
            _suggestionKeywords.value = suggestionKeywords.toList()
        }
    }

    companion object {
        /**
         * Collapsed and searching limits are both 5. The expanded limit of 10 also caps how many
         * histories addHistory stores.
         */
        private const val NUM_OF_COLLAPSED_HISTORY = 5
        private const val NUM_OF_SEARCHING_HISTORY = 5
        private const val NUM_OF_EXPANDED_HISTORY = 10
    }
}
