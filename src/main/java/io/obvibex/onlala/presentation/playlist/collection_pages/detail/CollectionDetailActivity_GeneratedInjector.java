/*
 * Lets a component inject dependencies into a CollectionDetailActivity instance.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.detail;

public interface CollectionDetailActivity_GeneratedInjector {
  void injectCollectionDetailActivity(CollectionDetailActivity collectionDetailActivity);
}
