/*
 * Registers LayoutHighlightTallViewModel with Hilt's view model support under its fully qualified
 * class name. BindsModule adds the view model to a map of ViewModel keyed by that name, and
 * KeyModule contributes the same name to a set of strings.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LayoutHighlightTallViewModel_HiltModules {
  /**
   * Private constructor, so the outer class only groups the two modules and is never created.
   */
  private LayoutHighlightTallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModel")
    public abstract ViewModel binds(LayoutHighlightTallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly; both need updating if the class is moved or
      // renamed.
      return "io.obvibex.onlala.presentation.widgets.layout.highlight_tall.LayoutHighlightTallViewModel";
    }
  }
}
