/*
 * Supplies SendTimeWatchedUseCase objects from a stored FactRepository provider; each get() call
 * reads the provider and passes its value to newInstance, which constructs a new
 * SendTimeWatchedUseCase.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;

import javax.inject.Provider;

public final class SendTimeWatchedUseCase_Factory implements Factory<SendTimeWatchedUseCase> {
  private final Provider<FactRepository> factRepositoryProvider;

  public SendTimeWatchedUseCase_Factory(Provider<FactRepository> factRepositoryProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
  }

  @Override
  public SendTimeWatchedUseCase get() {
    return newInstance(factRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the provider is kept and not called here.
   */
  public static SendTimeWatchedUseCase_Factory create(
      Provider<FactRepository> factRepositoryProvider) {
    return new SendTimeWatchedUseCase_Factory(factRepositoryProvider);
  }

  public static SendTimeWatchedUseCase newInstance(FactRepository factRepository) {
    return new SendTimeWatchedUseCase(factRepository);
  }
}
