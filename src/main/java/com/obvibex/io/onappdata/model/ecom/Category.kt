/*
 * Serializable category record; every field has a default, so absent keys decode as empty, false
 * or null, and parent and path hold nested categories.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String = "",

    val name: String = "",

    val parentId: String = "",

    val parent: Category? = null,

    val hasChildren: Boolean = false,
    val code: String = "",

    val path: List<Category>? = null

)
