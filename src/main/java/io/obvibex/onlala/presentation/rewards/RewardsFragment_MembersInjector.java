/*
 * Fills the three injected fields of a RewardsFragment from providers held since construction: the
 * rewarded-ad manager, the preferences repository and the auth repository. injectMembers fetches
 * one value from each provider and hands it to a static setter. That setter writes the matching
 * fragment field directly, so those fields must be visible within this package.
 */
package io.obvibex.onlala.presentation.rewards;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class RewardsFragment_MembersInjector implements MembersInjector<RewardsFragment> {
  private final Provider<RewardedAdManager> rewardedAdManagerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RewardsFragment_MembersInjector(Provider<RewardedAdManager> rewardedAdManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.rewardedAdManagerProvider = rewardedAdManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<RewardsFragment> create(
      Provider<RewardedAdManager> rewardedAdManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RewardsFragment_MembersInjector(rewardedAdManagerProvider, preferencesRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Fields are set in a fixed order: ad manager, then preferences, then auth. Each provider is
   * queried once per call, so injecting the same fragment twice may assign different objects.
   */
  @Override
  public void injectMembers(RewardsFragment instance) {
    injectRewardedAdManager(instance, rewardedAdManagerProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  /**
   * The static setters let a caller assign a single field without holding any providers.
   */
  public static void injectRewardedAdManager(RewardsFragment instance,
      RewardedAdManager rewardedAdManager) {
    instance.rewardedAdManager = rewardedAdManager;
  }

  public static void injectPreferencesRepository(RewardsFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectAuthRepository(RewardsFragment instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
