/*
 * Makes LanguageSettingViewModel available to Hilt's view-model lookup through a map binding and a
 * key-set binding that share the class-name string.
 */
package io.obvibex.onlala.presentation.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageSettingViewModel_HiltModules {
  private LanguageSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into a String-keyed ViewModel map, and the key must match the string
     * from KeyModule exactly.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.language.LanguageSettingViewModel")
    public abstract ViewModel binds(LanguageSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key string to a set of String keys that lists this view model as available.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.language.LanguageSettingViewModel";
    }
  }
}
