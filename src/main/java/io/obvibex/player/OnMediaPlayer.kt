/*
 * Holds the player configuration globally, and only init can replace the default.
 */
package io.obvibex.player

import io.obvibex.player.model.PlayerConfig

object OnMediaPlayer {
    var config = PlayerConfig()
        private set

    fun init(config: PlayerConfig) {
        this.config = config
    }
}
