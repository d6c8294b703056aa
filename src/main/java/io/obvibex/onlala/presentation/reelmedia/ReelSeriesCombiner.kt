package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.Fact
import io.obvibex.onlala.domain.usecases.LicenseDataHolder
import io.obvibex.onlala.domain.usecases.ReelSeriesDataHolder
import io.obvibex.onlala.domain.usecases.ReelSeriesStatisticDataHolder

/**
 * The five sources ReelSeriesViewModel combines before building its ReelItem list: the playable
 * reels, the licence cache (by link play id), the statistics cache (by interactive id), the
 * series' watch fact and the unlocked episode ids.
 */
internal data class ReelSeriesCombiner(
    val reelSeries: List<ReelSeriesDataHolder>,
    val licenseCache: Map<String, LicenseDataHolder>,
    val interactiveResult: Map<String, ReelSeriesStatisticDataHolder>,
    val factDataHolder: Fact?,
    val reelUnlocked: Set<String>,
)
