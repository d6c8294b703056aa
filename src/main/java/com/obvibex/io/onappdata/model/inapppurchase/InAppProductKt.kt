/*
 * Adds localised name and description properties that look up attributes by key, returning the
 * plain field when the lookup yields null.
 */
@file:JvmName("InAppProductKt")

package com.obvibex.io.onappdata.model.inapppurchase

import com.obvibex.io.onappdata.extensions.getLocalizedValue

val InAppProduct.localisedName: String
    get() = attributes.getLocalizedValue("name", name) ?: name

val InAppProduct.localisedDescription: String
    get() = attributes.getLocalizedValue("description", description) ?: description
