/*
 * Lets a component inject dependencies into a CollectionCreationFragment instance.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.creation;

public interface CollectionCreationFragment_GeneratedInjector {
  void injectCollectionCreationFragment(CollectionCreationFragment collectionCreationFragment);
}
