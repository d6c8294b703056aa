/*
 * Declares the single method through which a ContentCollectionFragment receives its injected
 * dependencies.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection;

public interface ContentCollectionFragment_GeneratedInjector {
  void injectContentCollectionFragment(ContentCollectionFragment baseFragment);
}
