/*
 * Serializable payload carrying two lists of collection ids, the added and the removed ones,
 * together with a FactDetail.
 */
package com.obvibex.io.onappdata.request

import com.obvibex.io.onappdata.model.FactDetail
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCollectionsRequest(
        val addedCollectionIds: List<String>,
        val removedCollectionIds: List<String>,
        val modelDetail: FactDetail,
)
