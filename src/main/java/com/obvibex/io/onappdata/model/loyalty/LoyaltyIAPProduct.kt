/*
 * Describes an in-app product tied to a loyalty entry, with a default for every field, and adds a
 * localised display name drawn from its attributes map.
 */
package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.extensions.getLocalizedValue
import com.obvibex.io.onappdata.model.inapppurchase.constant.InAppProductType
import com.obvibex.io.onappdata.model.inapppurchase.constant.InAppProductTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyIAPProduct(
    val id: String = "",
    val name: String = "",
    @Serializable(InAppProductTypeSerializer::class)
    val type: InAppProductType = InAppProductType.UNKNOWN,
    val description: String? = null,
    val coins: Int? = null,
    val points: Int? = null,
    val pointBoosterPercent: Int? = null,
    val pointBoosterPeriod: Int? = null,
    val transactionId: String = "",
    val productQuantity: Int = 0,
    val productPrice: Double = 0.0,
    val productCurrency: String = "",
    val attributes: Map<String, String>? = null,
    val productAttributes: Map<String, String>? = null,
)

/**
 * Looks up a localised "name" in attributes, passing name as the fallback; the elvis falls back to
 * the non-null name, so this never yields null despite its String? type.
 */
val LoyaltyIAPProduct.localisedName: String?
    get() = attributes.getLocalizedValue("name", name) ?: name
