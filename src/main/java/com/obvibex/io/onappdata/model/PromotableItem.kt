/*
 * Extends Item with a serializable map of promotion strings, parsed on first read into a typed
 * Promotion that is cached in a transient field, so only the raw map is serialized.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.FormatContent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class PromotableItem : Item() {

    var promotion: Map<String, String>? = null

    /**
     * Null means either not yet parsed or no usable promotion.
     */
    @Transient
    private var promotionDataValue: Promotion? = null
    val promotionData: Promotion?
        get() {
            // Without a promotionId the result stays null, so parsing is retried on every read.
            if (promotionDataValue == null) {
                // Unparseable startTime or publishAt become null; isInside is true only for
                // "true", ignoring case.
                promotionDataValue = promotion?.let { promotions ->
                    promotions["promotionId"]?.let { promotionId ->
                        Promotion(
                            promotionId = promotionId,
                            promotionTitle = promotions["promotionTitle"],
                            formatContent = FormatContent.valueOfName(promotions["formatContent"]),
                            itemCategory = Category.valueOfName(promotions["itemCategory"]),
                            startTime = promotions["startTime"]?.toLongOrNull(),
                            isInside = promotions["isInside"]?.toBoolean(),
                            publishAt = promotions["publishAt"]?.toLongOrNull()
                        )
                    }
                }
            }
            return promotionDataValue
        }

    /**
     * Equality uses the raw map rather than the cached Promotion.
     */
    override fun equals(other: Any?): Boolean {
        return other is PromotableItem &&
                super.equals(other) &&
                promotion == other.promotion
    }
}
