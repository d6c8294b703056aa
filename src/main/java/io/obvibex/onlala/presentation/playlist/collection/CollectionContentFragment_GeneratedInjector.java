/*
 * Lets a component inject dependencies into a CollectionContentFragment instance.
 */
package io.obvibex.onlala.presentation.playlist.collection;

public interface CollectionContentFragment_GeneratedInjector {
  void injectCollectionContentFragment(CollectionContentFragment collectionContentFragment);
}
