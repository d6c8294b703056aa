/*
 * Supplies ReelSeriesInteractiveUseCase objects from three stored providers:
 * InteractiveRepository, FactRepository and UserCollectionRepository. Each get() call reads the
 * three providers in that order, since Java evaluates arguments left to right, and passes the
 * values to newInstance, which constructs a new ReelSeriesInteractiveUseCase every time. The
 * providers are only read inside get(), so none of the repositories is created until the first use
 * case is requested.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.InteractiveRepository;
import io.obvibex.onlala.domain.repositories.UserCollectionRepository;

import javax.inject.Provider;

public final class ReelSeriesInteractiveUseCase_Factory implements Factory<ReelSeriesInteractiveUseCase> {
  private final Provider<InteractiveRepository> interactiveRepositoryProvider;

  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<UserCollectionRepository> userCollectionRepositoryProvider;

  public ReelSeriesInteractiveUseCase_Factory(
      Provider<InteractiveRepository> interactiveRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider,
      Provider<UserCollectionRepository> userCollectionRepositoryProvider) {
    this.interactiveRepositoryProvider = interactiveRepositoryProvider;
    this.factRepositoryProvider = factRepositoryProvider;
    this.userCollectionRepositoryProvider = userCollectionRepositoryProvider;
  }

  @Override
  public ReelSeriesInteractiveUseCase get() {
    // A provider that throws here stops construction, and the providers after it in the argument
    // list are not read.
    return newInstance(interactiveRepositoryProvider.get(), factRepositoryProvider.get(), userCollectionRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the three providers must be given in the same order the
   * constructor and newInstance expect.
   */
  public static ReelSeriesInteractiveUseCase_Factory create(
      Provider<InteractiveRepository> interactiveRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider,
      Provider<UserCollectionRepository> userCollectionRepositoryProvider) {
    return new ReelSeriesInteractiveUseCase_Factory(interactiveRepositoryProvider, factRepositoryProvider, userCollectionRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready repositories, bypassing the providers.
   */
  public static ReelSeriesInteractiveUseCase newInstance(
      InteractiveRepository interactiveRepository, FactRepository factRepository,
      UserCollectionRepository userCollectionRepository) {
    return new ReelSeriesInteractiveUseCase(interactiveRepository, factRepository, userCollectionRepository);
  }
}
