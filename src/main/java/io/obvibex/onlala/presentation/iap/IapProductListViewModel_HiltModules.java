/*
 * Registers IapProductListViewModel with Hilt's view-model lookup through two Dagger modules that
 * share one key, the view model's fully qualified class name.
 */
package io.obvibex.onlala.presentation.iap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IapProductListViewModel_HiltModules {
  private IapProductListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a String-keyed ViewModel map, and this key must equal the string
     * that KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.iap.IapProductListViewModel")
    public abstract ViewModel binds(IapProductListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name key to a set of String keys, so the view model is listed as
     * available.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.iap.IapProductListViewModel";
    }
  }
}
