/*
 * Supplies the CollectionCreationViewModel key string by delegating to KeyModule.provide and
 * failing if the result is null. Having no state, the factory returns one shared instance from
 * every create call.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.creation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionCreationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder builds that instance on the first create call, relying on JVM class initialization
   * for thread safety.
   */
  private static final class InstanceHolder {
    private static final CollectionCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
