/*
 * Registers PlaylistViewModel with Hilt: BindsModule maps its full class name to it among the
 * ViewModel bindings, and KeyModule adds that same name to a set of keys.
 */
package io.obvibex.onlala.presentation.playlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistViewModel_HiltModules {
  private PlaylistViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.playlist.PlaylistViewModel")
    public abstract ViewModel binds(PlaylistViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the map key string above so both bindings name the same view model.
      return "io.obvibex.onlala.presentation.playlist.PlaylistViewModel";
    }
  }
}
