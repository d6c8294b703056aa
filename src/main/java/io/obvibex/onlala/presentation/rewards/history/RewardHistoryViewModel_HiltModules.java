/*
 * Binds RewardHistoryViewModel into Hilt's view-model map and key set under its fully qualified
 * class name.
 */
package io.obvibex.onlala.presentation.rewards.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardHistoryViewModel_HiltModules {
  private RewardHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map entry keyed by this string resolves to the injected RewardHistoryViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.rewards.history.RewardHistoryViewModel")
    public abstract ViewModel binds(RewardHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the identical string, so the key set entry and the map key stay aligned.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.rewards.history.RewardHistoryViewModel";
    }
  }
}
