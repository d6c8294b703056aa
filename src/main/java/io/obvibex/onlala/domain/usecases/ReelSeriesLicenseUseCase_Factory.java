/*
 * Supplies ReelSeriesLicenseUseCase objects from a stored ReelRepository provider. Each get() call
 * reads the provider and passes its value to newInstance, which constructs a new
 * ReelSeriesLicenseUseCase.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ReelRepository;

import javax.inject.Provider;

public final class ReelSeriesLicenseUseCase_Factory implements Factory<ReelSeriesLicenseUseCase> {
  private final Provider<ReelRepository> reelRepositoryProvider;

  public ReelSeriesLicenseUseCase_Factory(Provider<ReelRepository> reelRepositoryProvider) {
    this.reelRepositoryProvider = reelRepositoryProvider;
  }

  @Override
  public ReelSeriesLicenseUseCase get() {
    return newInstance(reelRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the provider is stored and not called.
   */
  public static ReelSeriesLicenseUseCase_Factory create(
      Provider<ReelRepository> reelRepositoryProvider) {
    return new ReelSeriesLicenseUseCase_Factory(reelRepositoryProvider);
  }

  /**
   * Can be used directly when a ReelRepository is already available.
   */
  public static ReelSeriesLicenseUseCase newInstance(ReelRepository reelRepository) {
    return new ReelSeriesLicenseUseCase(reelRepository);
  }
}
