/*
 * Builds UnlockEpisodeViewModel for Dagger from two repository providers: the constructor stores
 * them, and each get() call fetches one reward repository and one preferences repository and hands
 * both to the constructor through newInstance.
 */
package io.obvibex.onlala.presentation.reelmedia.components.unlock;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class UnlockEpisodeViewModel_Factory implements Factory<UnlockEpisodeViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public UnlockEpisodeViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * A new view model is created on every call, while whether each repository instance is shared
   * comes from the providers' own scoping.
   */
  @Override
  public UnlockEpisodeViewModel get() {
    return newInstance(rewardRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static UnlockEpisodeViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new UnlockEpisodeViewModel_Factory(rewardRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Static path for constructing the view model directly from repositories the caller supplies,
   * without going through providers.
   */
  public static UnlockEpisodeViewModel newInstance(RewardRepository rewardRepository,
      PreferencesRepository preferencesRepository) {
    return new UnlockEpisodeViewModel(rewardRepository, preferencesRepository);
  }
}
