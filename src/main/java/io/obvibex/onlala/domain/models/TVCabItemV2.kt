/*
 * Combines an optional channel and program into one playable item, with program values taking
 * precedence over channel values. When both are missing, the item falls back to an empty URL, an
 * empty content id and false DRM or login flags. The backup URL list is built from the main play
 * URL, so playUrl is resolved before backupUrls.
 */
package io.obvibex.onlala.domain.models

import android.webkit.URLUtil
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Program
import io.obvibex.onlala.extensions.onlala.playUrl
import java.net.URL

data class TVCabItemV2(
    val channel: Channel?,
    val program: Program?,
    val isFirstLoad: Boolean = false
) {
    /**
     * The program URL is tried first, then the channel's video link; an empty string means neither
     * exists.
     */
    val playUrl: String
        get() {
            return program?.playUrl
                ?: channel?.link?.videoUrl
                ?: ""
        }

    val backupUrls: List<String>
        get() {
            val urls = program?.getBackupUrls(channel?.enableDRM ?: false)
            val query = playUrl
                .takeIf { URLUtil.isNetworkUrl(it) }
                ?.let { URL(it).query }
                ?.takeIf { it.isNotBlank() }
            // Backup URLs inherit the query string of the main play URL
            return if (query != null && urls != null) {
                urls.map { "$it?$query" }
            } else urls
                ?: emptyList()
        }


    fun isRequireLogin(): Boolean {
        return channel?.isRequireLogin == true || program?.isRequireLogin == true
    }

    val requireDrm: Boolean
        get() = program?.enableDRM == true || channel?.enableDRM == true

    /**
     * An item without a program counts as live.
     */
    fun isLive(): Boolean = program?.isLive ?: true

    val contentId: String
        get() = program?.contentId ?: channel?.contentId ?: ""

    fun isShowAppLogo(): Boolean =
        OnAppData.config.data?.isPlayerShowChannelLogo == true && channel?.name in showAppLogoChannelNames
}
