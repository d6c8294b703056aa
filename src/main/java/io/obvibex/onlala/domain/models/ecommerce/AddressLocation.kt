/*
 * Serializable place record that maps JSON "name_with_type" to name and "name" to nameOnly;
 * nameOnly defaults to empty when absent.
 */
package io.obvibex.onlala.domain.models.ecommerce

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressLocation(
    val code: String,
    @SerialName("name_with_type") val name: String,
    @SerialName("name") val nameOnly: String = ""
)
