/*
 * Serializable request body that wraps a list of FactDetail items under the key "items".
 */
package com.obvibex.io.onappdata.request

import com.obvibex.io.onappdata.model.FactDetail
import kotlinx.serialization.Serializable

@Serializable
data class AddItemsToCollectionRequest(val items: List<FactDetail>)
