/*
 * Declares the single method through which a ContentLikeFragment receives its injected
 * dependencies.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like;

public interface ContentLikeFragment_GeneratedInjector {
  void injectContentLikeFragment(ContentLikeFragment baseFragment);
}
