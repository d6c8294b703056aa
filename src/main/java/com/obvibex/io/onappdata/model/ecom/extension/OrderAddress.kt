/*
 * Builds display strings from an address, dropping parts that are null or blank.
 */
package com.obvibex.io.onappdata.model.ecom.extension

import com.obvibex.io.onappdata.model.ecom.OrderAddress

val OrderAddress.name get() = listOfNotNull(firstName, lastName).filterNot { it.isBlank() }.joinToString(" ")
/**
 * Example: ward blank, district "D1", city "HCM" gives "D1, HCM".
 */
val OrderAddress.areaText get() = listOfNotNull(ward, district, city).filterNot { it.isBlank() }.joinToString(", ")
val OrderAddress.addressText get() = listOfNotNull(street, ward, district, city).filterNot { it.isBlank() }.joinToString(", ")
