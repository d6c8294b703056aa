/*
 * Wraps the view-model key from KeyModule.provide as a Factory, shared through one singleton. Both
 * get and the static provide return that key after Preconditions rejects a null result.
 */
package io.obvibex.onlala.presentation.search.reels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReelsSearchResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReelsSearchResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReelsSearchResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create call, so the single instance is built
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ReelsSearchResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReelsSearchResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
