/*
 * Holds two plain values, VIEW and SELECT, that carry no data.
 */
package io.obvibex.onlala.presentation.playlist.adapter

enum class ViewMode {
    VIEW, SELECT
}
