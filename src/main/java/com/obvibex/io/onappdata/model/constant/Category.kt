/*
 * Content categories, each carrying a category string equal to its name. JSON conversion goes
 * through CategorySerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = CategorySerializer::class)
enum class Category(val category: String) {
    SPORT("SPORT"),
    SHOW("SHOW"),
    MOVIE( "MOVIE"),
    NEWS("NEWS"),
    EDUCATION( "EDUCATION"),
    MUSIC("MUSIC"),
    CHILD("CHILD"),
    TV("TV"),
    ART("ART"),
    SOCIETY("SOCIETY"),
    ENTERTAINMENT("ENTERTAINMENT"),
    SHOPPING("SHOPPING"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Exact, case-sensitive match on the category string. It returns null for null or
         * unmatched input rather than UNKNOWN, so "sport" gives null here, while
         * CategorySerializer would give SPORT.
         */
        fun valueOfName(name: String?): Category? {
            return name?.let { valueName ->
                values().find { it.category == valueName }
            }
        }
    }
}
