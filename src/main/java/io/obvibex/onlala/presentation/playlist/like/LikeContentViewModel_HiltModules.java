/*
 * Registers LikeContentViewModel for injection under its fully qualified class-name string:
 * BindsModule maps that key to the instance as a ViewModel, and KeyModule adds the identical
 * string to a key set.
 */
package io.obvibex.onlala.presentation.playlist.like;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LikeContentViewModel_HiltModules {
  private LikeContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match KeyModule's string exactly so both entries name the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel")
    public abstract ViewModel binds(LikeContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel";
    }
  }
}
