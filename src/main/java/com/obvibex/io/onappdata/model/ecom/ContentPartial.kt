/*
 * Models a partial content item for kotlinx.serialization, passing category and format through
 * their own custom serializers while every other property uses the default encoding.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.MediaAsset
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.CategorySerializer
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import kotlinx.serialization.Serializable

/**
 * Only formatContent lacks a default, so decoding fails without it; any other missing key takes
 * its default, such as null for the optional fields or 0 for publishAt.
 */
@Serializable
data class ContentPartial(
    val id: String = "",
    val name: String? = null,
    val description: String? = null,
    val mediaAssets: List<MediaAsset>? = null,
    @Serializable(with = CategorySerializer::class)
    val itemCategory: Category? = null,
    @Serializable(with = FormatContentSerializer::class) val formatContent: FormatContent,
    val expiredAt: Long? = null,
    val startTime: Long? = null,
    val attributes: Map<String, String>? = null,
    val seriesRef: String? = null,
    val profile: Provider? = null,
    val publishAt: Long = 0,
)
