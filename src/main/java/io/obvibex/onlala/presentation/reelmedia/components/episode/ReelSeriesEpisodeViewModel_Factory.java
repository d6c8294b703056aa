/*
 * Builds ReelSeriesEpisodeViewModel objects from five stored providers. get resolves each provider
 * once per call, in constructor order, and passes the values to newInstance. newInstance is the
 * only place that invokes the constructor. Nothing is resolved when the factory is created.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.RewardRepository;
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase;

import javax.inject.Provider;

public final class ReelSeriesEpisodeViewModel_Factory implements Factory<ReelSeriesEpisodeViewModel> {
  private final Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider;

  private final Provider<ItemRemindUseCase> remindUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Unlike ReelSeriesViewModel, this constructor takes the sharing use case fourth and the reward
   * repository last, so the orders must not be copied between the two factories.
   */
  private final Provider<ReelSeriesDetailSharingUseCase> sharingUseCaseProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  public ReelSeriesEpisodeViewModel_Factory(
      Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider,
      Provider<ItemRemindUseCase> remindUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ReelSeriesDetailSharingUseCase> sharingUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.reelSeriesUseCaseProvider = reelSeriesUseCaseProvider;
    this.remindUseCaseProvider = remindUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.sharingUseCaseProvider = sharingUseCaseProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public ReelSeriesEpisodeViewModel get() {
    // Every call produces a new view model; providers are queried in this order: use case, remind,
    // preferences, sharing, reward.
    return newInstance(reelSeriesUseCaseProvider.get(), remindUseCaseProvider.get(), preferencesRepositoryProvider.get(), sharingUseCaseProvider.get(), rewardRepositoryProvider.get());
  }

  public static ReelSeriesEpisodeViewModel_Factory create(
      Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider,
      Provider<ItemRemindUseCase> remindUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ReelSeriesDetailSharingUseCase> sharingUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    // Only stores the providers, so creating a factory resolves no dependencies.
    return new ReelSeriesEpisodeViewModel_Factory(reelSeriesUseCaseProvider, remindUseCaseProvider, preferencesRepositoryProvider, sharingUseCaseProvider, rewardRepositoryProvider);
  }

  public static ReelSeriesEpisodeViewModel newInstance(ReelSeriesUseCase rsuc,
      ItemRemindUseCase iruc, PreferencesRepository preferencesRepository,
      ReelSeriesDetailSharingUseCase rsdsuc, RewardRepository rewardRepository) {
    // Takes resolved dependencies, for callers that already hold instances instead of providers.
    return new ReelSeriesEpisodeViewModel(rsuc, iruc, preferencesRepository, rsdsuc, rewardRepository);
  }
}
