/*
 * Builds RewardedAdManager instances for Dagger. Each get() call takes a FragmentActivity from the
 * supplied provider and passes it to the constructor.
 */
package io.obvibex.onlala.presentation.rewards;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardedAdManager_Factory implements Factory<RewardedAdManager> {
  private final Provider<FragmentActivity> activityProvider;

  public RewardedAdManager_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RewardedAdManager get() {
    // Every call queries the provider again and creates a new manager, since nothing is cached
    // here.
    return newInstance(activityProvider.get());
  }

  public static RewardedAdManager_Factory create(Provider<FragmentActivity> activityProvider) {
    return new RewardedAdManager_Factory(activityProvider);
  }

  public static RewardedAdManager newInstance(FragmentActivity activity) {
    return new RewardedAdManager(activity);
  }
}
