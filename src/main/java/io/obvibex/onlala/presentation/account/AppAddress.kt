/*
 * Holds a mutable postal address and renders it as text or merges partial updates into a new copy.
 */
package io.obvibex.onlala.presentation.account

data class AppAddress(
    var street: String? = null,
    var ward: String? = null,
    var district: String? = null,
    var city: String? = null,
) {
    // A method to return the address as a string
    fun getAddressString(): String {
        // Null or blank parts are skipped, so street "12 Main" and city "Town" with nothing else
        // gives "12 Main, Town".
        return listOf(street, ward, district, city)
            .filter { it.isNullOrBlank().not() }
            .joinToString(", ")
    }

    fun copyIgnoreNull(
        street: String? = null,
        ward: String? = null,
        district: String? = null,
        city: String? = null
    ): AppAddress {
        // Unlike copy, a null argument keeps the current value, so no field can be cleared this
        // way; blank strings still overwrite.
        return AppAddress(
            street = street ?: this.street,
            ward = ward ?: this.ward,
            district = district ?: this.district,
            city = city ?: this.city
        )
    }
}
