/*
 * Registers LayoutWideMiniAppViewModel with Hilt's view model support. BindsModule puts the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds the same
 * name to a string set.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LayoutWideMiniAppViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the modules.
   */
  private LayoutWideMiniAppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel")
    public abstract ViewModel binds(LayoutWideMiniAppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds character for character and change with any rename or
      // move.
      return "io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel";
    }
  }
}
