/*
 * Builds OnAppNotificationManager objects for Dagger's Factory interface from two providers, one
 * for the Android Context and one for ProfileRepository. create only stores the providers. get
 * pulls one value from each and hands them to newInstance, which calls the constructor directly.
 */
package io.obvibex.onlala.domain.helper;

import android.content.Context;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ProfileRepository;

import javax.inject.Provider;

public final class OnAppNotificationManager_Factory implements Factory<OnAppNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public OnAppNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public OnAppNotificationManager get() {
    // Java evaluates arguments left to right, so on every call the Context provider is asked
    // before the ProfileRepository provider.
    return newInstance(contextProvider.get(), profileRepositoryProvider.get());
  }

  public static OnAppNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new OnAppNotificationManager_Factory(contextProvider, profileRepositoryProvider);
  }

  public static OnAppNotificationManager newInstance(Context context,
      ProfileRepository profileRepository) {
    return new OnAppNotificationManager(context, profileRepository);
  }
}
