/*
 * Holds one promotion record for kotlinx.serialization, with every field nullable and defaulting
 * to null so absent keys decode as null.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.CategorySerializer
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import kotlinx.serialization.Serializable

/**
 * Format content and item category are converted by their named serializers instead of the default
 * ones.
 */
@Serializable
data class Promotion(
    val promotionId: String? = null,
    val promotionTitle: String? = null,
    @Serializable(with = FormatContentSerializer::class)
    val formatContent: FormatContent? = null,
    @Serializable(with = CategorySerializer::class)
    val itemCategory: Category? = null,
    val startTime: Long? = null,
    val isInside: Boolean? = null,
    val publishAt: Long? = null,
)
