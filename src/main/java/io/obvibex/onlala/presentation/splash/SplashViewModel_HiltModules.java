/*
 * Registers SplashViewModel with Hilt's view model lookup under its fully qualified class name.
 * BindsModule puts the instance into a ViewModel map keyed by that name, and KeyModule adds the
 * same name to a set of keys. Both strings must stay identical for the lookup to match.
 */
package io.obvibex.onlala.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "io.obvibex.onlala.presentation.splash.SplashViewModel";
      return key;
    }
  }
}
