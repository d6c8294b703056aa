/*
 * Serializable template that holds a list of blocks; every field has a default, so keys missing
 * from the input decode as empty values.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class LandingPageTemplate(
    val id: String = "",
    val name: String = "",
    val blocks: List<LandingPageTemplateBlock> = emptyList()
)
