/*
 * Fills OnAppMessagingService's notification-manager field on an instance that already exists,
 * rather than through its constructor. The provider is kept from construction onward; each
 * injectMembers call asks it for a value and hands that to the static setter, which other code can
 * also call with its own manager.
 */
package io.obvibex.onlala.service;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.helper.OnAppNotificationManager;

import javax.inject.Provider;

public final class OnAppMessagingService_MembersInjector implements MembersInjector<OnAppMessagingService> {
  private final Provider<OnAppNotificationManager> onAppNotificationManagerProvider;

  public OnAppMessagingService_MembersInjector(
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider) {
    this.onAppNotificationManagerProvider = onAppNotificationManagerProvider;
  }

  public static MembersInjector<OnAppMessagingService> create(
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider) {
    return new OnAppMessagingService_MembersInjector(onAppNotificationManagerProvider);
  }

  @Override
  public void injectMembers(OnAppMessagingService instance) {
    injectOnAppNotificationManager(instance, onAppNotificationManagerProvider.get());
  }

  public static void injectOnAppNotificationManager(OnAppMessagingService instance,
      OnAppNotificationManager onAppNotificationManager) {
    // A plain field write, so the field must be reachable from this package.
    instance.onAppNotificationManager = onAppNotificationManager;
  }
}
