/*
 * Combines a channel and a program into one playable item whose URLs and login requirement come
 * from both.
 */
package io.obvibex.onlala.domain.models

import android.webkit.URLUtil
import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Program
import io.obvibex.onlala.extensions.onlala.playUrl
import java.net.MalformedURLException
import java.net.URL

data class TVCabItem(
    val channel: Channel,
    val program: Program
) {
    /**
     * Empty when program.playUrl is null.
     */
    val playUrl: String
        get() = program.playUrl ?: ""

    // Backup URLs inherit the query string of a network play URL, if it has a non-blank one
    val backupUrls: List<String>
        @Throws(MalformedURLException::class)
        get() {
            // Which backup list is used depends on whether the channel enables DRM.
            val backupUrls = program.getBackupUrls(channel.enableDRM)
            return playUrl.takeIf { URLUtil.isNetworkUrl(it) }?.let { url ->
                URL(url).query?.takeUnless { it.isBlank() }?.let { query ->
                    backupUrls.map { "$it?$query" }
                } ?: backupUrls
            } ?: backupUrls
        }

    val isRequireLogin: Boolean
        get() = channel.isRequireLogin || program.isRequireLogin

}
