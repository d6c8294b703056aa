/*
 * Loads the channel list once, with a page size of 1000, and caches it. Later searches filter that
 * cache in memory by name, ignoring case, until resetChannels empties it and forces a fresh fetch.
 * A second state holds the channels being followed and is exposed as a StateFlow. Follow and
 * unfollow calls first record tracking, then call the fact repository, and change the local list
 * only when the repository call succeeds.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Fact
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.repositories.TVCabRepository
import io.obvibex.onlala.utils.TrackingUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class ChannelUseCase @Inject constructor(
    private val tvCabRepository: TVCabRepository,
    private val factRepository: FactRepository
) {
    companion object {
        private const val LIMIT_LOAD_ALL_CHANNEL = 1000
    }

    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    private val _followingChannels = MutableStateFlow<List<Channel>>(emptyList())
    val followingChannels: StateFlow<List<Channel>> = _followingChannels.asStateFlow()

    suspend fun fetchChannels(keywords: String? = null): Result<List<Channel>> {
        // A non-empty cache is answered without any request, but an empty server result leaves the
        // cache empty, so the next call fetches again.
        if (_channels.value.isNotEmpty()) {
            return Result.success(searchChannels(keywords))
        }

        // On failure the cache stays untouched and the failed Result is returned as it is.
        return tvCabRepository.fetchChannels(pageSize = LIMIT_LOAD_ALL_CHANNEL).map { data ->
            _channels.value = data.data
            return@map searchChannels(keywords)
        }
    }

    suspend fun resetChannels(): Result<Unit> {
        return runWithIo {
            _channels.value = emptyList()
        }
    }

    private fun searchChannels(keywords: String?): List<Channel> {
        // Null or "" returns the whole cache; otherwise "news" matches "CNN News" because
        // ignoreCase is true.
        return if (keywords.isNullOrEmpty()) _channels.value else _channels.value.filter {
            it.name.contains(keywords, true)
        }
    }

    suspend fun refreshFollowChannel() {
        // A failed fetch is ignored and the previous list is kept.
        factRepository.getFollowingChannels().onSuccess {
            _followingChannels.value = it
        }
    }

    suspend fun followChannel(channel: Channel): Boolean =
        followChannels(listOf(channel))

    suspend fun followChannels(channels: List<Channel>): Boolean {
        // Tracking runs before the request, so it is recorded even when following fails.
        channels.forEach {
            TrackingUtils.trackChannelFollow(it, true)
        }
        return factRepository.followChannels(channels).fold(
            onSuccess = { addFollowChannels(it) },
            onFailure = { false }
        )
    }
    @Synchronized
    private fun addFollowChannels(facts: List<Fact>?): Boolean {
        // Only facts whose modelDetail is a Channel count, so a null or Channel-free result
        // returns false even though the request succeeded.
        val channelFollowed = facts?.mapNotNull { it.modelDetail as? Channel }.orEmpty()
        // New channels go first so distinctBy keeps them over older copies with the same id: new
        // [B] plus old [A, B] gives [B, A].
        _followingChannels.value = (channelFollowed + _followingChannels.value).distinctBy { it.id }
        return channelFollowed.isNotEmpty()
    }

    suspend fun unFollowChannels(ids: Set<String>): Boolean {
        // Only ids already in the following list get tracked, but every id is still sent to the
        // repository.
        val channelDict = _followingChannels.value.associateBy { it.id }
        ids.mapNotNull { id -> channelDict[id]?.let { c -> TrackingUtils.trackChannelFollow(c, false) } }

        val success = factRepository.unfollowItems(ids.toList()).getOrElse { return false }
        if (success) {
            // This uses the same monitor as the @Synchronized addFollowChannels, so the two
            // read-then-write updates cannot interleave.
            synchronized(this) {
                _followingChannels.value = _followingChannels.value.filter {
                    !ids.contains(it.id)
                }
            }
        }

        return success
    }
}
