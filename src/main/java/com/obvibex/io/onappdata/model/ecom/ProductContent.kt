/*
 * Serializable product entry holding its ordering, optional provider, optional attributes and an
 * appearance time that is stored in seconds and exposed in milliseconds.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.Provider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductContent(
    val isActive: Boolean = true,
    val orderPosition: Int,
    val profile: Provider? = null,
    @SerialName("appearAt") val appearAtInSecond: Long,
    val attributes: Map<String, String>? = null
) : ProductMinimalistInfo() {
    /**
     * Converts seconds to milliseconds, falling back to 1 when the result is not positive: 3 gives
     * 3000, while 0 or negative input gives 1.
     */
    val appearAt: Long
        get() = (appearAtInSecond * 1000).takeIf { it > 0 } ?: 1L // Millisecond
}
