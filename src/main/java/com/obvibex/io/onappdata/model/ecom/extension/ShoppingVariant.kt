/*
 * Missing stock counts as out of stock, like zero or less.
 */
package com.obvibex.io.onappdata.model.ecom.extension

import com.obvibex.io.onappdata.model.ecom.ShoppingVariant

fun ShoppingVariant.isOutOfStocks() =
    (productStocks == null || productStocks < 1)
