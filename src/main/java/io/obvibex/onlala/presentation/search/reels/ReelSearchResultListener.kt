/*
 * Callbacks that reel search items use to show more results or open details.
 */
package io.obvibex.onlala.presentation.search.reels

import com.obvibex.io.onappdata.model.Reel.Reel

interface ReelSearchResultListener {
    fun onSeeMoreReelResult()
    fun openDetail(reel: Reel, isEpisode: Boolean)
}
