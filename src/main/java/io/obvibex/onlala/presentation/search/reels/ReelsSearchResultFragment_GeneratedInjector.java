/*
 * Declares the one method through which the component fills a ReelsSearchResultFragment's fields.
 */
package io.obvibex.onlala.presentation.search.reels;

public interface ReelsSearchResultFragment_GeneratedInjector {
  void injectReelsSearchResultFragment(ReelsSearchResultFragment reelsSearchResultFragment);
}
