/*
 * Dagger factory exposing UnlockEpisodeViewModel's key string: get() and the static provide()
 * return KeyModule.provide() after checkNotNullFromProvides rejects null, and create() returns a
 * single shared instance.
 */
package io.obvibex.onlala.presentation.reelmedia.components.unlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnlockEpisodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UnlockEpisodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UnlockEpisodeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single factory the first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final UnlockEpisodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnlockEpisodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
