/*
 * Builds NotificationSettingViewModel instances for Dagger. create only stores the two providers,
 * so nothing is resolved until get runs. Each get pulls a value from both providers and passes
 * them to newInstance, which calls the view model constructor directly.
 */
package io.obvibex.onlala.presentation.app_setting.notification_setting;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.helper.OnAppNotificationManager;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class NotificationSettingViewModel_Factory implements Factory<NotificationSettingViewModel> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<OnAppNotificationManager> onAppNotificationManagerProvider;

  public NotificationSettingViewModel_Factory(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.onAppNotificationManagerProvider = onAppNotificationManagerProvider;
  }

  @Override
  public NotificationSettingViewModel get() {
    // Providers are read in constructor parameter order, preferences first and then the
    // notification manager, on every call.
    return newInstance(preferencesProvider.get(), onAppNotificationManagerProvider.get());
  }

  public static NotificationSettingViewModel_Factory create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider) {
    return new NotificationSettingViewModel_Factory(preferencesProvider, onAppNotificationManagerProvider);
  }

  /**
   * Lets callers build the view model without providers when both dependencies are already at
   * hand.
   */
  public static NotificationSettingViewModel newInstance(PreferencesRepository preferences,
      OnAppNotificationManager onAppNotificationManager) {
    return new NotificationSettingViewModel(preferences, onAppNotificationManager);
  }
}
