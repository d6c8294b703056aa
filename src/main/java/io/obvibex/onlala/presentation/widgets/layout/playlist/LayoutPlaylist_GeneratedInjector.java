/*
 * Declares the one method an injector implements to fill a LayoutPlaylist's members.
 */
package io.obvibex.onlala.presentation.widgets.layout.playlist;

public interface LayoutPlaylist_GeneratedInjector {
  void injectLayoutPlaylist(LayoutPlaylist layoutPlaylist);
}
