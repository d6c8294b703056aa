/*
 * One product rating entry: star score, optional comment and reply, commenter profile fields and a
 * Long timestamp.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON with any of these keys missing.
 */
@Serializable
data class RatingComment(
    val id: String = "",
    val productId: String = "",
    val variantId: String = "",
    val comment: String? = null,
    val profileId: String = "",
    val firstName: String? = null,
    val lastName: String? = null,
    val avatar: String? = null,
    val ratingStar: Int = 0,
    val commentReply: String? = null,
    val tierOptionsText: String? = null,
    val commentAt: Long = 0L,
)
