/*
 * Callback contract reporting a reel change with the player position.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.Reel.Reel

interface OnReelItemChanged {
    fun onItemChanged(newItem: Reel?, oldItem: Reel?, playerPosition: Long)
}
