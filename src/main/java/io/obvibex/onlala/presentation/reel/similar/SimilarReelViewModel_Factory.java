/*
 * Builds SimilarReelViewModel from a ReelSeriesUseCase. create() wraps the provider, and get()
 * reads one use case from it on each call and passes it to newInstance(). newInstance() calls the
 * constructor directly and can also be used with a ready use case.
 */
package io.obvibex.onlala.presentation.reel.similar;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase;

import javax.inject.Provider;

public final class SimilarReelViewModel_Factory implements Factory<SimilarReelViewModel> {
  private final Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider;

  public SimilarReelViewModel_Factory(Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider) {
    this.reelSeriesUseCaseProvider = reelSeriesUseCaseProvider;
  }

  @Override
  public SimilarReelViewModel get() {
    return newInstance(reelSeriesUseCaseProvider.get());
  }

  public static SimilarReelViewModel_Factory create(
      Provider<ReelSeriesUseCase> reelSeriesUseCaseProvider) {
    return new SimilarReelViewModel_Factory(reelSeriesUseCaseProvider);
  }

  public static SimilarReelViewModel newInstance(ReelSeriesUseCase reelSeriesUseCase) {
    return new SimilarReelViewModel(reelSeriesUseCase);
  }
}
