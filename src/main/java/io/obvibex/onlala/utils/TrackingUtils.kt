/*
 * Turns user actions such as watching, following, liking, commenting, searching and clicking into
 * analytics events. Each public method builds a property map and sends it through
 * OnTracking.trackEvent or trackView, and many also pass the same action to TrackingGateway with
 * typed arguments. The private propsFor extensions on Item, Channel and Provider build the shared
 * property maps, and the Item version adds keys for the concrete subtype. The object keeps no
 * mutable state of its own; trackWatchedContent calls stop on the DurationRecord the caller passes
 * in.
 */
package io.obvibex.onlala.utils

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.model.constant.CommentContentType
import io.obvibex.onlala.domain.models.DurationRecord
import io.obvibex.onlala.domain.models.NotificationData
import io.obvibex.onlala.domain.models.tracking_source_context.ProductClickSourceContext
import io.obvibex.onlala.extensions.onlala.endTime
import io.obvibex.onlala.extensions.onlala.hashTagsOnTitle
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.tracking.OnTracking

object TrackingUtils {
    /**
     * Minimum watched duration for any item other than ShortMedia, in the same unit that
     * DurationRecord.stop() returns.
     */
    private const val THRESHOLD_TO_TRACK_WATCH_CONTENT = 1000L

    fun trackWatchedContent(item: Any, durationRecord: DurationRecord, playerPosition: Long) {
        // Read before stop() so the event reports when this recording began.
        val startedAt = durationRecord.startRecordMills
        // stop() runs before the type and threshold checks, so the record is stopped even when
        // nothing is sent.
        val watchedDuration = durationRecord.stop()
        // Only Item and Channel yield properties; any other type returns here and sends nothing.
        val context = when (item) {
            is Item -> item.propsFor()
            is Channel -> item.propsFor()
            else -> return
        }

        // ShortMedia needs 2000 * 3 = 6000 and everything else needs 1000. A short watched for
        // 4500 is dropped, while a Vod watched for 4500 is reported.
        val minWatchedDuration = if (item is ShortMedia) 2000L * 3 else THRESHOLD_TO_TRACK_WATCH_CONTENT

        if(watchedDuration < minWatchedDuration) return

        // Branches are tested in order, so any Item that is not a Program, Story or ShortMedia
        // falls through to "watch_content".
        val event = when(item) {
            is Program -> "watch_program"
            is Channel -> "watch_channel"
            is Story -> "watch_story_item"
            is ShortMedia -> "watch_short_item"
            else -> "watch_content"
        }

        // The three playback keys are appended after the item or channel properties.
        val props = context +
                ("position" to playerPosition) +
                ("watchDuration" to watchedDuration) +
                ("startWatchingTime" to startedAt)
        OnTracking.trackEvent(event, props)

        // Only channels are also reported to TrackingGateway, with the same start time and
        // duration.
        if (item is Channel) {
            TrackingGateway.channelTVWatched(item, startedAt, watchedDuration)
        }
    }

    fun trackShortProfileFollowToggle(
        profile: Provider,
        isFollowing: Boolean,
        item: Item?,
        place: String
    ) {
        // The analytics event is sent for every place value before the place is mapped below.
        OnTracking.trackEvent(
            if (isFollowing) "follow_short_profile" else "unfollow_short_profile",
            mapOf(
                "id" to profile.id,
                "name" to profile.name,
                "shortId" to item?.id,
                "shortTitle" to item?.title,
                "place" to place
            )
        )
        // An unmapped place, for example "home_screen", hits the else branch and returns from the
        // whole function, so the gateway call is skipped even though the event was already sent.
        TrackingGateway.profileStatusUpdated(
            profile = profile,
            isFollowed = isFollowing,
            source = when (place) {
                "short_screen" -> "Short Screen"
                "search_screen" -> "Search Screen"
                "playlist_screen" -> "Playlist Screen"
                "short_profile_screen" -> "Profile Screen"
                "content_detail_screen" -> "ContentDetail Screen"
                else -> return
            }
        )
    }

    /**
     * Sends only the analytics event and makes no TrackingGateway call.
     */
    fun trackShortSelectProfile(
        profile: Provider,
        item: Item
    ) {
        OnTracking.trackEvent(
            "select_short_profile",
            mapOf(
                "id" to profile.id,
                "name" to profile.name,
                "contentId" to item.id,
                "contentTitle" to item.title
            )
        )
    }

    fun trackShortSeeDetailButton(shortItem: ShortMedia) {
        // Uses the Item properties, including the ShortMedia promotionId and hashtags keys.
        OnTracking.trackEvent("click_see_detail_short_button", shortItem.propsFor())
    }

    fun trackShortNotInterested(shortItem: ShortMedia) {
        // The analytics event goes first, then the same short is passed to the gateway.
        OnTracking.trackEvent("not_interested_short", shortItem.propsFor())
        TrackingGateway.shortNotInterested(shortItem)
    }

    fun trackViewWithSource(name: String, source: String) {
        // Sends a view, not an event, and its only property is the source string.
        OnTracking.trackView(
            name,
            mapOf(
                "source" to source
            )
        )
    }

    fun trackSearchStrandingAt(startTime: Long, endTime: Long) {
        // The event name and times are passed exactly as given, with no ordering check between
        // startTime and endTime.
        OnTracking.trackEvent(
            "standing_at_search",
            mapOf(
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    fun trackSearchSelectSuggestionKeyword(keyword: String) {
        // The same keyword goes both to analytics, under "value", and to the gateway.
        OnTracking.trackEvent(
            "select_search_suggestion_keyword",
            mapOf(
                "value" to keyword
            )
        )
        TrackingGateway.searchSuggestionClick(
            keyword = keyword
        )
    }

    fun trackSearchSelectResultItem(item: Any) {
        // Accepts Item, Channel or Provider; anything else returns before either call is made.
        val props = when (item) {
            is Item -> item.propsFor()
            is Channel -> item.propsFor()
            is Provider -> item.propsFor()
            else -> return
        }
        OnTracking.trackEvent(
            "select_search_result_item",
            props
        )
        // The gateway receives the original untyped item, not the property map.
        TrackingGateway.searchResultItemClicked(item = item)
    }

    fun trackContentClickShare(item: Item) {
        // Reports the share both as an analytics event and through the gateway.
        OnTracking.trackEvent("click_share_content", item.propsFor())
        TrackingGateway.contentShare(item = item)
    }

    fun trackContentToggleLike(item: Item, isLiked: Boolean) {
        OnTracking.trackEvent(
            when {
                // ShortMedia is tested first, so shorts get "like_short"/"unlike_short" and all
                // other items get the content variants.
                item is ShortMedia -> if (isLiked) "like_short" else "unlike_short"
                isLiked -> "like_content"
                else -> "unlike_content"
            },
            item.propsFor()
        )
        // The gateway gets the same isLiked flag that chose the event name.
        TrackingGateway.reacted(
            item = item,
            isLiked = isLiked
        )
    }

    fun trackEventToggleRemind(item: Event, isRemind: Boolean) {
        // Event-only; reminders are not sent to TrackingGateway.
        OnTracking.trackEvent(
            if (isRemind) "remind_event" else "unremind_event",
            item.propsFor()
        )
    }

    fun trackContentAddComment(
        item: Item,
        commentText: String,
        contentType: CommentContentType,
        profileId: String,
        parentId: String?
    ) {
        // The comment fields are appended to the item properties, and a null parentId is sent as a
        // null value.
        OnTracking.trackEvent(
            "comment_on_content",
            item.propsFor() +
                    ("commentContent" to commentText) +
                    ("commentContentType" to contentType.name) +
                    ("commentProfileId" to profileId) +
                    ("commentParentId" to parentId)
        )
        // The gateway gets the text and parentId but not the content type or profileId.
        TrackingGateway.contentCommented(
            item = item,
            text = commentText,
            parentId = parentId
        )
    }

    fun trackLandingPageViewed(profileId: String?) {
        // A null profileId stops both the event and the gateway call.
        if (profileId == null) return
        OnTracking.trackEvent(
            "landing_page_viewed",
            mapOf(
                "profileId" to profileId
            )
        )
        TrackingGateway.trackLandingPageViewed(
            profileId = profileId
        )
    }

    fun trackProductClicked(
        productId: String?,
        sourceContext: ProductClickSourceContext,
        profileId: String?,
        contentId: String? = null,
        cartId: String? = null,
        originalProductId: String? = null,
        playbackPosition: Long? = null
    ) {
        // Every key is always present, even when its value is null. sourceContext is sent as its
        // name here but as the object to the gateway.
        OnTracking.trackEvent(
            "product_clicked",
            mapOf(
                "productId" to productId,
                "sourceContext" to sourceContext.name,
                "profileId" to profileId,
                "contentId" to contentId,
                "cartId" to cartId,
                "originalProductId" to originalProductId,
                "playbackPosition" to playbackPosition,
            )
        )
        TrackingGateway.trackProductClicked(
            productId = productId,
            sourceContext = sourceContext,
            profileId = profileId,
            contentId = contentId,
            cartId = cartId,
            originalProductId = originalProductId,
            playbackPosition = playbackPosition
        )
    }

    fun trackWatchReel(
        reelId: String,
        percentFinish: Long?,
        userId: String?
    ) {
        // Event-only. The reel id is sent under the "reelEpisodeId" key, and the extra true
        // argument is passed through to OnTracking.
        OnTracking.trackEvent(
            "watch",
            mapOf(
                "reelEpisodeId" to reelId,
                "percentFinish" to percentFinish,
                "userId" to userId
            ),
            true
        )
    }

    fun trackContentProductClicked(contentId: String?) {
        // A null contentId stops both the event and the gateway call.
        if (contentId == null) return
        OnTracking.trackEvent(
            "content_product_clicked",
            mapOf(
                "contentId" to contentId
            )
        )
        TrackingGateway.trackContentProductClicked(
            contentId = contentId
        )
    }

    fun trackContentClickButtonWatchNow(item: Item) {
        OnTracking.trackEvent("click_watch_now_content_button", item.propsFor())
    }

    fun trackVODToggleFollow(item: Item, isFollow: Boolean) {
        // Following a VOD is recorded as watch-later, and the same flag is passed to the gateway
        // as isWatchLater.
        OnTracking.trackEvent(
            if (isFollow) "watch_later_content" else "remove_watch_later_content",
            item.propsFor()
        )
        TrackingGateway.vodWatchedLater(
            vod = item,
            isWatchLater = isFollow
        )
    }

    fun trackContentSeeMoreDescClick(item: Item) {
        // Reported both as an analytics event and through the gateway.
        OnTracking.trackEvent("see_more_content_description", item.propsFor())
        TrackingGateway.contentDescriptionViewed(
            item = item
        )
    }

    fun trackContentVideoFullscreenClick(item: Item) {
        // Event-only, with the item properties.
        OnTracking.trackEvent("click_fullscreen_content_button", item.propsFor())
    }

    fun trackContentSimilarClick(item: Item) {
        // Event-only, with the properties of the selected similar item.
        OnTracking.trackEvent("select_similar_content", item.propsFor())
    }

    fun trackNotificationClick(data: NotificationData) {
        val action = data.trackingAction
        val id = data.id
        val formatContent = data.formatContent

        // formatContent is sent by name and isInside as a string; a null in either stays null
        // through the safe calls.
        OnTracking.trackEvent(
            "open_notification",
            mapOf(
                "action" to action,
                "id" to id,
                "formatContent" to formatContent?.name,
                "channelId" to data.channelId,
                "isInside" to data.isInside?.toString()
            )
        )
    }

    fun trackStoryReact(story: Story) {
        // Event-only, using the Story properties that include promotionId.
        OnTracking.trackEvent(
            "react-story",
            story.propsFor()
        )
    }

    fun trackStoryClickWatchNow(story: Story) {
        // Event-only, with the story properties.
        OnTracking.trackEvent("click_watch_now_story_button", story.propsFor())
    }

    fun trackChannelFollow(channel: Channel, isFollow: Boolean) {
        OnTracking.trackEvent(
            if (isFollow) "follow_channel" else "unfollow_channel",
            channel.propsFor()
        )
        // The gateway gets the channel object and the same follow flag that chose the event name.
        TrackingGateway.channelStatusUpdated(
            channel = channel,
            isFollowed = isFollow
        )
    }

    fun trackItemEvent(item: Item, event: String) {
        // The caller supplies the event name, and the item properties are attached unchanged.
        OnTracking.trackEvent(event, item.propsFor())
    }

    fun trackHomeItemSelect(item: Item, layout: Layout) {
        // The layout type is taken through a safe call, so a layout without a type sends null for
        // "layoutType".
        OnTracking.trackEvent(
            "select_item_in_home_page",
            item.propsFor() +
                    ("layoutName" to layout.name) +
                    ("layoutType" to layout.layoutType?.layoutType)
        )
    }

    fun trackSelectContent(item: Item) {
        // Event-only, with the item properties.
        OnTracking.trackEvent("select_content", item.propsFor())
    }

    fun trackSelectMenu(menu: Menu) {
        OnTracking.trackEvent(
            "select_menu",
            mapOf(
                "id" to menu.id,
                "name" to menu.name,
                "actionType" to menu.actionType,
                "tags" to menu.tags,
                "parentId" to menu.parentId
            )
        )
        // The analytics event is always sent, but the gateway is called only when actionType is
        // non-null.
        menu.actionType?.let { TrackingGateway.menuClicked(actionType = it) }
    }

    /**
     * Builds the common Item keys, then merges in keys for the subtype. duration is
     * durationInSeconds times 1000, so 90 becomes 90000. A null tags list gives null, while an
     * empty list gives an empty string.
     */
    private fun Item.propsFor(): Map<String, Any?> {
        val map = mapOf(
            "id" to id,
            "title" to title,
            "producerId" to producer?.id,
            "producerName" to producer?.name,
            "profileId" to profile?.id,
            "profileName" to profile?.name,
            "itemCategory" to itemCategory,
            "formatContent" to formatContent,
            "tags" to tags?.joinToString(",") { it.name },
            "ageLimit" to ageLimit,
            "duration" to durationInSeconds.times(1000)
        )

        // Extra properties depending on the concrete item type
        val res: Map<String, Any?> = when (this) {
            is ShortMedia -> mapOf(
                "promotionId" to promotionData?.promotionId,
                "hashtags" to hashTagsOnTitle().joinToString(",")
            )
            is Story -> mapOf(
                "promotionId" to promotionData?.promotionId
            )
            is Event -> mapOf(
                "startTime" to startTime,
                "isInside" to isInside,
                "channelId" to channelId
            )
            is Vod -> mapOf(
                "episode" to episode,
                "totalEpisode" to totalEpisode,
                "seriesRef" to seriesRef,
                "releaseYear" to releaseYear
            )
            is Reel -> this.run {
                // Reel reports the same series keys as Vod, plus its pricing, language and country
                // fields.
                mapOf(
                    "episode" to episode,
                    "totalEpisode" to totalEpisode,
                    "seriesRef" to seriesRef,
                    "releaseYear" to releaseYear,
                    "isFree" to isFree,
                    "language" to language,
                    "country" to country,
                    "priceInCoin" to priceInCoin,
                    "priceInPoint" to priceInPoint
                )
            }
            is Program -> mapOf(
                "channelId" to channelId,
                "isLive" to isLive,
                "isCatchup" to isCatchUp,
                "startTime" to startTime,
                "endTime" to endTime
            )
            else -> emptyMap()
        }

        // The subtype keys are appended to the common keys, and an unmatched subtype adds nothing.
        return map + res
    }

    /**
     * Channel tags are joined with commas, and an empty result becomes null instead of an empty
     * string.
     */
    private fun Channel.propsFor(): Map<String, Any?> = mapOf(
        "id" to id,
        "name" to name,
        "tags" to tags.joinToString(",") { it.name }
            .takeIf { it.isNotBlank() },
        "producerId" to producer?.id,
        "producerName" to producer?.name,
        "providerId" to provider?.id,
        "providerName" to provider?.name,
        "isCatchup" to isCatchUp,
        "isInside" to isInside
    )

    /**
     * Provider sends only id, name and the nested providerType, which is null when type is null.
     */
    private fun Provider.propsFor(): Map<String, Any?> = mapOf(
        "id" to id,
        "name" to name,
        "type" to type?.providerType,
    )

}
