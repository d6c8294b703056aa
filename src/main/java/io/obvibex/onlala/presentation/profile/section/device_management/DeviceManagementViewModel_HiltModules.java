/*
 * Registers DeviceManagementViewModel with Dagger: BindsModule maps the class's full name to the
 * instance as a ViewModel, and KeyModule contributes the same name to a string set.
 */
package io.obvibex.onlala.presentation.profile.section.device_management;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceManagementViewModel_HiltModules {
  private DeviceManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementViewModel")
    public abstract ViewModel binds(DeviceManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey value above; changing the class's package or name means
      // updating both strings.
      return "io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementViewModel";
    }
  }
}
