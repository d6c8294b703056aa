/*
 * Runs as a WorkManager job that pre-caches the opening of an HLS, DASH or SmoothStreaming video.
 * doWork reads the URL from the input data and returns early if CacheManager reports it is already
 * preloaded. It then builds a downloader by file extension, sets its preload duration and blocks
 * in download. The running downloader is kept in a field so onStopped can cancel it.
 */
package io.obvibex.player.internal.preload

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.SegmentDownloader
import com.google.android.exoplayer2.util.Util

import io.obvibex.player.extension.fileExtension
import io.obvibex.player.internal.CacheManager

class PreLoadVideoWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * The application context is used for the cache lookup and for the data source factory.
     */
    private val appContext = context.applicationContext

    /**
     * Stays null until doWork picks a downloader, so a stop before that point cancels nothing.
     */
    private var downLoadTask: SegmentDownloader<*>? = null

    override fun doWork(): Result {
        // A missing URL returns failure, so WorkManager does not retry the job.
        val url = inputData.getString(KEY_VIDEO_URL) ?: return Result.failure()
        if (CacheManager.isVideoPreloaded(appContext, url)) {
            return Result.success()
        }
        val downloader = preDownloader(url) ?: return Result.failure()
        downloader.let {
            // Only PreDownloader subtypes take a duration; if the key is absent, 10 is used.
            if (it is PreDownloader) {
                it.setPreloadDuration(
                    inputData.getInt(KEY_PRE_LOAD_DURATION, 10)
                )
            }
        }

        downLoadTask = downloader
        // The call returns only when the download ends or is cancelled, and the callback only logs
        // once progress reaches exactly 100.
        downloader.download { contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float ->
            if (percentDownloaded == 100f) {
                Log.d("PreDownLoadVideoWork", "Preload finish for $url")
            }
        }
        return Result.success()
    }

    override fun onStopped() {
        downLoadTask?.cancel()
        super.onStopped()
    }

    private fun preDownloader(url: String): SegmentDownloader<*>? {
        val managedCacheDataSourceFactory = CacheManager.acquireCacheDataSourceFactory(appContext)
        // The type comes from the extension alone. For example, ".m3u8" maps to C.TYPE_HLS and
        // builds HlsPreDownloader, while a progressive file maps to C.TYPE_OTHER, returns null and
        // makes doWork fail.
        val streamType = Util.inferContentTypeForExtension(url.fileExtension())
        val downloader = when (streamType) {
            C.TYPE_HLS -> {
                HlsPreDownloader(
                    MediaItem.fromUri(url),
                    managedCacheDataSourceFactory,
                )
            }
            C.TYPE_DASH -> {
                DashPreDownloader(
                    MediaItem.fromUri(url),
                    managedCacheDataSourceFactory,
                )
            }
            C.TYPE_SS -> {
                SsPreDownloader(
                    MediaItem.fromUri(url),
                    managedCacheDataSourceFactory,
                )
            }
            C.TYPE_OTHER -> {
                null
            }
            else -> {
                null
            }
        }
        return downloader
    }

    companion object {
        const val KEY_VIDEO_URL = "KEY_VIDEO_URL"
        const val KEY_EXPECTED_VIDEO_SIZE = "KEY_EXPECTED_VIDEO_SIZE"
        const val KEY_PRE_LOAD_DURATION = "KEY_PRE_LOAD_DURATION"


        /**
         * Builds input whose keys match the ones doWork reads.
         */
        fun workData(videoUrl: String, expectedVideoSize: Int, preLoadDuration: Int): Data =
            Data.Builder()
                .putString(KEY_VIDEO_URL, videoUrl)
                .putInt(KEY_EXPECTED_VIDEO_SIZE, expectedVideoSize)
                .putInt(KEY_PRE_LOAD_DURATION, preLoadDuration)
                .build()
    }
}
