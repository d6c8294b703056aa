/*
 * Serializable Variant subtype holding optional stock, weight, dimension and preorder data.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so JSON missing any key still decodes; preorder's key is its
 * property name.
 */
@Serializable
data class ShoppingVariant(
    @SerialName("productStocks")
    val productStocks : Long? = null,
    @SerialName("weight")
    val weight : Double? = null,

    @SerialName("dimension")
    val dimension : Dimension? = null,

    val preorder: ProductPreorder? = null ) : Variant()
