/*
 * Serializable request body carrying a model's id and type, a fact type and its FactDetail.
 */
package com.obvibex.io.onappdata.request

import com.obvibex.io.onappdata.model.FactDetail
import kotlinx.serialization.Serializable

@Serializable
data class PostFactRequest(
    val modelId: String,
    val factType: String,
    val modelType: String,
    val modelDetail: FactDetail
)
