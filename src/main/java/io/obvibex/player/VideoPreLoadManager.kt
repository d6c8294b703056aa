/*
 * Schedules background video preload jobs with WorkManager, one per URL not seen before, with
 * staggered start times. URLs are remembered in memory, so a repeated call skips them. Each job is
 * unique by its URL and uses KEEP, so an existing job for the same URL is not replaced.
 */
package io.obvibex.player

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.obvibex.player.internal.preload.PreLoadVideoWork
import java.util.concurrent.TimeUnit
import kotlin.math.max

object VideoPreLoadManager {

    /**
     * This list lasts only as long as the process, and entries are never removed.
     */
    private val preLoadedUrls = mutableListOf<String>()

    fun preLoad(
        context: Context,
        urls: List<String>,
        expectedVideoSize: Int = 1080,
        preLoadDuration: Int = 10,
        startDelay: Boolean = true,
        delaySecondMultiply: Long = 3,
    ) {
        val workManager = WorkManager.getInstance(context)
        var i = 0
        // Values below 1 are raised to 1, so consecutive jobs never share a start time.
        val delaySecond = max(1, delaySecondMultiply)
        // The filter runs before any add, so a URL repeated within one call passes twice, and KEEP
        // then keeps the first job.
        urls.filter { !preLoadedUrls.contains(it) }.forEach { url ->
            val builder = OneTimeWorkRequest.Builder(PreLoadVideoWork::class.java)
                .setInputData(
                    PreLoadVideoWork.workData(
                        videoUrl = url,
                        expectedVideoSize = expectedVideoSize,
                        preLoadDuration = preLoadDuration
                    )
                )
            // With startDelay the first request is delayed too; later ones are always staggered.
            val delay = (if (startDelay) i + 1 else i) * delaySecond
            // With a multiplier of 3, the delays are 3, 6 and 9 seconds with startDelay, and 0, 3
            // and 6 seconds without it.
            builder.setInitialDelay(delay, TimeUnit.SECONDS)
            i++
            workManager.enqueueUniqueWork(
                "VideoPreLoad -> $url",
                ExistingWorkPolicy.KEEP,
                builder.build()
            )
            preLoadedUrls.add(url)
        }
    }
}
