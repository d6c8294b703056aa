/*
 * Adds a time window to ExoPlayer's segment downloader for SmoothStreaming. The base class parses
 * the manifest with SsManifestParser, asks getSegments which segments to fetch, and writes them
 * through the cache data source factory. getSegments reads preloadDurationUs at that point, so
 * setPreloadDuration must be called before the download starts to change what it fetches.
 * Runnable::run as the executor runs the download work on the calling thread.
 */
package io.obvibex.player.internal.preload

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.SegmentDownloader
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Fetches the first seconds of a SmoothStreaming stream: for every stream element and every
 * format in it, the chunks that start within the preload duration.
 */
internal class SsPreDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
) : SegmentDownloader<SsManifest>(mediaItem, SsManifestParser(), cacheDataSourceFactory, Runnable::run),
    PreDownloader {

    /**
     * Held in microseconds because chunk start times from the manifest are compared against it
     * directly.
     */
    private var preloadDurationUs = PreDownloader.durationUs(PreDownloader.DEFAULT_PRELOAD_DURATION_SECONDS)

    override fun setPreloadDuration(duration: Int) {
        // Converted from the Int argument to microseconds with the same helper that sets the
        // default.
        preloadDurationUs = PreDownloader.durationUs(duration)
    }

    override fun getSegments(dataSource: DataSource, manifest: SsManifest, removing: Boolean): List<Segment> {
        val segments = ArrayList<Segment>()
        for (streamElement in manifest.streamElements) {
            for (formatIndex in streamElement.formats.indices) {
                for (chunkIndex in 0 until streamElement.chunkCount) {
                    val startTimeUs = streamElement.getStartTimeUs(chunkIndex)
                    // The break relies on chunk start times rising with the index, which ends this
                    // format's loop at the first chunk outside the window. A zero window takes no
                    // chunks. For example, with 2 s chunks and a 5 s window, the chunks starting
                    // at 0, 2 and 4 s are taken.
                    if (startTimeUs >= preloadDurationUs) break
                    // Each format builds its own request URI, so the chunks of every bitrate are
                    // cached, not just one.
                    segments.add(Segment(startTimeUs, DataSpec(streamElement.buildRequestUri(formatIndex, chunkIndex))))
                }
            }
        }
        return segments
    }
}
