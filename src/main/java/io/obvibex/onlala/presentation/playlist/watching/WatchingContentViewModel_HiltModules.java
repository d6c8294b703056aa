/*
 * Registers WatchingContentViewModel for injection under its fully qualified class-name string:
 * BindsModule maps that key to the instance as a ViewModel, and KeyModule places the identical
 * string in a key set.
 */
package io.obvibex.onlala.presentation.playlist.watching;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WatchingContentViewModel_HiltModules {
  private WatchingContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must equal KeyModule's string exactly, otherwise the map entry and the key-set entry would
     * name different ViewModels.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel")
    public abstract ViewModel binds(WatchingContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel";
    }
  }
}
