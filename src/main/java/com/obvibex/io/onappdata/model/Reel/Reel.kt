/*
 * Models one episode of a series as a serializable Item, carrying its place in the series,
 * pricing, locale, subtitles, related content and content warnings. Instances are encoded and
 * decoded with the default kotlinx Json instance, one at a time through toJsonString and
 * fromString or as lists through the companion helpers. Equality, hashing and the text form are
 * written by hand: equality also defers to Item's equals, while the hash and the text form cover
 * only the fields declared here. contentStatus is left out of all three.
 */
package com.obvibex.io.onappdata.model.Reel

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Video
import com.obvibex.io.onappdata.model.constant.ContentWarning
import com.obvibex.io.onappdata.model.constant.ContentWarningSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Each element of contentWarnings goes through ContentWarningSerializer, and randomEpisode nests
 * another Reel, so encoding, equality and hashing recurse into it. The share url is built from the
 * parent series and episode number: seriesRef "s1" with episode 3 gives
 * ...?contentId=s1&formatContent=<name of formatContent>&episodeNumber=3. A null seriesRef falls
 * back to Item's url.
 */
@Serializable
data class Reel(

    /** contentRef of the parent series */
    public val seriesRef: String? = null,

    /** Release year of this episode */
    public val releaseYear: String? = null,

    /** Index of the episode in the parent series */
    public val episode: Int = 0,

    /** Total number of episodes */
    public val totalEpisode: Int = 0,

    public val isComingSoon: Boolean = false,

    public val promotionAt: Long = 0,

    public val isFree: Boolean = false,

    public val freeEpisodes: Int = 0,

    public val priceInCoin: Double = 0.0,

    public val priceInPoint: Int = 0,

    public val language: String = "",

    public val country: String = "",

    public val subtitles: Map<String, String>? = null,

    public val randomEpisode: Reel? = null,

    public val randomRelatedVideo: Video? = null,

    public val relatedVideos: List<Video> = listOf(),

    public var contentWarnings: List<
            @Serializable(ContentWarningSerializer::class)
            ContentWarning
            >? = null,

    /** Release status of the series, read by the episode dialog */
    public val contentStatus: ContentStatus? = null
): Item(), JsonEncode, FactDetail {

    // Falls back to the generic share url when there is no parent series
    override val shareUrl: String
        get() = "${config.webSharingUrl}?contentId=${seriesRef}&formatContent=${formatContent.name}&episodeNumber=${episode}"
            .takeIf { seriesRef != null }
            ?: super.shareUrl

    /**
     * Uses the default Json configuration, so properties still at their default value are left out
     * of the output and filled back from the defaults when decoded.
     */
    override fun toJsonString(): String {
        return Json.encodeToString(this)
    }

    /**
     * The other object must be a Reel and pass Item's equality before the fields here are
     * compared. contentStatus is not compared, so two reels that differ only in it are equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Reel)
                && super.equals(other)
                && releaseYear == other.releaseYear
                && seriesRef == other.seriesRef
                && episode == other.episode
                && totalEpisode == other.totalEpisode
                && isComingSoon == other.isComingSoon
                && promotionAt == other.promotionAt
                && isFree == other.isFree
                && freeEpisodes == other.freeEpisodes
                && priceInCoin == other.priceInCoin
                && priceInPoint == other.priceInPoint
                && language == other.language
                && country == other.country
                && subtitles == other.subtitles
                && randomEpisode == other.randomEpisode
                && randomRelatedVideo == other.randomRelatedVideo
                && relatedVideos == other.relatedVideos
                && contentWarnings == other.contentWarnings
    }

    override fun hashCode(): Int {
        // Mixes in only this class's fields, not Item's state. This stays consistent with equals,
        // because reels that are equal share these values. Nullable fields hash to 0 when null.
        var result = seriesRef.hashCode()
        result = 31 * result + releaseYear.hashCode()
        result = 31 * result + episode.hashCode()
        result = 31 * result + totalEpisode.hashCode()
        result = 31 * result + isComingSoon.hashCode()
        result = 31 * result + promotionAt.hashCode()
        result = 31 * result + isFree.hashCode()
        result = 31 * result + freeEpisodes.hashCode()
        result = 31 * result + priceInCoin.hashCode()
        result = 31 * result + priceInPoint.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + subtitles.hashCode()
        result = 31 * result + randomEpisode.hashCode()
        result = 31 * result + randomRelatedVideo.hashCode()
        result = 31 * result + relatedVideos.hashCode()
        result = 31 * result + contentWarnings.hashCode()
        return result
    }

    /**
     * Lists only the fields declared here, without Item's state or contentStatus. A non-null
     * randomEpisode is printed in full inside the result.
     */
    override fun toString(): String {
        return "Reel(" +
                "seriesRef=$seriesRef, " +
                "releaseYear=$releaseYear, " +
                "episode=$episode, " +
                "totalEpisode=$totalEpisode, " +
                "isComingSoon=$isComingSoon, " +
                "promotionAt=$promotionAt, " +
                "isFree=$isFree, " +
                "freeEpisodes=$freeEpisodes, " +
                "priceInCoin=$priceInCoin, " +
                "priceInPoint=$priceInPoint, " +
                "language=$language, " +
                "country=$country, " +
                "subtitles=$subtitles, " +
                "randomEpisode=$randomEpisode, " +
                "randomRelatedVideo=$randomRelatedVideo, " +
                "relatedVideos=$relatedVideos, " +
                "contentWarnings=$contentWarnings" +
                ")"
    }

    companion object {

        /**
         * Throws a SerializationException on malformed JSON or on keys the class does not declare,
         * because the default Json rejects unknown keys.
         */
        fun fromString(json: String): Reel {
            return Json.decodeFromString(json)
        }

        /**
         * Expects a JSON array of reel objects and fails the same way as fromString. An empty
         * array gives an empty list.
         */
        fun listFromString(json: String): List<Reel> {
            return Json.decodeFromString(json)
        }

        /**
         * Inverse of listFromString. An empty list encodes to an empty JSON array.
         */
        fun jsonStringFrom(list: List<Reel>): String {
            return Json.encodeToString(list)
        }
    }
}
