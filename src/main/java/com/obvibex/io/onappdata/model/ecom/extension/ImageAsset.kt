/*
 * Picks a display image URL from image assets, preferring ones flagged as selected.
 */
package com.obvibex.io.onappdata.model.ecom.extension

import com.obvibex.io.onappdata.model.ecom.ImageAsset

val ImageAsset.selected: Boolean
    get() = this.attributes?.get("SELECTED") == "true"

val List<ImageAsset>.selectedImageUrl: String?
    get() =
        this.firstOrNull { it.selected && !it.imageUrl.isNullOrBlank() }?.imageUrl
            ?: this.firstOrNull { !it.imageUrl.isNullOrBlank() }?.imageUrl
