/*
 * Registers UpcomingReelViewModel through two Dagger modules. KeyModule adds its class name to a
 * set of strings, and BindsModule binds the view model into a ViewModel map under the same string.
 */
package io.obvibex.onlala.presentation.reel.upcoming;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpcomingReelViewModel_HiltModules {
  private UpcomingReelViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule, since both entries name the same view model.
      return "io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelViewModel")
    public abstract ViewModel binds(UpcomingReelViewModel vm);
  }
}
