/*
 * Finds the media playlists in the parsed manifest and fetches each one through getManifest. It
 * collects Segment entries for each playlist file and for its early segments, encryption keys and
 * initialization data, and the base SegmentDownloader fetches them into the cache. One set of seen
 * URIs, shared across all playlists, keeps keys and initialization segments from being listed
 * twice. setPreloadDuration moves the cutoff.
 */
package io.obvibex.player.internal.preload

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.SegmentDownloader
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.UriUtil
import java.io.IOException

/**
 * Fetches the first seconds of an HLS stream. For a multivariant playlist every media playlist
 * (variants and renditions) is fetched, each with its segments that start within the preload
 * duration, their initialization segments and encryption keys; so whichever variant the player
 * starts with is in the cache.
 */
internal class HlsPreDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
) : SegmentDownloader<HlsPlaylist>(mediaItem, HlsPlaylistParser(), cacheDataSourceFactory, Runnable::run),
    PreDownloader {

    /**
     * Kept in microseconds so it compares directly with segment start times.
     */
    private var preloadDurationUs = PreDownloader.durationUs(PreDownloader.DEFAULT_PRELOAD_DURATION_SECONDS)

    override fun setPreloadDuration(duration: Int) {
        preloadDurationUs = PreDownloader.durationUs(duration)
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun getSegments(dataSource: DataSource, manifest: HlsPlaylist, removing: Boolean): List<Segment> {
        val mediaPlaylistUris = if (manifest is HlsMultivariantPlaylist) {
            manifest.mediaPlaylistUrls
        } else {
            // A media playlist passed directly is fetched again by its own URI, so both cases go
            // through the same loop.
            listOf(Uri.parse(manifest.baseUri))
        }

        val segments = ArrayList<Segment>()
        val seenUris = HashSet<Uri>()
        for (uri in mediaPlaylistUris) {
            val dataSpec = getCompressibleDataSpec(uri)
            // The playlist file itself is cached at time 0, so the player can load it from the
            // cache.
            segments.add(Segment(0, dataSpec))
            val mediaPlaylist = try {
                // When removing, a playlist that fails to load is skipped so the others are still
                // covered.
                getManifest(dataSource, dataSpec, removing) as HlsMediaPlaylist
            } catch (e: IOException) {
                if (!removing) throw e
                continue
            }
            for (segment in mediaPlaylist.segments) {
                // Relative start times rise through the playlist, so the first one at or past the
                // limit ends it. Example: 4 s segments with a 10 s limit keep those starting at 0,
                // 4 and 8 s.
                if (segment.relativeStartTimeUs >= preloadDurationUs) break
                segment.initializationSegment?.let { addSegment(mediaPlaylist, it, true, seenUris, segments) }
                addSegment(mediaPlaylist, segment, false, seenUris, segments)
            }
        }
        return segments
    }

    private fun addSegment(
        mediaPlaylist: HlsMediaPlaylist,
        segment: HlsMediaPlaylist.Segment,
        isInitialization: Boolean,
        seenUris: HashSet<Uri>,
        out: ArrayList<Segment>,
    ) {
        // This is the absolute start. An initialization segment takes the start time of the first
        // media segment that references it.
        val startTimeUs = mediaPlaylist.startTimeUs + segment.relativeStartTimeUs
        segment.fullSegmentEncryptionKeyUri?.let {
            val keyUri = UriUtil.resolveToUri(mediaPlaylist.baseUri, it)
            // Each key URI is added once, even when many segments share it.
            if (seenUris.add(keyUri)) out.add(Segment(startTimeUs, getCompressibleDataSpec(keyUri)))
        }
        val segmentUri = UriUtil.resolveToUri(mediaPlaylist.baseUri, segment.url)
        // The byte range goes into the data spec, so only the segment's part of a shared file is
        // fetched.
        val dataSpec = DataSpec(segmentUri, segment.byteRangeOffset, segment.byteRangeLength)
        // An initialization segment is shared by the segments after it: it is fetched once.
        if (!isInitialization || seenUris.add(segmentUri)) {
            // Media segments are not checked against seen URIs, since byte-range segments can
            // share one file.
            out.add(Segment(startTimeUs, dataSpec))
        }
    }
}
