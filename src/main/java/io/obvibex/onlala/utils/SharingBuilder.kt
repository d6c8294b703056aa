/*
 * Builds web share links from config.webSharingUrl. Product and voting links append paths straight
 * to the base. Profile, statistics and item links go through sharingUrl, which ensures a trailing
 * sharing segment. The landing page and profile screen links strip a trailing /sharing to reach
 * the host.
 */
package io.obvibex.onlala.utils

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.Vod
import io.obvibex.core.extensions.isNotNullOrBlank

object SharingBuilder {
    /**
     * A base ending in .../app becomes .../app/sharing, and a base already ending in sharing is
     * kept. The check has no slash, so any base ending in those letters is also kept.
     */
    private val sharingUrl: String
        get() = config.webSharingUrl.let {
            if (!it.endsWith("sharing")) "$it/sharing" else it
        }

    fun product(profileId: String, productId: String) =
        "${config.webSharingUrl}/product?profileId=$profileId&productId=$productId"

    /**
     * A null id gives the voting link without a campaignId parameter.
     */
    fun voting(votingId: String?) = votingId?.let {
        "${config.webSharingUrl}/voting?campaignId=$votingId"
    } ?: "${config.webSharingUrl}/voting"

    fun landingPage(id: String) = let {
        // Only the final /sharing is removed. lastIndexOf is applied to a string already known to
        // end with it.
        val host = config.webSharingUrl.let { url ->
            if (url.endsWith("/sharing"))
                url.substring(0, url.lastIndexOf("/sharing"))
            else
                url
        }
        "${host}/screen/shopping-landing-page?landingPageId=$id"
    }

    fun profile() = let {
        val host = config.webSharingUrl.let { url ->
            if (url.endsWith("/sharing"))
                url.substring(0, url.lastIndexOf("/sharing"))
            else
                url
        }
        "${host}/screen/profile"
    }
    fun votingStatistics(campaignId: String) =
        "${sharingUrl}/voting-statistics?campaignId=$campaignId"

    fun profile(profileId: String) =
        "${sharingUrl}/profile?profileId=$profileId"

    /**
     * An episode number is added only for a Vod or Reel whose seriesRef passes isNotNullOrBlank.
     * For example, a Vod with episode 3 and a seriesRef ends in &episodeNumber=3, while without a
     * seriesRef the parameter is dropped.
     */
    fun deepLink(item: Item): String {
        val formatContent = item.formatContent

        var episodeNumber: Int? = null

        if (item is Vod) {
            episodeNumber = item.episode
            if (!item.seriesRef.isNotNullOrBlank())
                episodeNumber = null
        } else if (item is Reel) {
            episodeNumber = item.episode
            if (!item.seriesRef.isNotNullOrBlank())
                episodeNumber = null
        }

        return "${sharingUrl}?contentId=${item.id}&formatContent=$formatContent${if (episodeNumber != null) "&episodeNumber=$episodeNumber" else ""}"
    }
}
