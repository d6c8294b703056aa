/*
 * Builds EpisodePageViewModel instances for Dagger: the factory holds two providers, and each
 * get() call pulls a use case from each provider and passes both to the constructor through
 * newInstance.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode.page;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase;

import javax.inject.Provider;

public final class EpisodePageViewModel_Factory implements Factory<EpisodePageViewModel> {
  private final Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider;

  private final Provider<ReelSeriesDetailSharingUseCase> sharingUseCaseProvider;

  public EpisodePageViewModel_Factory(Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider,
      Provider<ReelSeriesDetailSharingUseCase> sharingUseCaseProvider) {
    this.reelSeriesUseCaseProvider = reelSeriesUseCaseProvider;
    this.sharingUseCaseProvider = sharingUseCaseProvider;
  }

  /**
   * Whether the use cases are new or shared depends on how their providers are scoped, but the
   * view model itself is a new object on every call.
   */
  @Override
  public EpisodePageViewModel get() {
    return newInstance(reelSeriesUseCaseProvider.get(), sharingUseCaseProvider.get());
  }

  public static EpisodePageViewModel_Factory create(
      Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider,
      Provider<ReelSeriesDetailSharingUseCase> sharingUseCaseProvider) {
    return new EpisodePageViewModel_Factory(reelSeriesUseCaseProvider, sharingUseCaseProvider);
  }

  /**
   * Static entry point that builds the view model from objects the caller already has, bypassing
   * the providers.
   */
  public static EpisodePageViewModel newInstance(ReelSeriesUseCase reelSeriesUseCase,
      ReelSeriesDetailSharingUseCase sharingUseCase) {
    return new EpisodePageViewModel(reelSeriesUseCase, sharingUseCase);
  }
}
