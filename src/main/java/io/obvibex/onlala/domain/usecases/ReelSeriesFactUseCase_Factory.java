/*
 * Supplies ReelSeriesFactUseCase objects from a stored FactRepository provider; each get() call
 * reads the provider and passes its value to newInstance, which constructs a new
 * ReelSeriesFactUseCase.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;

import javax.inject.Provider;

public final class ReelSeriesFactUseCase_Factory implements Factory<ReelSeriesFactUseCase> {
  private final Provider<FactRepository> factRepositoryProvider;

  public ReelSeriesFactUseCase_Factory(Provider<FactRepository> factRepositoryProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
  }

  @Override
  public ReelSeriesFactUseCase get() {
    return newInstance(factRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the provider is not called until get() runs.
   */
  public static ReelSeriesFactUseCase_Factory create(
      Provider<FactRepository> factRepositoryProvider) {
    return new ReelSeriesFactUseCase_Factory(factRepositoryProvider);
  }

  public static ReelSeriesFactUseCase newInstance(FactRepository factRepository) {
    return new ReelSeriesFactUseCase(factRepository);
  }
}
