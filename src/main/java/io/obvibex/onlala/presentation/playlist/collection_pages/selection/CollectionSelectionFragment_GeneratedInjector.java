/*
 * Declares the single method through which a CollectionSelectionFragment receives its injected
 * dependencies.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection;

public interface CollectionSelectionFragment_GeneratedInjector {
  void injectCollectionSelectionFragment(CollectionSelectionFragment baseFragment);
}
