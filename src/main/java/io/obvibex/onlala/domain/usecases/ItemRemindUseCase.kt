/*
 * Tracks which item ids have reminders set, keeping one cached id-to-flag map for whole items and
 * another for episodes, and adds or removes reminders through the fact repository. getReminding
 * answers from the chosen map when every requested id is already cached; otherwise it asks the
 * repository and merges the answers into that map. toggleRemind reads the same map to decide
 * between adding and deleting, updates it on success, and posts a toast pair of string and
 * drawable resource ids. Both methods pick the map through getRemindFlow, so callers must pass the
 * same isRemindEpisode flag for the cache to be consulted.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FormatContent
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.tracking.SourceContext
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ItemRemindUseCase @Inject constructor(
    private val factRepository: FactRepository
) {

    /**
     * A missing key means unknown rather than not reminded; getReminding stores explicit false
     * values, while a successful delete removes the key.
     */
    private val _remindingIds: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())
    val remindingIds: StateFlow<Map<String, Boolean>> = _remindingIds.asStateFlow()
    private val _remindingEpisodeIds: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())
    val remindingEpisodeIds: StateFlow<Map<String, Boolean>> = _remindingEpisodeIds.asStateFlow()

    private fun getRemindFlow(isRemindEpisode: Boolean): MutableStateFlow<Map<String, Boolean>> {
        return if (isRemindEpisode) _remindingEpisodeIds else _remindingIds
    }

    private val _toast: MutableStateFlow<StateData<Pair<Int, Int>>> = mutableStateFlow()
    val toast: StateFlow<StateData<Pair<Int, Int>>> = _toast.asStateFlow()


    /**
     * withCache only short-circuits on a full hit: for ids a and b with only a cached, the
     * repository is queried for both.
     */
    suspend fun getReminding(formatContent: FormatContent, withCache: Boolean = false, isRemindEpisode: Boolean = false, vararg ids: String): Map<String, Boolean> {
        if (withCache) {
            val cacheValues = ids.mapNotNull { id ->
                getRemindFlow(isRemindEpisode).value[id]?.let { Pair(id, it) }
            }
            if (cacheValues.size == ids.size) {
                return cacheValues.toMap()
            }
        }

        val result = factRepository.getReminding(formatContent = formatContent, isRemindEpisode = isRemindEpisode, ids = *ids)
        // On repository failure this returns an empty map and leaves the cache unchanged; any
        // requested id absent from the returned list is cached as false.
        return result.getOrNull()?.let { remindedIds ->
            ids.associateWith { remindedIds.contains(it) }.also { newValues ->
                getRemindFlow(isRemindEpisode).value = getRemindFlow(isRemindEpisode).value.plus(newValues)
            }
        } ?: emptyMap()
    }

    suspend fun toggleRemind(item: Item, isRemindEpisode: Boolean = false, sourceContext: SourceContext = SourceContext.HOMEPAGE) {
        // A missing entry counts as not reminded, so an id that was never loaded gets an add
        // request rather than a delete.
        if (getRemindFlow(isRemindEpisode).value[item.id] != true) {
            TrackingGateway.remindClicked(item = item, status = true, sourceContext = sourceContext)
            val result = factRepository.remind(item = item, isRemindEpisode = isRemindEpisode)
            if (result.isSuccess) {
                // The cache key comes from the result's modelId rather than item.id, and nothing
                // is cached when modelId is null.
                result.getOrNull()?.modelId?.let { modelId ->
                    getRemindFlow(isRemindEpisode).update { it.plus(modelId to true) }
                }
                // The success message depends on isRemindEpisode, and the check icon is used in
                // both cases.
                result.getOrNull()?.let {
                    postValueOnce(_toast, Pair(
                    if (isRemindEpisode) R.string.series_remind_msg else R.string.add_remind_for_content_success,
                    R.drawable.ic_green_check_circle)
                ) }
            } else {
                postValueOnce(_toast, Pair(R.string.error_try_again, R.drawable.ic_warning))
            }
        } else {
            TrackingGateway.remindClicked(item = item, status = false, sourceContext = sourceContext)
            val result = factRepository.deleteRemind(formatContent = item.formatContent, isRemindEpisode = isRemindEpisode, ids = arrayOf(item.id))
            if (result.isSuccess) {
                // Removing the key instead of storing false means a later cached getReminding for
                // this id falls back to the repository.
                getRemindFlow(isRemindEpisode).update { it.filterKeys { key -> key != item.id } }
            } else {
                postValueOnce(_toast, Pair(R.string.error_try_again, R.drawable.ic_warning))
            }
        }
    }
}
