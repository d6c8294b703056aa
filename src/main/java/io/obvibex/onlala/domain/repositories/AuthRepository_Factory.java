/*
 * Supplies AuthRepository objects to Dagger through the Factory interface and keeps one Provider
 * per constructor argument: the AA service, the profile and preferences repositories, the
 * notification manager, the recommendation service, two reel use cases and the reward repository.
 * create stores the eight providers. get resolves them all and forwards the values to newInstance,
 * the only place in this class that calls the constructor. OnAppNotificationManager_Factory also
 * takes a ProfileRepository provider, so when both factories are wired together, a profile
 * repository is needed along two routes.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.AAService;
import com.obvibex.io.onappdata.services.RecommendationService;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.helper.OnAppNotificationManager;
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase;
import io.obvibex.onlala.domain.usecases.UnlockReelEpisodeUseCase;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AAService> aaServiceProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<OnAppNotificationManager> onAppNotificationManagerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RecommendationService> recommendationServiceProvider;

  private final Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider;

  private final Provider<UnlockReelEpisodeUseCase> unlockReelEpisodeUseCaseProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs. The
   * parameter order matches both create and the argument order used in get.
   */
  public AuthRepository_Factory(Provider<AAService> aaServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider,
      Provider<UnlockReelEpisodeUseCase> unlockReelEpisodeUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.aaServiceProvider = aaServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.onAppNotificationManagerProvider = onAppNotificationManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.recommendationServiceProvider = recommendationServiceProvider;
    this.licenseUseCaseProvider = licenseUseCaseProvider;
    this.unlockReelEpisodeUseCaseProvider = unlockReelEpisodeUseCaseProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public AuthRepository get() {
    // Asks each of the eight providers once per call, left to right in constructor order. An
    // exception from an early provider stops the later ones from being asked. Every call builds a
    // new AuthRepository. Whether its inputs are shared between calls depends only on what the
    // providers return.
    return newInstance(aaServiceProvider.get(), profileRepositoryProvider.get(), onAppNotificationManagerProvider.get(), preferencesRepositoryProvider.get(), recommendationServiceProvider.get(), licenseUseCaseProvider.get(), unlockReelEpisodeUseCaseProvider.get(), rewardRepositoryProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor, so it gives a factory without
   * resolving any dependency.
   */
  public static AuthRepository_Factory create(Provider<AAService> aaServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OnAppNotificationManager> onAppNotificationManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider,
      Provider<UnlockReelEpisodeUseCase> unlockReelEpisodeUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new AuthRepository_Factory(aaServiceProvider, profileRepositoryProvider, onAppNotificationManagerProvider, preferencesRepositoryProvider, recommendationServiceProvider, licenseUseCaseProvider, unlockReelEpisodeUseCaseProvider, rewardRepositoryProvider);
  }

  /**
   * Builds an AuthRepository from values that are already resolved, bypassing the providers. The
   * arguments follow the AuthRepository constructor order exactly.
   */
  public static AuthRepository newInstance(AAService aaService,
      ProfileRepository profileRepository, OnAppNotificationManager onAppNotificationManager,
      PreferencesRepository preferencesRepository, RecommendationService recommendationService,
      ReelSeriesLicenseUseCase licenseUseCase, UnlockReelEpisodeUseCase unlockReelEpisodeUseCase,
      RewardRepository rewardRepository) {
    return new AuthRepository(aaService, profileRepository, onAppNotificationManager, preferencesRepository, recommendationService, licenseUseCase, unlockReelEpisodeUseCase, rewardRepository);
  }
}
