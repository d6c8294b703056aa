/*
 * Supplies the CollectionDetailViewModel key string by calling KeyModule.provide and rejecting a
 * null result. Because the factory keeps no state, create always returns one shared instance.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates that instance on the first create call, and JVM class initialization makes
   * this thread-safe.
   */
  private static final class InstanceHolder {
    private static final CollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
