/*
 * Supplies UnlockReelEpisodeUseCase objects from a stored ReelRepository provider; each get() call
 * reads the provider and passes its value to newInstance, which constructs a new
 * UnlockReelEpisodeUseCase.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ReelRepository;

import javax.inject.Provider;

public final class UnlockReelEpisodeUseCase_Factory implements Factory<UnlockReelEpisodeUseCase> {
  private final Provider<ReelRepository> reelRepositoryProvider;

  public UnlockReelEpisodeUseCase_Factory(Provider<ReelRepository> reelRepositoryProvider) {
    this.reelRepositoryProvider = reelRepositoryProvider;
  }

  @Override
  public UnlockReelEpisodeUseCase get() {
    return newInstance(reelRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; an instance of this factory can also serve as the
   * UnlockReelEpisodeUseCase provider for ReelSeriesUseCase_Factory.
   */
  public static UnlockReelEpisodeUseCase_Factory create(
      Provider<ReelRepository> reelRepositoryProvider) {
    return new UnlockReelEpisodeUseCase_Factory(reelRepositoryProvider);
  }

  public static UnlockReelEpisodeUseCase newInstance(ReelRepository reelRepository) {
    return new UnlockReelEpisodeUseCase(reelRepository);
  }
}
