/*
 * Walks the parsed DASH manifest period by period and turns each representation's ranged URIs into
 * Segment entries with start times. The base SegmentDownloader then fetches those entries into the
 * cache. setPreloadDuration, called before the download, moves the time limit used here. Periods
 * and segments are both cut off at the first start at or past that limit, so a later change of the
 * limit affects only downloads started afterwards.
 */
package io.obvibex.player.internal.preload

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.SegmentDownloader
import com.google.android.exoplayer2.source.dash.DashSegmentIndex
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.DashWrappingSegmentIndex
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.dash.manifest.RangedUri
import com.google.android.exoplayer2.source.dash.manifest.Representation
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import java.io.IOException

/**
 * Fetches the first seconds of a DASH stream: for every representation of the periods that start
 * within the preload duration, its initialization and index data and the media segments that
 * start within that duration.
 */
internal class DashPreDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
) : SegmentDownloader<DashManifest>(mediaItem, DashManifestParser(), cacheDataSourceFactory, Runnable::run),
    PreDownloader {

    /**
     * Kept in microseconds so it compares directly with period and segment start times.
     */
    private var preloadDurationUs = PreDownloader.durationUs(PreDownloader.DEFAULT_PRELOAD_DURATION_SECONDS)

    override fun setPreloadDuration(duration: Int) {
        preloadDurationUs = PreDownloader.durationUs(duration)
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun getSegments(dataSource: DataSource, manifest: DashManifest, removing: Boolean): List<Segment> {
        val segments = ArrayList<Segment>()
        for (periodIndex in 0 until manifest.periodCount) {
            val period = manifest.getPeriod(periodIndex)
            val periodStartUs = Util.msToUs(period.startMs)
            // Periods are in start order, so the first one past the limit ends the walk.
            if (periodStartUs >= preloadDurationUs) break
            // Bounds the segment count for indexes whose count depends on the period length.
            val periodDurationUs = manifest.getPeriodDurationUs(periodIndex)
            for (adaptationSet in period.adaptationSets) {
                for (representation in adaptationSet.representations) {
                    // URLs are resolved against the first base URL only. A representation without
                    // one is skipped.
                    val baseUrl = representation.baseUrls.firstOrNull()?.url ?: continue
                    representation.initializationUri?.let {
                        // Initialization and index data are added at the period start, even when
                        // the limit is short.
                        segments.add(segment(representation, baseUrl, periodStartUs, it))
                    }
                    representation.indexUri?.let {
                        segments.add(segment(representation, baseUrl, periodStartUs, it))
                    }
                    // Loading a chunk index may go to the network. When removing, a failure skips
                    // this representation instead of ending the whole call, so the other
                    // representations are still covered.
                    val index = try {
                        segmentIndex(dataSource, adaptationSet.type, representation)
                    } catch (e: IOException) {
                        if (!removing) throw e
                        null
                    } ?: continue
                    val segmentCount = index.getSegmentCount(periodDurationUs)
                    // An unbounded index has no last number, so the loop then ends only through
                    // the time check. Example: first number 1 and count 5 give a last number of 5.
                    val lastSegmentNum = if (segmentCount == DashSegmentIndex.INDEX_UNBOUNDED.toLong()) {
                        Long.MAX_VALUE
                    } else {
                        index.firstSegmentNum + segmentCount - 1
                    }
                    var segmentNum = index.firstSegmentNum
                    while (segmentNum <= lastSegmentNum) {
                        // Index times are relative to the period. Example: a period starting at 8
                        // s with a segment at 3 s gives 11 s, which is past a 10 s limit, so the
                        // loop stops.
                        val startUs = periodStartUs + index.getTimeUs(segmentNum)
                        if (startUs >= preloadDurationUs) break
                        segments.add(segment(representation, baseUrl, startUs, index.getSegmentUrl(segmentNum)))
                        segmentNum++
                    }
                }
            }
        }
        return segments
    }

    // A representation without its own index (a single file with a sidx box) has its chunk index
    // loaded from the file.
    private fun segmentIndex(dataSource: DataSource, trackType: Int, representation: Representation): DashSegmentIndex? =
        representation.index ?: DashUtil.loadChunkIndex(dataSource, trackType, representation)?.let {
            // The loaded chunk index is wrapped with the presentation time offset, so its times
            // line up with those of a built-in index.
            DashWrappingSegmentIndex(it, representation.presentationTimeOffsetUs)
        }

    /**
     * Resolves the ranged URI against the base URL into a data spec and pairs it with the start
     * time the base downloader receives.
     */
    private fun segment(representation: Representation, baseUrl: String, startTimeUs: Long, rangedUri: RangedUri) =
        Segment(startTimeUs, DashUtil.buildDataSpec(representation, baseUrl, rangedUri, /* flags= */ 0))
}
