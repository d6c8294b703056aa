/*
 * Exposes statistics and reminder state for one content id, derived from shared use-case caches.
 * init must run first: it stores the id that both combined flows key their lookups on, then
 * requests reminders and statistics for it. Like and remind actions are launched in
 * viewModelScope.
 */
package io.obvibex.onlala.presentation.reel.upcoming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.ContentStatistics
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FormatContent

import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class UpcomingReelViewModel @Inject constructor(
    private val itemRemindUseCase: ItemRemindUseCase,
    private val interactiveUseCase: ReelSeriesInteractiveUseCase,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Starts empty, so until init sets it both derived flows look up the empty key.
     */
    private var contentId = MutableStateFlow("")
    val contentStatistics = interactiveUseCase.contentStatisticCache
        .combine(contentId) { map, it ->
            map[it]?.statistics ?: ContentStatistics(id = it)
        }
    val remindState = itemRemindUseCase.remindingIds
        .combine(contentId) { map, it ->
            map[it] == true
        }
    val toast = itemRemindUseCase.toast
    val interactiveToast = interactiveUseCase.toast
    val notificationEnable get() = preferencesRepository.notificationEnabled

    fun init(formatContent: FormatContent, contentId: String) = launchInDefault(viewModelScope) {
        this@UpcomingReelViewModel.contentId.value = contentId
        itemRemindUseCase.getReminding(formatContent, true, false, ids = arrayOf(contentId))
        interactiveUseCase.fetchContentStatistics(setOf(contentId))
    }

    fun toggleLike(item: Item) = launchInDefault(viewModelScope) {
        interactiveUseCase.likeContent(item, isNotify = true)
        // Statistics are fetched again only after the like call returns, so the request follows
        // the change.
        interactiveUseCase.fetchContentStatistics(setOf(item.id))
    }

    fun toggleRemind(item: Item) = launchInDefault(viewModelScope) {
        itemRemindUseCase.toggleRemind(item)
    }
}
