package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.extensions.getEndEventThumbnailUrl
import com.obvibex.io.onappdata.extensions.getStartEventThumbnailUrl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * An instance of [Event] represents a "live" content.
 * A [Event] can be chunk, into [Video]s for [Event.isCatchUp], or catch up, or "start over".
 * @param startTime Start time of the event.
 * @param isLive Indicate if content isLive streaming.
 * @param isCatchUp Indicate if content available for catch up.
 * @param isStartOver Indicate if content isStartOver content.
 * @param isInside Indicate if in time frame live content.
 * @param relatedVideos If [isCatchUp] set those [Video]s for available start over chunks.
 * @param isRunText Indicate if should display run text.
 * @param enableDRM Indicates if content should be played inside a DRM player.
 * @param enableCountDown Indicates if content should be display count down.
 * @param channelId The channel in which the event is displayed
 *
 * @see runText
 * @see startEvent
 * @see endEvent
 * @see startThumbnailUrl
 * @see endThumbnailUrl
 *
 * @see isLive
 * @see isCatchUp
 * @see isStartOver
 * @see isInside
 * @see isRunText
 * @see enableCountDown
 */
@Serializable
class Event(
    var startTime: Long = 0,
    var isLive: Boolean? = null,
    var isCatchUp: Boolean? = null,
    var isStartOver: Boolean? = null,
    var isInside: Boolean? = null,
    var relatedVideos: List<Video>? = null,
    var isRunText: Boolean? = null,
    var enableDRM: Boolean? = null,
    @SerialName("enableCountdown")
    var enableCountDown: Boolean = false,
    var channelId: String? = ""
) : Item(), FactDetail, JsonEncode {

    /**
     * @return `RUN_TEXT` from [Item.attributes].
     * ```
     * Add key `RUN_TEXT` in [Item.attributes]
     * ```
     */
    val runText: String?
        get() = this.attributes?.get("RUN_TEXT")

    /**
     * @return `START_EVENT` from [Item.attributes]. Indicating the start of the event.
     * ```
     * Add key `START_EVENT` in [Item.attributes]
     * ```
     */
    val startEvent: Boolean
        get() = this.attributes?.get("START_EVENT") == "true"

    /**
     * @return `END_EVENT` from [Item.attributes]. Indicating the end of the event.
     * ```
     * Add key `END_EVENT` in [Item.attributes]
     * ```
     */
    val endEvent: Boolean
        get() = this.attributes?.get("END_EVENT") == "true"

    /**
     * @return thumbnail URL for the start of the event, taken from [Item.mediaAssets].
     */
    val startThumbnailUrl: String?
        get() = this.mediaAssets?.getStartEventThumbnailUrl()

    /**
     * @return thumbnail URL for the end of the event, taken from [Item.mediaAssets].
     */
    val endThumbnailUrl: String?
        get() = this.mediaAssets?.getEndEventThumbnailUrl()

    ////////////////////////////////////////////////////
    // FactDetail Implementation

    override val enableDRMDefault: Boolean
        get() = enableDRM == true

    /**
     * The enableDRM parameter shadows the nullable enableDRM property, so in this body it is the
     * caller's value, not the event's stored flag. Callers wanting the event's own setting should
     * pass enableDRMDefault.
     */
    override fun getBackupUrls(enableDRM: Boolean): List<String> {
        // Events always use the live entry of the backup URL config, so they share backup hosts
        // with all other live content and not with on-demand items.
        return super.getBackupUrls(enableDRM, config.backupUrlConfig.live)
    }

    ////////////////////////////////////////////////////


    override fun toJsonString(): String = Json.encodeToString(this)


    /**
     * Two events are equal only if the base item fields and every constructor field match. The
     * nullable flags are compared as they are, so a null isLive does not equal false, unlike
     * enableDRMDefault, which treats a null enableDRM as false. The `is Event` check comes first
     * so the later field reads can use other as an Event.
     */
    override fun equals(other:Any?): Boolean =
            (other is Event) && super.equals(other) &&
                    relatedVideos == other.relatedVideos &&
                    startTime == other.startTime &&
                    isLive == other.isLive &&
                    isCatchUp == other.isCatchUp &&
                    isStartOver == other.isStartOver &&
                    isInside == other.isInside &&
                    isRunText == other.isRunText &&
                    enableCountDown == other.enableCountDown &&
                    channelId == other.channelId &&
                    enableDRM == other.enableDRM

}
