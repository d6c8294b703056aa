/*
 * Supplies SimilarReelViewModel's key string as a Factory. get() delegates to the static
 * provide(), which throws if the module returns null. create() returns one shared instance from a
 * holder class that loads lazily.
 */
package io.obvibex.onlala.presentation.reel.similar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimilarReelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SimilarReelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SimilarReelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SimilarReelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SimilarReelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
