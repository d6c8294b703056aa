/*
 * Supplies CollectionSelectionSharing objects through Dagger's Factory interface. create hands out
 * one shared factory, while get and newInstance both build a fresh CollectionSelectionSharing on
 * every call.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection;

import dagger.internal.Factory;

public final class CollectionSelectionSharing_Factory implements Factory<CollectionSelectionSharing> {
  @Override
  public CollectionSelectionSharing get() {
    return newInstance();
  }

  public static CollectionSelectionSharing_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectionSelectionSharing newInstance() {
    return new CollectionSelectionSharing();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so the shared factory
   * is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CollectionSelectionSharing_Factory INSTANCE = new CollectionSelectionSharing_Factory();
  }
}
