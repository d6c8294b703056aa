/*
 * Holds a seller's reply to a comment as a serializable data class whose defaults let decoding
 * succeed when fields are absent.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * avatar, hidden and createdAt default to null rather than a value, so a missing field can be told
 * apart from a set one.
 */
@Serializable
data class SellerCommentReply(val sellerId: String = "",
                              val name: String = "",
                              val avatar: String? = null,
                              val comment:String = "",
                              val hidden: Boolean? = null,
                              val createdAt: String? = null)
