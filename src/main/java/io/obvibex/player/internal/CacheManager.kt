/*
 * Holds one shared disk cache and one cache-backed data source factory for the player. Both are
 * created lazily under synchronization on the first call, using the configured size and directory
 * at that moment. The factory and `isVideoPreloaded` derive keys through the same `cacheKey`, so a
 * lookup matches what playback stored. Plain media are keyed by URL path, so different query
 * strings share an entry; streaming manifests keep their full URI.
 */
package io.obvibex.player.internal

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import io.obvibex.player.OnMediaPlayer
import io.obvibex.player.extension.fileExtension
import java.io.File

internal object CacheManager {
    private var cache: SimpleCache? = null
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null

    @Synchronized
    private fun acquireCache(context: Context): SimpleCache {
        // SimpleCache permits only one instance per directory, so it is created once and reused;
        // later config changes have no effect.
        if (cache == null) {
            val evictor: CacheEvictor = LeastRecentlyUsedCacheEvictor(OnMediaPlayer.config.cacheSize)
            val databaseProvider: DatabaseProvider = StandaloneDatabaseProvider(context.applicationContext)
            val cacheDir = File(context.cacheDir, OnMediaPlayer.config.cacheDirectory)
            cache = SimpleCache(cacheDir, evictor, databaseProvider)
        }
        return cache!!
    }

    @Synchronized
    fun acquireCacheDataSourceFactory(context: Context): CacheDataSource.Factory {
        if (cacheDataSourceFactory == null) {
            val dataSourceFactory = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
            val upstream = DefaultDataSource.Factory(
                context.applicationContext,
                dataSourceFactory,
            )
            // If the cache fails while reading or writing, FLAG_IGNORE_CACHE_ON_ERROR makes the
            // request bypass the cache and read from upstream instead.
            cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(acquireCache(context))
                .setUpstreamDataSourceFactory(upstream)
                .setCacheKeyFactory { cacheKey(it.uri) }
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
        return cacheDataSourceFactory!!
    }

    fun isVideoPreloaded(context: Context, url: String): Boolean {
        // True once any data is stored under the key; that does not mean the whole file is cached.
        val keys = acquireCache(context).keys
        return keys.contains(
            cacheKey(Uri.parse(url))
        )
    }

    // Streaming manifests are keyed by full URI, other media by path only
    private fun cacheKey(uri: Uri): String {
        val path = uri.path
        return if (path != null && !isVideoLinkPlay(path)) path else uri.toString()
    }

    private fun isVideoLinkPlay(url: String): Boolean {
        return when (Util.inferContentTypeForExtension(url.fileExtension())) {
            C.TYPE_DASH, C.TYPE_HLS, C.TYPE_SS -> true
            C.TYPE_OTHER -> false
            else -> false
        }
    }
}
