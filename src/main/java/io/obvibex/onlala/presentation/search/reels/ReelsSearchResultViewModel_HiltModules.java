/*
 * Registers ReelsSearchResultViewModel with Hilt's view-model multibindings under its fully
 * qualified class name.
 */
package io.obvibex.onlala.presentation.search.reels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module to map type to a cache key to be used for the ViewModel.
 */
public final class ReelsSearchResultViewModel_HiltModules {
  private ReelsSearchResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.search.reels.ReelsSearchResultViewModel")
    public abstract ViewModel binds(ReelsSearchResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.search.reels.ReelsSearchResultViewModel";
    }
  }
}
