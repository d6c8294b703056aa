/*
 * Declares the one call a component must offer to inject a PlaylistFragment's fields.
 */
package io.obvibex.onlala.presentation.playlist;

public interface PlaylistFragment_GeneratedInjector {
  void injectPlaylistFragment(PlaylistFragment playlistFragment);
}
