package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.extensions.getLocalizedValue

/**
 * Falls back to the plain name when no localized value is found.
 */
val LoyaltyIAPProduct.localisedName: String?
    get() = attributes.getLocalizedValue("name", name) ?: name
