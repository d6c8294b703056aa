/*
 * Registers MoreSearchReelSeriesResultViewModel with Hilt's view-model multibindings under its
 * fully qualified class name.
 */
package io.obvibex.onlala.presentation.search.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module to map type to a cache key to be used for the ViewModel.
 */
public final class MoreSearchReelSeriesResultViewModel_HiltModules {
  private MoreSearchReelSeriesResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultViewModel")
    public abstract ViewModel binds(MoreSearchReelSeriesResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultViewModel";
    }
  }
}
