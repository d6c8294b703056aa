/*
 * Registers TermAndConditionViewModel with Hilt's view model lookup under its fully qualified
 * class name. BindsModule puts the instance into a ViewModel map keyed by that name, and KeyModule
 * contributes the same name to a set of keys. The two strings must stay identical, or the map
 * entry and the key set will not match.
 */
package io.obvibex.onlala.presentation.term_condition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TermAndConditionViewModel_HiltModules {
  private TermAndConditionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.term_condition.TermAndConditionViewModel")
    public abstract ViewModel binds(TermAndConditionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "io.obvibex.onlala.presentation.term_condition.TermAndConditionViewModel";
      return key;
    }
  }
}
