/*
 * Registers RewardsViewModel with Hilt's view-model bindings, using its fully qualified class name
 * as a string key.
 */
package io.obvibex.onlala.presentation.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardsViewModel_HiltModules {
  private RewardsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a map of ViewModel bindings keyed by that name string.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.rewards.RewardsViewModel")
    public abstract ViewModel binds(RewardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same name to a set of keys, and it must match the map key exactly.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.rewards.RewardsViewModel";
    }
  }
}
