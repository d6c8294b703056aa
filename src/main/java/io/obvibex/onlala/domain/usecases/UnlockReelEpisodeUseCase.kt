/*
 * Caches unlocked reel episode ids per series id in a state flow and publishes their union as one
 * set. A fetch replaces a series' cached list, and an unlock appends one id after the repository
 * call succeeds. Each change copies the map inside update, so readers never see a map being
 * changed. reset empties the cache.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory
import io.obvibex.onlala.domain.repositories.ReelRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

@Singleton
class UnlockReelEpisodeUseCase @Inject constructor(
    private val reelRepository: ReelRepository
){
    private val _reelSeriesUnlocked = MutableStateFlow<Map<String, List<String>>>(emptyMap())
    /**
     * Ids from all series merge, so duplicates collapse into one set.
     */
    val reelUnlocked: Flow<Set<String>> = _reelSeriesUnlocked.map { it.values.flatten().toSet() }

    suspend fun getUnlockedEpisodeIds(reelSeriesId: String): Result<List<String>> = reelRepository.getUnlockedEpisodeIds(reelSeriesId).onSuccess { ids ->
        _reelSeriesUnlocked.update { mapVersion ->
            return@update mapVersion.toMutableMap().also { map ->
                map[reelSeriesId] = ids
            }
        }

    }

    suspend fun unlockEpisode(episodeId: String, seriesId:String, linkPlayId:String?): Result<LoyaltyHistory> =
        reelRepository.unlockEpisode(episodeId, seriesId).mapCatching {
            // Runs only on success, and a series with no cached list starts from an empty one.
            _reelSeriesUnlocked.update { mapVersion ->
                return@update mapVersion.toMutableMap().also { map ->
                    val originalList = map[seriesId] ?: emptyList()
                    map[seriesId] = originalList+ listOf(episodeId)
                }
            }

            return@mapCatching it
        }

    fun isFetchedForSeries(id: String): Boolean {
        // True even when the stored list is empty.
        return _reelSeriesUnlocked.value.containsKey(id)
    }

    fun reset() {
        _reelSeriesUnlocked.update {
            emptyMap()
        }
    }
}
