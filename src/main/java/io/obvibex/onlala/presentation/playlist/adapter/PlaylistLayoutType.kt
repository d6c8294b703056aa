/*
 * Lists the four section layouts a PlaylistLayoutItem can take.
 */
package io.obvibex.onlala.presentation.playlist.adapter

enum class PlaylistLayoutType {
    WATCHING,
    EPHEMERAL_TALL,
    REMIND,
    COLLECTION
}
