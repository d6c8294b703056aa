/*
 * Fills a MainActivity's injected fields from two providers: each injectMembers call pulls one
 * AuthRepository and one OnAppNotificationManager and writes them in, the first through the base
 * activity's injector and the second directly into the activity's package-visible field.
 */
package io.obvibex.onlala.presentation.main;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.helper.OnAppNotificationManager;
import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<OnAppNotificationManager> onAppNotificationManagerProvider;

  public MainActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.onAppNotificationManagerProvider = onAppNotificationManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider) {
    return new MainActivity_MembersInjector(authRepositoryProvider, onAppNotificationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The repository field belongs to the base class, so it is set through
    // BaseActivity_MembersInjector, and this happens before the notification manager is set.
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    injectOnAppNotificationManager(instance, onAppNotificationManagerProvider.get());
  }

  /**
   * Static so a caller can assign the field directly, without building an injector.
   */
  public static void injectOnAppNotificationManager(MainActivity instance,
      OnAppNotificationManager onAppNotificationManager) {
    instance.onAppNotificationManager = onAppNotificationManager;
  }
}
