package com.obvibex.io.onappdata.model.inapppurchase

import com.obvibex.io.onappdata.model.inapppurchase.constant.InAppProductType
import com.obvibex.io.onappdata.model.inapppurchase.constant.InAppProductTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Description of a product that is allowed to be purchased in app
 * @param id Unique product ID.
 * @param value Can be number of items in bundle/pack, points etc
 * @param description Can be used to display what user can get in exchange of purchase (if avoiding server roundtrip)
 * or can just be left empty
 */
@Serializable
data class InAppProduct(
    val id: String,
    val name: String = "",
    @Serializable(with = InAppProductTypeSerializer::class)
    val type: InAppProductType?,
    @Deprecated("Client-specific values can be extracted from attributes instead")
    val value: Int,
    @SerialName("fullDescription")
    val description: String = "",
    val attributes: Map<String, String>? = null,
)
