/*
 * Holds a serializable address whose ward, district and city views alias the locality and
 * admin-area fields, and whose text properties join the non-null, non-blank parts with ", ".
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val id: String,
    val floor: String? = null,
    val street: String? = null,
    val number: String? = null,

    val localityCode: String? = null,
    val locality: String? = null,

    val adminAreaLevel1Code: String? = null,
    val adminAreaLevel1: String? = null,

    val adminAreaLevel2Code: String? = null,
    val adminAreaLevel2: String? = null,

    val postalCode: Int? = null,
    val countryCode: String? = null,
    val country: String? = null
) {
    /**
     * Ward reads locality, district reads admin level 1 and city reads admin level 2.
     */
    val wardCode: String?
        get() = localityCode
    val ward: String?
        get() = locality

    val districtCode: String?
        get() = adminAreaLevel1Code
    val district: String?
        get() = adminAreaLevel1

    val cityCode: String?
        get() = adminAreaLevel2Code
    val city: String?
        get() = adminAreaLevel2

    /**
     * Null and blank parts are dropped: city "A", district null and ward " " give "A", and no
     * parts give an empty string.
     */
    val areaText : String
        get() = listOfNotNull(city, district, ward).filter { e -> e.isNotBlank() }.joinToString(", ")

    val areaTextCityAtLast : String
        get() = listOfNotNull(ward, district, city).filter { e -> e.isNotBlank() }.joinToString(", ")

    val streetText : String
        get() = listOfNotNull(floor, number, street).filter { e -> e.isNotBlank() }.joinToString(", ")

    /**
     * Leaves out postalCode and country, listing street parts first and then ward, district and
     * city.
     */
    val addressText: String
        get() = listOfNotNull(floor, number, street, ward, district, city).filter { e -> e.isNotBlank() }.joinToString(", ")
}
