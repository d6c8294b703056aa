/*
 * Registers HistoryContentViewModel with Hilt's view-model map and key set, using its fully
 * qualified class name as the key.
 */
package io.obvibex.onlala.presentation.rewards.history.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryContentViewModel_HiltModules {
  private HistoryContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map under this exact name string.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.rewards.history.content.HistoryContentViewModel")
    public abstract ViewModel binds(HistoryContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to the key set, so both entries must change together if the class moves.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.rewards.history.content.HistoryContentViewModel";
    }
  }
}
