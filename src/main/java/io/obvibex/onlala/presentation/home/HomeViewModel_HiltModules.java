/*
 * Registers HomeViewModel with Dagger under its fully qualified class name. KeyModule contributes
 * the name to a string set, and BindsModule maps that same name to the view model as a ViewModel,
 * so the two literals must match.
 */
package io.obvibex.onlala.presentation.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.home.HomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
