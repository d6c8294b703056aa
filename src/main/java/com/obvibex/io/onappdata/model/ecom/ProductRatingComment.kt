package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.RatingState
import com.obvibex.io.onappdata.model.ecom.constant.RatingStateSerializer
import kotlinx.serialization.Serializable

/**
 * review model from rating and comment
 * */

@Serializable
data class ProductRatingComment(
    val id: String = "",
    val orderId: String = "",
    val comment: String? = null,
    val customer: PartialUserProfile? = null,
    val sellerId: String = "",
    val productId: String = "",
    val productThumbnail: String? = null,
    val productName: String = "",
    val variantId: String = "",
    val productRatingStar: Float,
    @Serializable(with = RatingStateSerializer::class)
    val editable: RatingState = RatingState.UNEDITABLE,
    val hidden: Boolean = false,
    val sellerReply: SellerCommentReply? = null,
    val primaryTierOption: String? = null,
    val secondaryTierOption: String? = null,
    val createdAt: Long? = null
)
