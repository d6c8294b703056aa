/*
 * Builds ExoPlayer instances and the media sources they play. acquirePlayer takes its seek steps,
 * buffering, scaling and looping from PlayerOptions. buildMediaSource assembles a MediaItem with
 * optional SubRip subtitles and an ad tag. It then passes the item to a factory whose data source,
 * DRM session manager and ads providers depend on the cache flag, the DRM options and whether an
 * ad tag was given. The object keeps no state of its own.
 */
package io.obvibex.player.internal

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import io.obvibex.player.drm.DrmOption
import io.obvibex.player.internal.drm.DefaultMediaDrmCallback
import io.obvibex.player.model.PlayerOptions
import io.obvibex.player.model.SubtitleParams

internal object PlayerManager {
    fun acquirePlayer(
        context: Context,
        options: PlayerOptions = PlayerOptions()
    ): ExoPlayer = ExoPlayer.Builder(context)
        .setSeekBackIncrementMs(options.seekIncrementMs())
        .setSeekForwardIncrementMs(options.seekIncrementMs())
        .setLoadControl(loadControl(options))
        .setVideoScalingMode(options.scaleType.scaleMode)
        .build()
        .apply {
            // Looping repeats the whole playlist, not only the current item; without it, playback
            // stops at the end.
            repeatMode = if (options.isLooping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        }

    fun buildMediaSource(
        context: Context,
        mediaUrl: String,
        enableCache: Boolean = false,
        drmOptions: DrmOption? = null,
        subTitles: Set<SubtitleParams>? = null,
        userLanguage: String? = null,
        adsLoader: AdsLoader?,
        adsOverlay: ViewGroup,
        adTagUrl: String?
    ): MediaSource {
        val mediaItem = MediaItem.Builder().apply {
            setUri(mediaUrl)
            // A null or empty subtitle set leaves subtitle configurations unset rather than
            // setting an empty list. Each entry is destructured into a language and a URL.
            subTitles?.takeIf { it.isNotEmpty() }?.map { (language, url) ->
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(url)).apply {
                    setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    setLanguage(language)
                    // Only a subtitle whose language equals userLanguage gets the default flag.
                    // With a null userLanguage none does, and several entries in that language
                    // would all be flagged.
                    if (userLanguage == language) {
                        setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    }
                }.build()
            }?.let { setSubtitleConfigurations(it) }

            if (adTagUrl != null) {
                setAdTagUri(adTagUrl)
            }
        }.build()

        // hasAds comes from adTagUrl, so adsLoader and adsOverlay are wired only when a tag URL
        // exists. A non-null adsLoader without a tag is ignored.
        return mediaSourceFactory(context, enableCache, drmOptions, adsLoader, adsOverlay, adTagUrl != null)
            .createMediaSource(mediaItem)
    }

    // Buffers 20x the playback threshold; rebuffering needs twice the threshold
    private fun loadControl(options: PlayerOptions) = options.let {
        // bufferForPlayback is treated as seconds. For example, 2 gives 2000 ms to start playback
        // and 4000 ms after a rebuffer, with 40000 ms as both the minimum and the maximum buffer.
        val millis = it.bufferForPlayback * 1000

        DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                millis * 20,
                millis * 20,
                millis,
                millis * 2
            )
            .build()
    }

    private fun mediaSourceFactory(
        context: Context,
        enableCache: Boolean,
        drmOptions: DrmOption?,
        adsLoader: AdsLoader?,
        adsOverlay: ViewGroup,
        hasAds: Boolean,
    ): MediaSource.Factory {
        // With caching on, reads go through the CacheManager data source factory; otherwise they
        // go straight through DefaultDataSource.
        val dataSourceFactory: DataSource.Factory = if (enableCache) {
            CacheManager.acquireCacheDataSourceFactory(context)
        } else {
            DefaultDataSource.Factory(context)
        }

        return DefaultMediaSourceFactory(dataSourceFactory).apply {
            // When buildDrmSessionManager returns null, no provider is set and the factory keeps
            // its default DRM handling.
            drmOptions?.let(::buildDrmSessionManager)?.let { manager -> setDrmSessionManagerProvider { manager } }
            if (hasAds) {
                setAdsLoaderProvider { adsLoader }
                setAdViewProvider { adsOverlay }
            }
        }
    }

    private fun buildDrmSessionManager(drmOptions: DrmOption): DrmSessionManager? {
        // Returns null when the Widevine UUID cannot be resolved.
        return Util.getDrmUuid("widevine")?.let { uuid ->
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid) {
                    try {
                        // Devices without framework DRM support fall back to DummyExoMediaDrm, so
                        // building the session manager does not fail.
                        FrameworkMediaDrm.newInstance(it)
                    } catch (e: UnsupportedDrmException) {
                        DummyExoMediaDrm()
                    }
                }
                .setMultiSession(false)
                .build(
                    DefaultMediaDrmCallback(
                        drmOptions.licenseServer,
                        dataSourceFactory = DefaultHttpDataSource.Factory(),
                        drmKeyParser = drmOptions.drmKeyParser
                    ).apply {
                        // Each configured header is attached to every license key request.
                        drmOptions.headers.forEach { (name, value) -> setKeyRequestProperty(name, value) }
                    }
                )
        }
    }
}
