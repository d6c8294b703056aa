/*
 * Serializable search landing page record; every field has a default, so decoding tolerates
 * missing keys.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.Provider
import kotlinx.serialization.Serializable

@Serializable
data class SearchLandingPage(
    val id: String = "",
    val name: String = "",
    val spotlightImage: String = "",
    val profile : Provider? = null
)
