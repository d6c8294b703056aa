/*
 * Supplies ItemRemindUseCase objects: a stored FactRepository provider is read on every get() call
 * and its value is passed to newInstance, which constructs a new use case each time.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;

import javax.inject.Provider;

public final class ItemRemindUseCase_Factory implements Factory<ItemRemindUseCase> {
  private final Provider<FactRepository> factRepositoryProvider;

  public ItemRemindUseCase_Factory(Provider<FactRepository> factRepositoryProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
  }

  @Override
  public ItemRemindUseCase get() {
    return newInstance(factRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the provider is only stored.
   */
  public static ItemRemindUseCase_Factory create(Provider<FactRepository> factRepositoryProvider) {
    return new ItemRemindUseCase_Factory(factRepositoryProvider);
  }

  public static ItemRemindUseCase newInstance(FactRepository factRepository) {
    return new ItemRemindUseCase(factRepository);
  }
}
