/*
 * Supplies ChannelUseCase objects from two stored providers, one for TVCabRepository and one for
 * FactRepository. Each get() call asks both providers for a value, TVCabRepository first because
 * Java evaluates arguments left to right, and hands them to newInstance, which constructs a fresh
 * ChannelUseCase every time.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.TVCabRepository;

import javax.inject.Provider;

public final class ChannelUseCase_Factory implements Factory<ChannelUseCase> {
  private final Provider<TVCabRepository> tvCabRepositoryProvider;

  private final Provider<FactRepository> factRepositoryProvider;

  public ChannelUseCase_Factory(Provider<TVCabRepository> tvCabRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider) {
    this.tvCabRepositoryProvider = tvCabRepositoryProvider;
    this.factRepositoryProvider = factRepositoryProvider;
  }

  @Override
  public ChannelUseCase get() {
    return newInstance(tvCabRepositoryProvider.get(), factRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are kept, not called.
   */
  public static ChannelUseCase_Factory create(Provider<TVCabRepository> tvCabRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider) {
    return new ChannelUseCase_Factory(tvCabRepositoryProvider, factRepositoryProvider);
  }

  /**
   * Lets callers build the use case directly when both repositories are already at hand.
   */
  public static ChannelUseCase newInstance(TVCabRepository tvCabRepository,
      FactRepository factRepository) {
    return new ChannelUseCase(tvCabRepository, factRepository);
  }
}
