/*
 * Serializable snapshot of menu lists tagged with a numeric creation time.
 */
package io.obvibex.onlala.domain.models

import com.obvibex.io.onappdata.model.Menu
import kotlinx.serialization.Serializable

@Serializable
data class CachedMenu(
    val menus: List<Menu>,
    val createdAt: Long,
)
