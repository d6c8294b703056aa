/*
 * Registers UserProfileViewModel with Dagger twice: BindsModule puts the instance into a map of
 * ViewModel bindings keyed by the class's full name, and KeyModule adds that same name to a set of
 * strings.
 */
package io.obvibex.onlala.presentation.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserProfileViewModel_HiltModules {
  private UserProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.profile.UserProfileViewModel")
    public abstract ViewModel binds(UserProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the map key above character for character.
      return "io.obvibex.onlala.presentation.profile.UserProfileViewModel";
    }
  }
}
