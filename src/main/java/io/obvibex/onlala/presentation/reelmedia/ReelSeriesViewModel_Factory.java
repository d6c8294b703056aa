/*
 * Builds ReelSeriesViewModel objects from eight providers, one for each constructor argument. The
 * constructor and create only store the providers; no dependency is resolved until get runs. get
 * calls every provider once in a fixed order and passes the results to newInstance. newInstance is
 * the only place that calls the view model's constructor, so its argument order must match that
 * constructor.
 */
package io.obvibex.onlala.presentation.reelmedia;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.RewardRepository;
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesFactUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase;

import javax.inject.Provider;

public final class ReelSeriesViewModel_Factory implements Factory<ReelSeriesViewModel> {
  /**
   * There is one provider per constructor parameter; each is final and set once, and no other
   * state is kept, so one factory can serve many get calls.
   */
  private final Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider;

  private final Provider<ReelSeriesLicenseUseCase> reelSeriesLicenseUseCaseProvider;

  private final Provider<ReelSeriesInteractiveUseCase> reelSeriesInteractiveUseCaseProvider;

  private final Provider<ReelSeriesFactUseCase> reelSeriesFactUseCaseProvider;

  private final Provider<ReelSeriesDetailSharingUseCase> dataSharingUseCaseProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<ItemRemindUseCase> remindUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Keeps the providers as given with no null check, so a null provider fails only later, when get
   * calls it.
   */
  public ReelSeriesViewModel_Factory(Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider,
      Provider<ReelSeriesLicenseUseCase> reelSeriesLicenseUseCaseProvider,
      Provider<ReelSeriesInteractiveUseCase> reelSeriesInteractiveUseCaseProvider,
      Provider<ReelSeriesFactUseCase> reelSeriesFactUseCaseProvider,
      Provider<ReelSeriesDetailSharingUseCase> dataSharingUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<ItemRemindUseCase> remindUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.reelSeriesUseCaseProvider = reelSeriesUseCaseProvider;
    this.reelSeriesLicenseUseCaseProvider = reelSeriesLicenseUseCaseProvider;
    this.reelSeriesInteractiveUseCaseProvider = reelSeriesInteractiveUseCaseProvider;
    this.reelSeriesFactUseCaseProvider = reelSeriesFactUseCaseProvider;
    this.dataSharingUseCaseProvider = dataSharingUseCaseProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.remindUseCaseProvider = remindUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ReelSeriesViewModel get() {
    // Each call yields a new view model because newInstance always runs the constructor; the
    // dependencies inside it are new or shared according to each provider's own scoping. Providers
    // are queried left to right: use case, license, interactive, fact, sharing, reward repository,
    // remind, preferences.
    return newInstance(reelSeriesUseCaseProvider.get(), reelSeriesLicenseUseCaseProvider.get(), reelSeriesInteractiveUseCaseProvider.get(), reelSeriesFactUseCaseProvider.get(), dataSharingUseCaseProvider.get(), rewardRepositoryProvider.get(), remindUseCaseProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * Static route to the constructor, so callers can obtain a factory from the same eight providers
   * without calling new.
   */
  public static ReelSeriesViewModel_Factory create(
      Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider,
      Provider<ReelSeriesLicenseUseCase> reelSeriesLicenseUseCaseProvider,
      Provider<ReelSeriesInteractiveUseCase> reelSeriesInteractiveUseCaseProvider,
      Provider<ReelSeriesFactUseCase> reelSeriesFactUseCaseProvider,
      Provider<ReelSeriesDetailSharingUseCase> dataSharingUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<ItemRemindUseCase> remindUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ReelSeriesViewModel_Factory(reelSeriesUseCaseProvider, reelSeriesLicenseUseCaseProvider, reelSeriesInteractiveUseCaseProvider, reelSeriesFactUseCaseProvider, dataSharingUseCaseProvider, rewardRepositoryProvider, remindUseCaseProvider, preferencesRepositoryProvider);
  }

  /**
   * Accepts already-resolved dependencies, so a caller that holds instances rather than providers
   * can build the view model directly. The sharing use case is fifth, and the reward repository
   * sits between it and the remind use case.
   */
  public static ReelSeriesViewModel newInstance(ReelSeriesUseCase rsuc,
      ReelSeriesLicenseUseCase rsluc, ReelSeriesInteractiveUseCase rsiuc,
      ReelSeriesFactUseCase rsfuc, ReelSeriesDetailSharingUseCase rsdsuc,
      RewardRepository rewardRepository, ItemRemindUseCase iruc,
      PreferencesRepository preferencesRepository) {
    return new ReelSeriesViewModel(rsuc, rsluc, rsiuc, rsfuc, rsdsuc, rewardRepository, iruc, preferencesRepository);
  }
}
