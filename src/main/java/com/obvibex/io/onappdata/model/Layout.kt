/*
 * Models one layout entry decoded with kotlinx.serialization, where missing fields fall back to
 * null, zero, empty or fixed constant defaults. The localized display name is derived from the
 * attributes map.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.getLocalizedValue
import com.obvibex.io.onappdata.model.constant.BackgroundType
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.CategorySerializer
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import com.obvibex.io.onappdata.model.constant.LayoutType
import com.obvibex.io.onappdata.model.constant.LayoutTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property except id has a default, so decoding needs only id. Three properties (layoutType,
 * itemCategory and formatContent) are read and written through their named custom serializers
 * rather than generated ones.
 */
@Serializable
data class Layout(
    val id: String,
    val name: String? = null,
    val iconUrl: String? = null,
    val backgroundUrl: String? = null,
    val gradientColor: GradientColor? = null,
    val orderPosition: Int = 0,
    @Serializable(with = LayoutTypeSerializer::class)
    val layoutType: LayoutType? = null,
    val items: ItemResult = ItemResult(),
    val tags: List<Tag>? = null,
    @Serializable(with = CategorySerializer::class)
    val itemCategory: Category = Category.UNKNOWN,
    @Serializable(with = FormatContentSerializer::class)
    val formatContent: FormatContent = FormatContent.NON_SERIES,
    val nameTextColor: String = "",
    val backgroundType: BackgroundType = BackgroundType.NONE,
    val attributes: Map<String, String>? = null,
) {

    /**
     * This has no backing field, so it is recomputed on each access and left out of serialization.
     * It hands the "name" key and the plain name to getLocalizedValue, which is called on a map
     * that may be null.
     */
    val localisedName: String? get() = attributes.getLocalizedValue("name", name)

}
