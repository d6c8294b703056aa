/*
 * Supplies the CollectionContentViewModel key string by delegating to KeyModule.provide and
 * failing on a null result. The factory keeps no state, so create always returns one shared
 * instance.
 */
package io.obvibex.onlala.presentation.playlist.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionContentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder builds that instance on the first call to create, and JVM class initialization
   * makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
