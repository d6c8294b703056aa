/*
 * Registers SubtitleViewModel with two Dagger multibindings under its fully qualified class name:
 * BindsModule adds the instance to a map of ViewModel, and KeyModule contributes the same name to
 * a set of strings.
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubtitleViewModel_HiltModules {
  private SubtitleViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string in KeyModule.provide() character for character, so both
     * entries name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleViewModel")
    public abstract ViewModel binds(SubtitleViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleViewModel";
    }
  }
}
