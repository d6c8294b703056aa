/*
 * Maps a playback position to a thumbnail bitmap cropped from a sprite image. loadListThumbInfo
 * has to run first: it fetches the cue text through ScrubbingClient once, parses it with VTTParser
 * and keeps the cues in listThumbs, which getThumbAt searches. Each sprite is downloaded once into
 * a scrubbing folder under fileDir and reused, and only the cue's rectangle is decoded, on the IO
 * dispatcher.
 */
package io.obvibex.player.internal.scrubbing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Build
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScrubbingUseCase(
    private val vttUrl: String,
    private val thumbDomain: String,
    private val fileDir: File,
    private val scrubbingClient: ScrubbingClient = ScrubbingClient(),
    private val vttParser: VTTParser = VTTParser(),
) {
    /**
     * Empty until loadListThumbInfo succeeds, so getThumbAt returns null before then.
     */
    private val listThumbs: ArrayList<PreviewThumb> = arrayListOf()

    private val cacheDir: File by lazy {
        getScrubbingCacheDir()
    }

    private fun getScrubbingCacheDir(): File {
        val file = File(fileDir, "/scrubbing")
        if (file.exists().not()) {
            file.mkdirs()
        }
        return file
    }

    suspend fun getThumbAt(position: Long): Bitmap? = withContext(Dispatchers.IO) {
        val thumb = listThumbs.atPosition(position) ?: return@withContext null

        val file = File(cacheDir, thumb.thumbFileName)
        // Rejects cue file names that resolve outside the cache folder, such as ones containing
        // "..".
        if (!file.isInsideDir(cacheDir)) {
            return@withContext null
        }
        val fileName = if (File(cacheDir, thumb.thumbFileName).exists()) {
            file.absolutePath
        } else {
            try {
                file.createNewFile()
                // A null download result deletes the empty file made above, so a later call
                // downloads again.
                scrubbingClient.downloadImage(getThumbUrl(thumb), file).also { if (it == null) file.delete() }
            } catch (t: Throwable) {
                t.printStackTrace()
                file.delete()
                null
            }
        }

        if (fileName != null) {
            // Rect takes edges, so x=10, y=20, w=30, h=40 gives Rect(10, 20, 40, 60).
            val rect = Rect(thumb.x, thumb.y, thumb.x + thumb.w, thumb.y + thumb.h)
            val options = BitmapFactory.Options()
            val decoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BitmapRegionDecoder.newInstance(fileName)
            } else {
                @Suppress("DEPRECATION")
                BitmapRegionDecoder.newInstance(fileName, true)
            }
            try {
                decoder.decodeRegion(rect, options)
            } finally {
                decoder.recycle()
            }
        } else {
            null
        }
    }

    private fun File.isInsideDir(dir: File): Boolean {
        val basePath = dir.canonicalPath
        // The trailing separator keeps the folder itself, and a sibling such as "scrubbing2", from
        // matching.
        return canonicalPath.startsWith(basePath + File.separator)
    }

    private fun List<PreviewThumb>.atPosition(
        position: Long
    ): PreviewThumb? = firstOrNull { thumb ->
        thumb.startTime <= position &&
                position < thumb.endTime
    }

    suspend fun loadListThumbInfo(): List<PreviewThumb> {
        // If the fetch or parse gives nothing, the list stays empty and the next call fetches
        // again.
        if (listThumbs.isNotEmpty()) {
            return listThumbs
        }
        val vttResponse = scrubbingClient.getListPreviewThumbs(vttUrl) ?: return emptyList()
        listThumbs.clear()
        listThumbs.addAll(vttParser.parseThumbs(vttResponse))
        return listThumbs
    }

    private fun getThumbUrl(thumb: PreviewThumb): String = "$thumbDomain/${thumb.thumbFileName}"
}
