/*
 * Models one media entry decoded from JSON with kotlinx.serialization, where several list and
 * provider fields go through custom serializers. Watched time, item type and series details are
 * read from the `userAttributes` object (`extraInfo`) first and fall back to private top-level
 * fields. Their setters write only into `extraInfo`. The companion's `fromJson` picks a concrete
 * subclass from `__typename`, then from `formatContent`. Player backup URLs are built by joining
 * the global video backup hosts with the `linkPlay` path.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.configs.BackupUrl
import com.obvibex.io.onappdata.extensions.getLocalizedValue
import com.obvibex.io.onappdata.extensions.getSelectedPosterUrl
import com.obvibex.io.onappdata.extensions.getSelectedThumbnailUrl
import com.obvibex.io.onappdata.extensions.getSelectedTitleCardDarkUrl
import com.obvibex.io.onappdata.extensions.getSelectedTitleCardLightUrl
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.CategorySerializer
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import com.obvibex.io.onappdata.serializer.JsonProvider
import com.obvibex.io.onappdata.serializer.MediaAssetListSerializer
import com.obvibex.io.onappdata.serializer.NullableProviderSerializer
import com.obvibex.io.onappdata.serializer.PersonListSerializer
import com.obvibex.io.onappdata.serializer.TagListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonPrimitive

/**
 * Open so that the subclasses chosen in `fromJson` can inherit the shared fields and override
 * `shareUrl`, `enableDRMDefault` and `getBackupUrls`.
 */
@Serializable
open class Item: FactDetail {
    var id: String = ""
    var title: String? = null
    var description: String? = null
    @Serializable(with = MediaAssetListSerializer::class)
    var mediaAssets: List<MediaAsset>? = null
    var createdAt: Long? = null
    var publishAt: Long? = null
    /**
     * Read from the JSON key `duration` in seconds; the `duration` getter below turns it into
     * milliseconds.
     */
    @SerialName("duration")
    var durationInSeconds: Long = 0
    var expiredAt: Long = 0
    var attributes: Map<String, String>? = null
    @Serializable(with = NullableProviderSerializer::class)
    var producer: Provider? = null
    @Serializable(with = NullableProviderSerializer::class)
    var provider: Provider? = null
    @Serializable(with = NullableProviderSerializer::class)
    var profile: Provider? = null
    var durationIntro: Long? = null
    var enableSkipIntro: Boolean = false
    var isRequireLogin: Boolean = false
    @Serializable(with = CategorySerializer::class)
    var itemCategory: Category = Category.UNKNOWN
    @Serializable(with = FormatContentSerializer::class)
    var formatContent: FormatContent = FormatContent.NON_SERIES
    var linkPlay: LinkPlay? = null
    var episodes: List<Episode>? = null
    @Serializable(with = TagListSerializer::class)
    var tags: List<Tag>? = null
    @Serializable(with = PersonListSerializer::class)
    var people: List<Person>? = null
    var ageLimit: String? = null
    var enableComment: Boolean = false
    var enableLinkToProduct: Boolean = false
    /**
     * These four private fields keep the raw top-level JSON values, which the public getters use
     * only when `extraInfo` has no value for the same key.
     */
    @SerialName("__typename")
    private var mediaItemType: String = "UNKNOWN"
    @SerialName("timeWatched")
    private var mediaTimeWatched: Long = 0
    @SerialName("seriesTitle")
    private var mediaSeriesTitle: String? = null
    @SerialName("seriesPoster")
    private var mediaSeriesPoster: String? = null

    /**
     * Decoded from `userAttributes` and defaults to an empty `ItemExtraInfo`. Because the setters
     * write here and the getters read here first, a value set at runtime hides the raw field on
     * later reads.
     */
    @SerialName("userAttributes")
    var extraInfo: ItemExtraInfo = ItemExtraInfo()

    /**
     * Subclasses may override this; only the no-argument `getBackupUrls` uses it to choose DRM or
     * clear-key hosts.
     */
    internal open val enableDRMDefault: Boolean = false

    var timeWatched: Long
        get() = extraInfo.timeWatched?:mediaTimeWatched
        set(value) {
            extraInfo.timeWatched = value
        }
    var itemType: String
        get() = extraInfo.itemType ?: mediaItemType
        set(value) {
            extraInfo.itemType = value
        }
    /**
     * The series title fallback, taken from `extraInfo` and then the raw field, is passed to
     * `getLocalizedValue`, which also consults the `title` key of `seriesAttributes`.
     */
    var seriesTitle: String?
        get() = this.seriesAttributes.getLocalizedValue("title", extraInfo.seriesTitle ?: mediaSeriesTitle)
        set(value) {
            extraInfo.seriesTitle = value
        }
    var seriesAttributes: Map<String, String>?
        get() = extraInfo.seriesAttributes
        set(value) {
            extraInfo.seriesAttributes = value
        }
    /**
     * `seriesPosterUrl` wins over `seriesPoster`, but the setter writes only `seriesPoster`. A
     * non-null `seriesPosterUrl` therefore still comes back after a set.
     */
    var seriesPoster: String?
        get() = extraInfo.seriesPosterUrl ?: extraInfo.seriesPoster ?: mediaSeriesPoster
        set(value) {
            extraInfo.seriesPoster = value
        }
    var seriesMediaAssets: List<MediaAsset>?
        get() = extraInfo.seriesMediaAssets
        set(value) {
            extraInfo.seriesMediaAssets = value
        }

    /**
     * Treats `timeWatched` as the same unit as `duration` (milliseconds). For example, 120 s gives
     * a duration of 120000, and 30000 watched gives (30000*100/120000) = 25.
     */
    val timeWatchedPercent: Int
        get() {
            val duration = this.duration

            return if (duration != 0L) {
                (timeWatched * 100 / duration).toInt()
            } else {
                0
            }
        }

    /**
     * Seconds are multiplied by 1000. A zero or negative length becomes 1 so that the division in
     * `timeWatchedPercent` never divides by zero.
     */
    val duration: Long
        get() {
            val duration = durationInSeconds * 1000

            return if (duration > 0L) duration else 1L
        }

    val videoUrl: String?
        get() = linkPlay?.videoUrl

    /**
     * Uses the type's own DRM default, then delegates down the overload chain.
     */
    open fun getBackupUrls(): List<String>
            = getBackupUrls(this.enableDRMDefault)

    /**
     * Takes the backup hosts from the global `config` video entry.
     */
    open fun getBackupUrls(enableDRM: Boolean): List<String>
            = getBackupUrls(enableDRM, config.backupUrlConfig.video)

    /**
     * With path `a/b.m3u8` and DRM hosts [`h1`, `h2`], the result is [`h1/a/b.m3u8`,
     * `h2/a/b.m3u8`]. A missing `linkPlay`, a null path or a blank path gives an empty list.
     */
    internal fun getBackupUrls(enableDRM: Boolean, backupUrl: BackupUrl): List<String> {
        val videoBackupUrls = linkPlay?.path?.let {path ->
            if (path.isNotBlank()) {
                (if (enableDRM) backupUrl.drmUrls else backupUrl.clearKeyUrls).map { "$it/$path" }
            } else {
                emptyList<String>()
            }
        } ?: emptyList<String>()
        return videoBackupUrls
    }

    /**
     * Looks up the attribute key `CONTENT_ID`; a null attribute map or a missing key gives null.
     */
    val contentId: String?
        get() = attributes?.get("CONTENT_ID")

    val phoneNumber: String?
        get() = attributes?.get("PHONE_NUMBER")

    val thumbnailUrl: String?
        get() = mediaAssets?.getSelectedThumbnailUrl()

    val posterUrl: String?
        get() = mediaAssets?.getSelectedPosterUrl()

    val titleCardDarkUrl: String?
        get() = mediaAssets?.getSelectedTitleCardDarkUrl()

    val titleCardLightUrl: String?
        get() = mediaAssets?.getSelectedTitleCardLightUrl()

    /**
     * With id `42` and format SERIES, the result is `webSharingUrl` followed by
     * `?contentId=42&formatContent=SERIES`, using the enum constant name.
     */
    open val shareUrl: String
        get() = config.webSharingUrl + "?contentId=$id&formatContent=${formatContent.name}"

    /**
     * Ads are on if any one of producer, provider or profile opts in. A null provider, or a null
     * flag, counts as off.
     */
    val isEnableAds: Boolean
        get() = (producer?.isEnableVodAds == true) || (provider?.isEnableVodAds == true) || (profile?.isEnableVodAds == true)

    val shoppingUrl: String?
        get() = attributes?.get("REDIRECT_LINK")

    /**
     * The plain `title` is the fallback handed to `getLocalizedValue` for the `title` key of
     * `attributes`.
     */
    val localisedTitle: String?
            get() = this.attributes.getLocalizedValue("title", title)

    val localisedDescription: String?
        get() = this.attributes.getLocalizedValue("description", description)

    companion object {
        // Malformed JSON, or a root that is not an object (the cast throws), yields null instead
        // of an exception.
        fun fromJson(jsonStr: String): Item? {
            return try {
                (JsonProvider.onTvJson.parseToJsonElement(jsonStr) as JsonObject).let { fromJson(it) }
            } catch (e: Exception) {
                null
            }
        }

        // Each matched `__typename` returns the decoded subclass straight away. Any decoding
        // exception, including those thrown inside `parserByFormatContent`, is caught and turned
        // into null.
        fun fromJson(json: JsonObject): Item? {
            val onTvJson = JsonProvider.onTvJson
            try {
                // Without a known __typename the item is resolved by its formatContent
                (json["__typename"]?.jsonPrimitive?.content).run {
                    val item: Item? = when (this) {
                        "Vod" -> {
                            return onTvJson.decodeFromJsonElement<Vod>(json)
                        }

                        "Reel" -> {
                            return onTvJson.decodeFromJsonElement<Reel>(json)
                        }

                        "Event" -> {
                            return onTvJson.decodeFromJsonElement<Event>(json)
                        }

                        "Short" -> {
                            return onTvJson.decodeFromJsonElement<ShortMedia>(json)
                        }

                        "Story" -> {
                            return onTvJson.decodeFromJsonElement<Story>(json)
                        }

                        "Program" -> {
                            return onTvJson.decodeFromJsonElement<Program>(json)
                        }

                        else -> {
                            // Reached when `__typename` is absent or holds any value not matched
                            // above.
                            return parserByFormatContent(json)
                        }
                    }

                    return item
                }
            } catch (e: Exception) {
                return null
            }
        }

        // Has no try/catch of its own, so it depends on its caller to catch decoding failures.
        // SERIES and NON_SERIES both map to `Vod`; a missing or unknown `formatContent` decodes as
        // a plain `Item`.
        private fun parserByFormatContent(jsonObject: JsonObject): Item? {
            val json = JsonProvider.onTvJson
            return (jsonObject["formatContent"]?.jsonPrimitive?.content).run {
                when (this) {
                    "STORY" -> json.decodeFromJsonElement<Story>(jsonObject)
                    "SHORT" -> json.decodeFromJsonElement<ShortMedia>(jsonObject)
                    "PROGRAM" -> json.decodeFromJsonElement<Program>(jsonObject)
                    "REEL_SERIES" -> json.decodeFromJsonElement<Reel>(jsonObject)
                    "SERIES", "NON_SERIES" -> json.decodeFromJsonElement<Vod>(jsonObject)
                    "EVENT" -> json.decodeFromJsonElement<Event>(jsonObject)
                    else -> json.decodeFromJsonElement<Item?>(jsonObject)
                }
            }
        }
    }


    /**
     * `createdAt`, `episodes`, `isRequireLogin` and the four private raw fields are not compared.
     * Because of the `is Item` check, a subclass instance can equal a base `Item` that has the
     * same field values.
     */
    override fun equals(other: Any?): Boolean {
        return other is Item
    &&   (id == other.id)
    &&   (title == other.title)
    &&   (description == other.description)
    &&   (mediaAssets == other.mediaAssets)
    &&   (publishAt == other.publishAt)
    &&   (durationInSeconds == other.durationInSeconds)
    &&   (expiredAt == other.expiredAt)
    &&   (attributes == other.attributes)
    &&   (provider == other.provider)
    &&   (producer == other.producer)
    &&   (profile == other.profile)
    &&   (durationIntro == other.durationIntro)
    &&   (enableSkipIntro == other.enableSkipIntro)
    &&   (itemCategory == other.itemCategory)
    &&   (formatContent == other.formatContent)
    &&   (linkPlay == other.linkPlay)
    &&   (tags == other.tags)
    &&   (people == other.people)
    &&   (ageLimit == other.ageLimit)
    &&   (enableComment == other.enableComment)
    &&   (enableLinkToProduct == other.enableLinkToProduct)
    &&   (extraInfo == other.extraInfo)
    }

    /**
     * Uses only `id`. This stays consistent with `equals`, since any two equal items share the
     * same `id`.
     */
    override fun hashCode(): Int = id.hashCode()
}
