/*
 * Declares the single entry point that injects dependencies into a ContentWatchingFragment
 * instance.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching;

public interface ContentWatchingFragment_GeneratedInjector {
  void injectContentWatchingFragment(ContentWatchingFragment contentWatchingFragment);
}
