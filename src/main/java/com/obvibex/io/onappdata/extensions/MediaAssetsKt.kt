/*
 * Picks one image URL from a list of media assets. A selected asset with a device-language value
 * returns at once. Otherwise each preference tier (localised, default or English localised, plain)
 * keeps its value, and the highest non-empty tier wins. Title card and event helpers prefer a
 * selected match, then any non-blank one. Frame helpers return thumbnails or posters sorted by
 * their ordered position.
 */
package com.obvibex.io.onappdata.extensions

import com.obvibex.io.onappdata.model.MediaAsset

/**
 * The three lambdas supply, for each item, the localised, default-localised and plain asset.
 */
fun List<MediaAsset>.firstOrNullSelected(
    getLocalisedAsset: MediaAsset.() -> String?,
    getDefaultLocalisedAsset: MediaAsset.() -> String?,
    getDefaultAsset: MediaAsset.() -> String?
): String? {
    var localisedAssetDefault: String? = null
    var defLocalisedAssetDefault: String? = null
    var defAsset: String? = null
    // Each tier keeps the last non-blank value seen, so a later asset overwrites an earlier one in
    // the same tier.
    forEach {
        val localisedAsset = it.getLocalisedAsset()
        if (localisedAsset.isNullOrBlank().not()) {
            if (it.selected) {
                return it.getLocalisedAsset()
            }
            // An unselected localised hit is stored, but the loop goes on in case a selected one
            // follows.
            localisedAssetDefault = it.getLocalisedAsset()
        } else {
            // The default-localised and plain values are checked only when the localised value is
            // blank, and selection does not matter for them.
            val defLocalisedAsset = it.getDefaultLocalisedAsset()
            if (defLocalisedAsset.isNullOrBlank().not()) {
                defLocalisedAssetDefault = it.getDefaultLocalisedAsset()
            } else {
                val asset = it.getDefaultAsset()
                if (asset.isNullOrBlank().not()) {
                    defAsset = it.getDefaultAsset()
                }
            }
        }
    }

    return localisedAssetDefault ?: defLocalisedAssetDefault ?: defAsset
}

fun List<MediaAsset>.getSelectedThumbnailUrl(): String? {
    var localisedThumbnailDefault: String? = null
    var defLocalisedThumbnailDefault: String? = null
    var defThumbnailDefault: String? = null
    // Same tiering as firstOrNullSelected, with English as the second tier; getDeviceLanguageCode
    // is called again for each lookup.
    for (mediaAsset in this) {
        // Prioritize localised thumbnail
        if (mediaAsset.getLocalisedThumbnail(getDeviceLanguageCode()).isNullOrBlank().not()) {
            if (mediaAsset.selected) return mediaAsset.getLocalisedThumbnail(getDeviceLanguageCode())
            localisedThumbnailDefault = mediaAsset.getLocalisedThumbnail(getDeviceLanguageCode())
        } else if (mediaAsset.getLocalisedThumbnail("en").isNullOrBlank().not()) {
            defLocalisedThumbnailDefault = mediaAsset.getLocalisedThumbnail("en")
        } else if (mediaAsset.thumbnail.isNullOrBlank().not()) {
            defThumbnailDefault = mediaAsset.thumbnail
        }
    }
    // This fallback to english thumbnail
    return localisedThumbnailDefault ?: defLocalisedThumbnailDefault ?: defThumbnailDefault
}

fun List<MediaAsset>.getSelectedPosterUrl(): String? {
    var localisedPosterDefault: String? = null
    var defLocalisedPosterDefault: String? = null
    var defPosterDefault: String? = null
    for (mediaAsset in this) {
        // Prioritize localised poster
        if (mediaAsset.getLocalisedPoster(getDeviceLanguageCode()).isNullOrBlank().not()) {
            if (mediaAsset.selected) return mediaAsset.getLocalisedPoster(getDeviceLanguageCode())
            localisedPosterDefault = mediaAsset.getLocalisedPoster(getDeviceLanguageCode())
        } else if (mediaAsset.getLocalisedPoster("en").isNullOrBlank().not()) {
            defLocalisedPosterDefault = mediaAsset.getLocalisedPoster("en")
        } else if (mediaAsset.poster.isNullOrBlank().not()) {
            defPosterDefault = mediaAsset.poster
        }
    }
    // This fallback to english poster
    return localisedPosterDefault ?: defLocalisedPosterDefault ?: defPosterDefault
}

fun List<MediaAsset>.getSelectedTitleCardDarkUrl(): String? {
    // The second search ignores selection, so an unselected card is used when no selected one has
    // a value.
    return find { it.selected && it.titleCardDark.isNullOrBlank().not() }?.titleCardDark
        ?: find { it.titleCardDark.isNullOrBlank().not() }?.titleCardDark
}

fun List<MediaAsset>.getSelectedTitleCardLightUrl(): String? {
    return find { it.selected && it.titleCardLight.isNullOrBlank().not() }?.titleCardLight
        ?: find { it.titleCardLight.isNullOrBlank().not() }?.titleCardLight
}

fun List<MediaAsset>.getStartEventThumbnailUrl(): String? {
    // The fallback drops both the selected and startEvent checks and takes the first non-blank
    // thumbnail.
    return find { it.selected && it.startEvent && it.thumbnail.isNullOrBlank().not() }?.thumbnail
        ?: find { it.thumbnail.isNullOrBlank().not() }?.thumbnail
}

fun List<MediaAsset>.getEndEventThumbnailUrl(): String? {
    return find { it.selected && it.endEvent && it.thumbnail.isNullOrBlank().not() }?.thumbnail
        ?: find { it.thumbnail.isNullOrBlank().not() }?.thumbnail
}

fun List<MediaAsset>.getThumbnailFramesOrdered(): List<String?> {
    // Assets with no ordered position or a blank thumbnail are dropped; sortedBy is stable, so
    // equal positions keep list order.
    return this.filter { it.ordered != null && it.thumbnail.isNullOrBlank().not() }
        .sortedBy { it.ordered ?: Int.MAX_VALUE }
        .map { it.thumbnail }
}

fun List<MediaAsset>.getPosterFramesOrdered(): List<String?> {
    // Same as the thumbnail frames, but filtering and mapping on poster.
    return this.filter { it.ordered != null && it.poster.isNullOrBlank().not() }
        .sortedBy { it.ordered ?: Int.MAX_VALUE }
        .map { it.poster }
}
