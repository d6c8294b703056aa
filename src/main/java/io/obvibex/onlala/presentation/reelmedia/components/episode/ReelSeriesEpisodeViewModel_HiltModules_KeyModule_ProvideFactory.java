/*
 * Supplies the episode view model's key string from KeyModule.provide and rejects a null result.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReelSeriesEpisodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReelSeriesEpisodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates a single stateless instance on first access, and every caller then
    // shares it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a missing key surfaces
    // here instead of later in the set.
    return Preconditions.checkNotNullFromProvides(ReelSeriesEpisodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReelSeriesEpisodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReelSeriesEpisodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
