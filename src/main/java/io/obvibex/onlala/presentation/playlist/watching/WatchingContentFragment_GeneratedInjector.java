/*
 * Declares the single entry point that injects dependencies into a WatchingContentFragment.
 */
package io.obvibex.onlala.presentation.playlist.watching;

public interface WatchingContentFragment_GeneratedInjector {
  void injectWatchingContentFragment(WatchingContentFragment watchingContentFragment);
}
