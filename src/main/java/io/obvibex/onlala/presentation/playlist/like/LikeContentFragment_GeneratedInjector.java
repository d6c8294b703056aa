/*
 * Declares the single entry point that injects dependencies into a LikeContentFragment.
 */
package io.obvibex.onlala.presentation.playlist.like;

public interface LikeContentFragment_GeneratedInjector {
  void injectLikeContentFragment(LikeContentFragment likeContentFragment);
}
