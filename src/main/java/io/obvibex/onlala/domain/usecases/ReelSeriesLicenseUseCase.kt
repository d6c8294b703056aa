/*
 * Keeps one shared cache of reel tokens keyed by linkPlayId and fetches only the ids whose license
 * is still missing. fetchLicense sends those ids to the repository, merges the returned tokens
 * into licenseCache, and returns the cached entries for the requested ids. reset empties the
 * cache.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.Reel.ReelToken
import io.obvibex.onlala.domain.repositories.ReelRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ReelSeriesLicenseUseCase @Inject constructor(
    private val reelRepository: ReelRepository
) {

    val licenseCache: MutableStateFlow<Map<String, LicenseDataHolder>> = MutableStateFlow(mutableMapOf())

    suspend fun fetchLicense(
        linkPlayIds: List<String>,
        force: Boolean = false,
        onFailed: suspend (Throwable) -> Unit = {}
    ): Map<String, LicenseDataHolder> {
        (if (force) {
            linkPlayIds
        } else {
            linkPlayIds.filter {
                // An id is fetched again when it has no entry or its validLicense is null or
                // blank. For example, with ids [a, b] where only a has a license, only [b] is
                // requested.
                licenseCache.value[it]?.validLicense.isNullOrBlank()
            }
        }).also { targetIds ->
            if (targetIds.isEmpty()) return@also
            reelRepository.getReelTokens(targetIds)
                .onSuccess { licenseList ->
                    cacheLicense(licenseList)
                }
                .onFailure {
                    onFailed.invoke(it)
                }
        }

        // Requested ids that the repository did not return, or that failed, are absent from this
        // map. Entries for other ids stay in the cache.
        return licenseCache.value.filterKeys { linkPlayIds.contains(it) }
    }

    fun reset() {
        licenseCache.update { mutableMapOf() }
    }

    private fun cacheLicense(data: List<ReelToken>) {
        // A token whose linkPlayId repeats overwrites the earlier entry, including one from a
        // previous fetch.
        licenseCache.update { current ->
            current.toMutableMap().apply {
                for (token in data) {
                    put(token.linkPlayId, LicenseDataHolder(token))
                }
            }
        }
    }

    /**
     * CACHE_ALIVE_IN is in milliseconds: 30 × 60 × 1,000 = 1,800,000.
     */
    companion object {
        // For cache alive in 30 minutes
        const val CACHE_ALIVE_IN: Int = 30 * 60 * 1_000
    }
}
