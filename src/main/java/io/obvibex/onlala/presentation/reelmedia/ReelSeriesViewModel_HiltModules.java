/*
 * Registers ReelSeriesViewModel under one string key in two multibindings: BindsModule maps the
 * key to the view model, and KeyModule adds the same key to a set of strings.
 */
package io.obvibex.onlala.presentation.reelmedia;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReelSeriesViewModel_HiltModules {
  private ReelSeriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.reelmedia.ReelSeriesViewModel")
    public abstract ViewModel binds(ReelSeriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.reelmedia.ReelSeriesViewModel";
    }
  }
}
