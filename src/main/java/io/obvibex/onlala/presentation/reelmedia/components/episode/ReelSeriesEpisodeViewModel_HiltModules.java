/*
 * Registers ReelSeriesEpisodeViewModel under one string key: BindsModule puts the view model into
 * a map under that key, and KeyModule adds the same key to a set of strings.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReelSeriesEpisodeViewModel_HiltModules {
  private ReelSeriesEpisodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeViewModel")
    public abstract ViewModel binds(ReelSeriesEpisodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeViewModel";
    }
  }
}
