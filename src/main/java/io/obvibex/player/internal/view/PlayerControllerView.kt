/*
 * Contract for controller views that take their styling from Attributes and attach to an
 * ExoPlayer.
 */
package io.obvibex.player.internal.view

import com.google.android.exoplayer2.ExoPlayer
import io.obvibex.player.model.Attributes

internal interface PlayerControllerView {
    fun bindAttributes(attributes: Attributes)

    fun bindPlayer(player: ExoPlayer)
}
