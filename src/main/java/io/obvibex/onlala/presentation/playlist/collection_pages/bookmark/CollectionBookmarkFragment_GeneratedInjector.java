/*
 * Lets a component inject dependencies into a CollectionBookmarkFragment instance.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark;

public interface CollectionBookmarkFragment_GeneratedInjector {
  void injectCollectionBookmarkFragment(CollectionBookmarkFragment collectionBookmarkFragment);
}
