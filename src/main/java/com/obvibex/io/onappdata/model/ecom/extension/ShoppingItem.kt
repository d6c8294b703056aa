/*
 * Effective item price: the discount value when present, else unitPrice.
 */
package com.obvibex.io.onappdata.model.ecom.extension

import com.obvibex.io.onappdata.model.ecom.ShoppingItem

val ShoppingItem.price: Double
    get() = discount ?: unitPrice
