package io.obvibex.onlala.presentation.app_setting.notification_setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers NotificationSettingViewModel with Dagger under its fully qualified class name.
 * KeyModule adds the name to a set of strings, and BindsModule maps the same name to the view
 * model as a ViewModel. Both string literals must stay identical, or the set entry and the map
 * entry no longer match.
 */
public final class NotificationSettingViewModel_HiltModules {
  private NotificationSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingViewModel")
    public abstract ViewModel binds(NotificationSettingViewModel vm);
  }
}
