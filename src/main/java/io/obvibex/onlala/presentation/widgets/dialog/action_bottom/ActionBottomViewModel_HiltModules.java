/*
 * Registers ActionBottomViewModel with Hilt's view model lookup under its fully qualified class
 * name. BindsModule places the instance into a ViewModel map under that name, and KeyModule adds
 * the same name to a set of keys. Both strings must match exactly, or the view model will not be
 * found.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActionBottomViewModel_HiltModules {
  private ActionBottomViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottomViewModel")
    public abstract ViewModel binds(ActionBottomViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottomViewModel";
      return key;
    }
  }
}
