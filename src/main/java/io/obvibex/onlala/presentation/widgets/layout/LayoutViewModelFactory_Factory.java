/*
 * Builds LayoutViewModelFactory objects for Dagger from three dependencies: an ItemRepository, an
 * ItemRemindUseCase and a PreferencesRepository. The constructor stores one provider for each
 * dependency. On each call, get resolves all three providers and passes the results to
 * newInstance. The static create method does the same as the constructor. newInstance also lets a
 * caller build the object from instances it already holds, without any providers.
 */
package io.obvibex.onlala.presentation.widgets.layout;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ItemRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase;

import javax.inject.Provider;

public final class LayoutViewModelFactory_Factory implements Factory<LayoutViewModelFactory> {
  /**
   * These fields hold providers rather than values, so each dependency is resolved when get runs,
   * not when this factory is built.
   */
  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<ItemRemindUseCase> itemRemindUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public LayoutViewModelFactory_Factory(Provider<ItemRepository> itemRepositoryProvider,
      Provider<ItemRemindUseCase> itemRemindUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.itemRemindUseCaseProvider = itemRemindUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public LayoutViewModelFactory get() {
    // Java evaluates the arguments left to right, in the order the constructor's parameters
    // expect. Each call returns a new object.
    return newInstance(itemRepositoryProvider.get(), itemRemindUseCaseProvider.get(), preferencesRepositoryProvider.get());
  }

  public static LayoutViewModelFactory_Factory create(
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<ItemRemindUseCase> itemRemindUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new LayoutViewModelFactory_Factory(itemRepositoryProvider, itemRemindUseCaseProvider, preferencesRepositoryProvider);
  }

  /**
   * If two of these dependencies are passed in the wrong order, compilation fails, because each
   * parameter has its own type.
   */
  public static LayoutViewModelFactory newInstance(ItemRepository itemRepository,
      ItemRemindUseCase itemRemindUseCase, PreferencesRepository preferencesRepository) {
    return new LayoutViewModelFactory(itemRepository, itemRemindUseCase, preferencesRepository);
  }
}
