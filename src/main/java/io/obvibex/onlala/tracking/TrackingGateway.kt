/*
 * Turns user actions across the app (watching, sharing, login, missions, packs, mini apps) into
 * named analytics events with key/value property maps. Each public method builds its map and hands
 * it to the private trackEvent. trackEvent always sends to CleverTapGateway and also to
 * AppFlyerTracking when the event name is listed in APP_FLYER_EVENT. Maps are combined with `+`,
 * so on a duplicate key the right-hand map's value wins. The only shared state is that fixed name
 * list, so calls need no particular order.
 */
package io.obvibex.onlala.tracking

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.loyalty.Mission
import com.obvibex.io.onappdata.model.loyalty.status
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus

import io.obvibex.onlala.MainApplication
import io.obvibex.onlala.domain.models.LoginRequireSource
import io.obvibex.onlala.domain.models.tracking_source_context.ItemWatchNowSourceContext
import io.obvibex.onlala.domain.models.tracking_source_context.ProductClickSourceContext
import io.obvibex.onlala.extensions.onlala.hashTagsOnTitle
import io.obvibex.onlala.tracking.apps_flyer.AppFlyerTracking
import io.obvibex.onlala.tracking.clevertap.CleverTagKey
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import io.obvibex.player.model.PlaybackAction
import io.obvibex.player.model.VideoResolution

/**
 * A singleton, so every caller shares the same trackEvent routing and the same APP_FLYER_EVENT
 * list.
 */
object TrackingGateway {

    //region content
    fun contentWatched(
        item: Item,
        resolution: VideoResolution,
        position: Long,
        action: PlaybackAction? = null,
        watchId: String = "",
        mileStoneValue: String? = null,
        sourceContext: SourceContext = SourceContext.FOR_YOU,
        contentDuration: Long? = null,
    ) {
        // The playback action comes from the player by default, but a non-null milestone string
        // replaces it, so milestone reports carry the milestone text in PlaybackAction.
        var playbackAction = action?.action
        if (mileStoneValue != null) {
            playbackAction = mileStoneValue
        }

        var percentFinish: Number? = null
        // A milestone such as "25%" becomes 25 once the percent sign is stripped. A milestone that
        // is not numeric yields null, which falls through to computing the percentage from the
        // position.
        var durationMilestone: Number? = mileStoneValue?.replace("%", "")?.toIntOrNull()
        if (durationMilestone == null) {
            // Falls back to the total length only when no milestone parsed. item.duration must be
            // above 1, so a zero or one-unit duration never reaches the division. contentDuration
            // is used unless it is zero.
            val value = contentDuration?.takeIf { it != 0L } ?: item.duration?.takeIf { it > 1 }
            if (value != null) {
                // Integer division truncates, so position 30 over length 120 gives 3000 / 120 =
                // 25. The clamp keeps a position past the end, for example 150 over 120, at 100. A
                // negative position is held at 0.
                durationMilestone = ((100 * position) / value).coerceIn(0L, 100L)
            }
        }
        percentFinish = durationMilestone

        // Item properties are added last, so any key they share with the playback keys overrides
        // the playback value. "Content Watch" is in APP_FLYER_EVENT, so this event also goes to
        // AppFlyer.
        trackEvent("Content Watch", mapOf(
            sourceContext.context(),
            "PlaybackQuality" to resolution.name.replace("VR_", ""),
            "PlaybackPosition" to position,
            "PlaybackAction" to playbackAction,
            "NetworkType" to MainApplication.appContext.networkType,
            "PercentFinish" to percentFinish,
            "WatchId" to watchId) + item.getProperties())
    }

    /**
     * Takes Any so the same event can be sent for any kind of shared object. All of its properties
     * come from getProperties.
     */
    fun contentShare(item: Any) {
        trackEvent("Shared", item.getProperties())
    }

    fun contentShareCopied(item: Any) {
        trackEvent("Content Share Copied", item.getProperties())
    }

    fun contentCommented(item: Any, text: String, parentId: String?) {
        trackEvent("Content Commented", mapOf(
            "CommentText" to text,
            "CommentParentId" to parentId) + item.getProperties())
    }

    fun contentDescriptionViewed(item: Item) {
        trackEvent("Content Description Viewed", mapOf(
            "ContentId" to item.id,
            "ContentTitle" to item.title,
            "ProducerId" to item.producer?.id,
            "ProducerName" to item.producer?.name,
            "ProfileId" to item.profile?.id,
            "ProfileName" to item.profile?.name,
            "ItemCategory" to item.itemCategory.category,
            "FormatContent" to item.formatContent.formatContent,
            "ContentDescription" to item.description))
    }

    fun reacted(item: Item, isLiked: Boolean) {
        // status() turns the flag into a "Status" entry: true means liked, false means unliked.
        trackEvent("Reacted", mapOf(isLiked.status()) + item.getProperties())
    }

    fun contentSimilarClicked(origin: Item?, similar: Item?) {
        // If either side is missing, no event is sent at all. Compare similarClicked, which still
        // sends with a null origin.
        if (origin == null || similar == null) return
        trackEvent("Content Similar Clicked", mapOf(
            "OriginContentId" to origin.id,
            "OriginContentTitle" to origin.title,
            "SimilarVideoId" to similar.id,
            "SimilarVideoTitle" to similar.title))
    }

    fun reported(item: Item?, message: String) {
        if (item == null) return

        // ReportMessage sits on the right of `+`, so it wins over any same-named key in the item
        // properties.
        trackEvent("Reported", item.getProperties() + mapOf(
            "ReportMessage" to message))
    }

    fun contentWatchNowClicked(item: Item?, sourceContext: ItemWatchNowSourceContext) {
        if (item == null) return
        trackEvent("Content Watch Now", item.getProperties() + mapOf(
            "SourceContext" to sourceContext.value
        ))
    }

    /**
     * Builds the same map that contentWatchNowClicked sends, without sending it. The result can be
     * passed to executeTrackingAction later under any event name.
     */
    fun buildContentWatchNowParams(item: Item, sourceContext: ItemWatchNowSourceContext): Map<String, Any?> {
        return item.getProperties() + mapOf(
            "SourceContext" to sourceContext.value
        )
    }

    fun executeTrackingAction(eventName: String, trackingProperties: Map<String, Any?>) {
        trackEvent(eventName, trackingProperties)
    }

    //endregion

    //region Profile
    fun profileStatusUpdated(profile: Provider, isFollowed: Boolean, source: String) {
        // The boolean is sent as the word "Follow" or "Unfollow", not as true or false.
        trackEvent("Profile Status Updated", mapOf(
            "Status" to if (isFollowed) "Follow" else "Unfollow",
            "SourceContext" to source) + profile.getProperties())
    }

    fun profileViewed(profile: Provider) {
        trackEvent("Profile Viewed", profile.getProperties())
    }

    fun trackLandingPageViewed(profileId: String) {
        trackEvent(event = "Landing Page Viewed",
            props = mapOf("ProfileId" to profileId))
    }

    /**
     * Tracking click action on product.
     *
     * @param productId ID of product.
     * @param sourceContext source of product click.
     */
    fun trackProductClicked(
        productId: String?,
        sourceContext: ProductClickSourceContext,
        profileId: String? = null,
        contentId: String? = null,
        cartId: String? = null,
        originalProductId: String? = null,
        playbackPosition: Long? = null,
    ) {
        // The enum's name is used here rather than a value field, unlike the SourceContext
        // helpers. Optional arguments left null stay in the map as null values.
        trackEvent(event = "Product Clicked",
            props = mapOf(
                "ProductID" to productId,
                "SourceContext" to sourceContext.name,
                "ProfileID" to profileId,
                "ContentID" to contentId,
                "CartID" to cartId,
                "OriginalProductID" to originalProductId,
                "PlaybackPosition" to playbackPosition
            ))
    }

    fun trackContentProductClicked(contentId: String) {
        trackEvent(event = "Content Product Clicked",
            props = mapOf("ContentID" to contentId))
    }
    //endregion

    fun vodWatchedLater(vod: Item, isWatchLater: Boolean) {
        trackEvent("VOD Watched Later", mapOf(
            "Status" to if (isWatchLater) "Added" else "Removed"
        ) + vod.getProperties())
    }

    fun shortNotInterested(short: ShortMedia) {
        trackEvent("Short Not Interested", mapOf(
            "ContentId" to short.id,
            "ContentTitle" to short.title,
            "ItemCategory" to short.itemCategory.category,
            "ContentTags" to short.tags?.joinToString(",") { it.name },
            "ProfileId" to short.profile?.id,
            "ProfileName" to short.profile?.name,
            "Hashtags" to short.hashTagsOnTitle().joinToString(",")))

        // Besides the event, the short's id is appended to the CleverTap multi-value user property
        // for unwanted items. This is a second CleverTap call that does not go through trackEvent.
        CleverTapGateway.addMultiValuesForKey(CleverTagKey.UNWANTED_ITEMS.value, listOf(short.id))
    }

    //region Channel
    fun channelTVWatched(channel: Channel, startTime: Long, duration: Long) {
        trackEvent("Channel TV Watched", mapOf(
            "StartTimeWatched" to startTime,
            "WatchedDuration" to duration) + channel.getProperties())
    }

    fun channelStatusUpdated(channel: Channel, isFollowed: Boolean) {
        trackEvent("Channel Status Updated", mapOf(
        "Status" to if (isFollowed) "Follow" else "Unfollow") + channel.getProperties())
    }
    //endregion

    //region search
    fun searchSuggestionClick(keyword: String) {
        trackEvent("Search Suggestion Clicked", mapOf(
            "Value" to keyword))
    }

    fun searchResultItemClicked(item: Any) {
        // Only these three types are reported. For any other object the function returns before
        // sending anything.
        val type = when (item) {
            is Item -> "Content"
            is Channel -> "Channel"
            is Provider -> "Profile"
            else -> return
        }
        trackEvent("Search Result Item Clicked", mapOf(
            "SearchType" to type) + item.getProperties())
    }
    //endregion search

    //region category_selected
    fun categorySelected(id: String, name: String) {
        trackEvent("Category selected", mapOf(
            "CategroyId" to id,
            "CategoryName" to name))
    }
    //endregion

    //region rt_flow
    fun userLoginRequired(source: LoginRequireSource) {
        // The source object itself is passed as the property value, so what the SDK records
        // depends on how it handles that type.
        trackEvent("User Login Required", mapOf(
            "SourceContext" to source))
    }

    fun login() {
        trackEvent("Login")
    }

    fun loginFail(reason: String) {
        trackEvent("Login Fail", mapOf(
            "Reason" to reason))
    }

    fun loginCancelled() {
        // A cancelled login is recorded under the event name "Screen Viewed Without Login".
        trackEvent("Screen Viewed Without Login")
    }

    fun userDeleted() {
        trackEvent("User Deleted")
    }

    fun logOut() {
        trackEvent("Log Out")
    }

    fun playlistClicked() {
        trackEvent("Playlist Clicked")
    }

    fun userInfoUpdated() {
        trackEvent("User Info Updated")
    }

    fun saymeeNumberVerified(saymeeNumber: String, isActivated: Boolean) {
        // The activation flag is mapped to the text "SUCCESS" or "FAILURE".
        trackEvent("Saymee Number Verified", mapOf(
            "SaymeeNumber" to saymeeNumber,
            "VerificationStatus" to if (isActivated) "SUCCESS" else "FAILURE"
        ))
    }
    //endregion

    //region menu viewed
    fun menuClicked(actionType: ActionType) {
        trackEvent("Menu Viewed", mapOf("Type" to actionType.name))
    }
    //endregion

    //region production
    fun remindClicked(item: Item, status: Boolean, sourceContext: SourceContext) {
        // Both the source context and the status pair come after the item properties, so they
        // override same-named keys there.
        trackEvent("Remind Clicked", item.getProperties() + mapOf(
            sourceContext.context(),
            status.status()))
    }
    //endregion

    //region drama
    fun episodeListViewed(item: Item) {
        trackEvent("Episode List Viewed", item.getProperties())
    }

    fun episodeClicked(item: Item, episode: Int?, isEpisodeLocked: Boolean, isTrailer: Boolean) {
        // Non-Reel items count as having 0 free episodes, so their first locked episode is 1. With
        // 3 free episodes, episode 4 is reported as the first locked one. A null episode is always
        // reported as false.
        val freeEpisodes = (item as? Reel)?.freeEpisodes ?: 0
        val firstLockedEpisode = freeEpisodes + 1

        trackEvent(
            "Episode Clicked", item.getProperties() + mapOf(
                "EpisodeClicked" to episode,
                "FirstLockedEpisode" to (episode != null && firstLockedEpisode == episode),
                "IsEpisodeLocked" to isEpisodeLocked,
                "IsTrailer" to isTrailer
            )
        )
    }

    fun lockEpisodeReceived(item: Item) {
        // get a rand episode if available, otherwise use reel/series as episode
        val episode = (item as? Reel)?.randomEpisode ?: (item as? Reel) ?: item
        trackEvent("Lock Episode Received", episode.getProperties())
    }
    //endregion

    //region save
    fun saveClicked(item: Item, status: Boolean, sourceContext: SourceContext) {
        // Same merge order as remindClicked: status and source context override item keys of the
        // same name.
        trackEvent("Save Clicked", item.getProperties() + mapOf(
            status.status(),
            sourceContext.context()))
    }
    //endregion

    fun similarClicked(origin: Item?, similar: Item) {
        // Unlike contentSimilarClicked, this still sends when origin is null, leaving both origin
        // fields null.
        trackEvent("Similar Clicked", mapOf(
            "OriginContentId" to origin?.id,
            "OriginContentTitle" to origin?.title,
            "SimilarVideoId" to similar.id,
            "SimilarVideoTitle" to similar.title
        ))
    }

    //region lalify point
    fun rewardViewed(sourceContext: SourceContext) {
        // Sends a single-entry map holding only the source context.
        trackEvent("Reward Viewed", mapOf(
            sourceContext.context()
        ))
    }

    fun adsWatched() {
        trackEvent("Ads Watched")
    }

    fun goClicked(mission: Mission) {
        // Missions already marked DONE produce no event.
        if (mission.status == MissionStatus.DONE) return
        trackEvent("Go Clicked", mapOf(
            "MissionType" to mission.type.name,
            "MissionName" to mission.name,
            "Points" to mission.pointAmount
        ))
    }

    fun pointEarned(quantity: Long, from: String) {
        trackEvent("Point Earned", mapOf(
            "Quantity" to quantity,
            "From" to from))
    }

    fun dailyCheckinReminded(status: Boolean) {
        trackEvent("Daily Checkin Reminded", mapOf(
            status.status()
        ))
    }

    fun packAdditionClicked() {
        trackEvent("Pack Addition Clicked")
    }

    fun packPurchased(id: String, name: String, amount: Double, currency: String?, quantity: Int, price: Double) {
        // Sent to AppFlyer as well. Note the key "Total Amount" contains a space, unlike the other
        // keys.
        trackEvent("Pack Purchased", mapOf(
            "PackId" to id,
            "PackName" to name,
            "Total Amount" to amount,
            "Currency" to currency,
            "Quantity" to quantity,
            "Price" to price
        ))
    }

    fun packClicked(id: String, name: String) {
        trackEvent("Pack Clicked", mapOf(
            "PackId" to id,
            "PackName" to name
        ))
    }
    //endregion

    //region mini app
    fun miniAppClicked(miniApp: MiniApp, redirected: Boolean? = null) {
        // A null appIdentifier leaves MiniAppUrl null rather than failing.
        trackEvent("Mini App Clicked", mapOf(
            "MiniAppId" to miniApp.id,
            "MiniAppTitle" to miniApp.title,
            "MiniAppUrl" to miniApp.appIdentifier?.androidUrl,
            "RedirectedStatus" to when (redirected) {
                // Tri-state mapping: true becomes "AGREE", false becomes "CANCEL", and null (no
                // redirect decision) leaves RedirectedStatus null.
                true -> "AGREE"
                false -> "CANCEL"
                else -> null
            }
        ))
    }
    //endregion

    /**
     * Push CleverTap tracking with a CleverTap event & properties. Some events need to push to AppFlyer.
     * @param event Name of CleverTap event.
     * @param props Properties to track.
     */
    private fun trackEvent(event: String, props: Map<String, Any?>? = null) {
        // CleverTap is always called first and receives every event. The same props map, possibly
        // null, goes to both SDKs.
        CleverTapGateway.trackEvent(event, props)
        // The check is an exact string match on the event name, so renaming an event string in any
        // method also changes whether AppFlyer receives it.
        if (APP_FLYER_EVENT.contains(event)) {
            AppFlyerTracking.logEvent(event, props)
        }
    }

    /**
     * Gives boolean flags the shared key "Status", so every event using it reports state under one
     * name.
     */
    private fun Boolean.status(): Pair<String, Boolean> = Pair("Status", this)

    /**
     * Gives every SourceContext the shared key "SourceContext", using its value field.
     */
    private fun SourceContext.context(): Pair<String, String> = Pair("SourceContext", value)

    // list of events need to track to AppFlyer
    private val APP_FLYER_EVENT = listOf(
        "Content Watch",
        "Point Earned",
        "Pack Purchased",
        "Login",
        "Login Fail",
        "Log Out"
    )
}
