/*
 * Serializable item type extending Item that adds release year, episode counters, score, DRM and
 * outro flags, related videos and content warnings. Equality first defers to Item's equals, then
 * compares each property declared here. The companion decodes and encodes single objects and lists
 * through the default kotlinx Json instance.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.model.constant.ContentWarning
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Constructor defaults let absent JSON keys decode to those values, so a payload without episode
 * yields 0.
 */
@Serializable
class Vod(
    var releaseYear: String? = null,
    var enableDRM: Boolean = false,
    var episode: Int = 0,
    var totalEpisode: Int = 0,
    val seriesRef: String? = null,
    var relatedVideos: List<Video>? = null,
    var score: Float = 0.0f,
    var outroInfo: Outro? = null,
    var contentWarnings: List<ContentWarning>? = null,
    var enableOutro: Boolean = false
) : Item(), JsonEncode, FactDetail {
    /**
     * Return default value of the DRM flag
     */
    internal override val enableDRMDefault: Boolean
        get() = enableDRM

    override fun equals(other: Any?): Boolean {
        // Equal only when other is a Vod, Item's own check passes and all ten local properties
        // match.
        return other != null &&
                other is Vod &&
                super.equals(other) &&
                releaseYear == other.releaseYear &&
                enableDRM == other.enableDRM &&
                episode == other.episode &&
                totalEpisode == other.totalEpisode &&
                seriesRef == other.seriesRef &&
                relatedVideos == other.relatedVideos &&
                score == other.score &&
                outroInfo == other.outroInfo &&
                contentWarnings == other.contentWarnings &&
                enableOutro == other.enableOutro
    }

    /**
     * Convert object to json string
     */
    override fun toJsonString(): String {
        // Default Json omits properties still at their defaults, so a fresh Vod encodes with
        // almost no local keys.
        return Json.encodeToString(this)
    }

    companion object {
        /**
         * Create object from json string
         */
        fun fromString(json: String): Vod? {
            // Malformed JSON or unknown keys throw SerializationException instead of returning
            // null.
            return Json.decodeFromString<Vod>(json)
        }

        /**
         * Create list of objects from json string
         */
        fun listFromString(json: String): List<Vod>? {
            // One bad element makes the whole array fail.
            return Json.decodeFromString<List<Vod>>(json)
        }

        /**
         * Convert list of Vods to json string
         */
        fun jsonStringFrom(list: List<Vod>): String {
            // An empty list encodes as "[]".
            return Json.encodeToString(list)
        }
    }
}
