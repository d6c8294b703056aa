/*
 * Declares four fixed Source constants: Homepage, TV, Short and Playlist.
 */
package io.obvibex.onlala.presentation.search

enum class Source {
  Homepage,
  TV,
  Short,
  Playlist
}
