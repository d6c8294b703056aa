/*
 * Registers ChooseLanguageViewModel with Hilt's view-model lookup. BindsModule adds it to a keyed
 * map and KeyModule adds its key to a set, and both use the same fully qualified class name.
 */
package io.obvibex.onlala.presentation.language.choose_language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseLanguageViewModel_HiltModules {
  private ChooseLanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map entry that links the class-name key to this view model, and it must match the string in
     * KeyModule character for character.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageViewModel")
    public abstract ViewModel binds(ChooseLanguageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts the same class-name string into the set of String keys that lists this view model as
     * available.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.language.choose_language.ChooseLanguageViewModel";
    }
  }
}
