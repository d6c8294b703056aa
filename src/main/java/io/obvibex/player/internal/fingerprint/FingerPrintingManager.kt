/*
 * Keeps fingerprint settings up to date for one playback by fetching them in coroutines on a
 * shared IO scope. start stores the DRM option and service URL and triggers a fetch, which tries
 * the main URL and then the backups from the last setting. A successful result resets the retry
 * count, is stored, sends the visual code (or null) to the callback, and then either blocks the
 * user, cancelling every job, or schedules the next fetch. A failure reschedules only while
 * retries remain, and stop cancels all three jobs.
 */
package io.obvibex.player.internal.fingerprint

import io.obvibex.player.drm.DrmOption
import io.obvibex.player.internal.InternalCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FingerPrintingManager(private val callback: FingerPrintCallback) {

    private val client = FingerPrintingClient()
    private var retryCount = 0
    /**
     * Retry values come from the last successful setting, so before the first success both are 0
     * and a failed fetch is not retried.
     */
    private val retryInterval: Long get() = lastSetting?.getRetryInterval() ?: 0
    private val retryCountMax: Int get() = lastSetting?.getRetryMax() ?: 0

    private val backupUrls: List<String>
        get() = lastSetting?.getBackupUrls() ?: emptyList()

    private var lastSetting: FingerPrintResponse? = null
    /**
     * A non-blank mainDomain from the last setting overrides the URL given to start.
     */
    private val fingerPrintSettingUrl get() = lastSetting?.setting?.advance?.mainDomain?.takeIf { it.isNotBlank() } ?: originConfigServiceUrl

    private var originConfigServiceUrl = ""
    private val userId: String get() = InternalCache.userId

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var fetchConfigJob: Job? = null
    private var fetchConfigScheduleJob: Job? = null
    private var fetchVisualizeCodeJob: Job? = null

    private var drmOption: DrmOption = DrmOption("")

    fun start(drmOption: DrmOption?) {
        fetchConfigJob?.cancel()
        val config = drmOption?.fingerPrintServiceUrl ?: return
        originConfigServiceUrl = config
        this.drmOption = drmOption

        fetchFingerPrintSetting()
    }

    fun stop() {
        fetchConfigJob?.cancel()
        fetchVisualizeCodeJob?.cancel()
        fetchConfigScheduleJob?.cancel()
    }

    internal fun fetchFingerPrintSetting() {
        fetchConfigJob = scope.launch {
            // Cancellation is rethrown so that stop ends the coroutine instead of the cancellation
            // counting as a failed fetch.
            val result = runCatching { fetchFingerPrintSetting(fingerPrintSettingUrl, backupUrls) }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            if (result != null) {
                retryCount = 0

                lastSetting = result

                if (result.shouldShowFingerPrintCode) {
                    callback.onDisplayFingerCode(result.getVisualCode())
                } else {
                    callback.onDisplayFingerCode(null)
                }

                if (result.shouldBlockUser(userId)) {
                    blockUser()
                    return@launch
                }

                scheduleFetchSetting(result.getFetchSettingInterval())
            } else {
                // With a retry max of 3 and an interval of 5000 ms, three consecutive failures
                // each reschedule after 5000 ms, and the fourth schedules nothing.
                if (retryCount < retryCountMax && retryInterval > 0) {
                    retryCount++
                    scheduleFetchSetting(retryInterval)
                }
            }
        }
    }

    private fun scheduleFetchSetting(time: Long) {
        // Cancelling first keeps at most one pending fetch, and a non-positive time then leaves
        // none.
        fetchConfigScheduleJob?.cancel()

        if (time <= 0) {
            return
        }

        fetchConfigScheduleJob = scope.launch {
            delay(time)
            fetchFingerPrintSetting()
        }
    }

    // Tries the main URL first, then each backup URL, until one returns a setting.
    private suspend fun fetchFingerPrintSetting(mainUrl: String, backupUrls: List<String>): FingerPrintResponse? {
        val urls = listOf(mainUrl) + backupUrls
        for (url in urls) {
            val contentId = drmOption.contentId ?: ""
            val response = runCatching { client.getConfig(url, contentId) }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            if (response != null) {
                return response
            }
        }
        return null
    }

    private fun blockUser() {
        callback.onBlockUser()
        stop()
    }
}
