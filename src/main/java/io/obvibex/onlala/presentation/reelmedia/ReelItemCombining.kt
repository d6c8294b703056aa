/*
 * Turns each playable series entry into a ReelItem, then chooses which list position should play
 * first. For each entry it picks the playback URL from the license map, decides whether the entry
 * is unlocked, picks subtitles, looks up statistics by interactive id, and attaches watch progress
 * from the fact. After mapping, applyInitReelPosition sets model.initReelPosition. It tries the
 * fact's episode first, then initEpisodeNumber, then initItemId, and skips every step once
 * hasResetInitReelPosition is set.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.Reel.Reel
import io.obvibex.onlala.domain.usecases.LicenseDataHolder
import io.obvibex.onlala.domain.usecases.ReelSeriesDataHolder
import io.obvibex.onlala.domain.usecases.ReelSeriesStatisticDataHolder

/**
 * Combines playable reel series data with licenses, unlock state, statistics and watch progress.
 */
internal fun combineReelItems(
    model: ReelSeriesViewModel,
    playableReelItem: List<ReelSeriesDataHolder>,
    licenseMap: Map<String, LicenseDataHolder>,
    statMap: Map<String, ReelSeriesStatisticDataHolder>,
    fact: Fact?,
    acquiredProductList: Set<String>
): List<ReelItem> {
    // If the fact's detail is not a Reel, episode and timeWatched stay null and no item gets a
    // resume time.
    val reelDetail = fact?.modelDetail as? Reel
    val episode = reelDetail?.episode
    val timeWatched = reelDetail?.timeWatched

    return playableReelItem.map { playableItem ->
        val id = playableItem.linkPlay.id
        val stat = statMap[playableItem.getInteractiveId(model.isInSearchMode())]
        // The URL is null when the map has no license for this id; otherwise a holder with a token
        // gives its license, and one without gives the link's videoUrl.
        val url = licenseMap[id]?.let { licenseHolder ->
            if (licenseHolder.hasToken) {
                licenseHolder.license
            } else {
                playableItem.linkPlay.videoUrl
            }
        }
        // Trailers are always unlocked; other entries are unlocked by the use case's check against
        // the acquired products, or by being free.
        val isUnlocked = if (playableItem.isTrailer) {
            true
        } else {
            playableItem.playingItem.let { item ->
                model.reelSeriesUseCase.isUnlocked(
                    item,
                    item.episode,
                    acquiredProductList
                ) || item.isFree
            }
        }
        // Subtitles are disabled outside the series detail screen, or when the list holds a single
        // trailer.
        val disableSubtitle =
            model.reelSeriesUseCase.isReelSeriesDetail().not() || (playableItem.isTrailer && playableReelItem.size == 1)

        // A trailer takes subtitles from its random related video, else from its first related
        // video, and may end up with none.
        val subtitles = if (playableItem.isTrailer){
            playableItem.item.randomRelatedVideo?.subtitles
                ?: playableItem.item.relatedVideos.getOrNull(0)?.subtitles
        }
        else{
            playableItem.playingItem.subtitles
        }
        ReelItem(
            item = playableItem.item,
            linkPlay = playableItem.linkPlay,
            license = if (isUnlocked) url else null,
            statisticsDataHolder = stat,
            subtitles = subtitles,
            disableSubtitle = disableSubtitle,
            isUnlocked = isUnlocked,

            timeWatched = if (episode != null && episode == playableItem.episode) {
                // Only entries whose episode equals the fact's episode resume; with fact episode
                // 3, only episode-3 entries get timeWatched.
                timeWatched
            } else {
                null
            },
            interactiveId = playableItem.getInteractiveId(model.isInSearchMode()),
            subtitleSeries = model.subtitleSelected.value
        )
    }.also {
        // The position lookup runs on the finished list, so indexes match what is emitted.
        applyInitReelPosition(model, fact, it)
    }
}

/**
 * Restores the first playable position requested by initEpisodeNumber or Reel Series Detail.
 */
private fun applyInitReelPosition(
    model: ReelSeriesViewModel,
    fact: Fact?,
    reelItems: List<ReelItem>
) {
    if (model.hasResetInitReelPosition) return

    val lastFact = model.lastCombineFact
    // The fact's episode is used only on the first combine with a fact and more than one item.
    // lastCombineFact is stored only on a match, so later calls retry until a match is found.
    if (lastFact == null && fact != null && reelItems.size > 1) {
        val reelDetail = fact.modelDetail as? Reel ?: return
        val episode = reelDetail.episode
        val position = reelItems.indexOfFirst { it.item.episode == episode }
        if (position > -1) {
            model.initReelPosition = position
            model.lastCombineFact = fact
        }
    }

    val initEpisode = model.reelSeriesUseCase.initEpisodeNumber
    // The later lookups apply only while no position is set; with episodes [1, 2, 3] and
    // initEpisode 2, the position becomes 1.
    if (model.initReelPosition == -1 && initEpisode != null) {
        val position = reelItems.indexOfFirst { it.item.episode == initEpisode }
        if (position > -1) {
            model.initReelPosition = position
        }
    }

    // Likewise the short tapped on a studio or hashtag page, found by its id.
    val initItemId = model.initItemId
    if (model.initReelPosition == -1 && initItemId != null) {
        val position = reelItems.indexOfFirst { it.item.id == initItemId }
        if (position > -1) {
            model.initReelPosition = position
        }
    }
}
