/*
 * Builds HomeViewModel instances for Dagger. create only stores the menu, item and fact repository
 * providers. Each get pulls one value from each provider and passes all three to newInstance,
 * which calls the view model constructor directly.
 */
package io.obvibex.onlala.presentation.home;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.ItemRepository;
import io.obvibex.onlala.domain.repositories.MenuRepository;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<FactRepository> factRepositoryProvider;

  public HomeViewModel_Factory(Provider<MenuRepository> menuRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider) {
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.factRepositoryProvider = factRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are read in the constructor's parameter order: menu, item, then fact repository.
    return newInstance(menuRepositoryProvider.get(), itemRepositoryProvider.get(), factRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<MenuRepository> menuRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider) {
    return new HomeViewModel_Factory(menuRepositoryProvider, itemRepositoryProvider, factRepositoryProvider);
  }

  /**
   * Builds the view model straight from three repositories, with no providers involved.
   */
  public static HomeViewModel newInstance(MenuRepository menuRepository,
      ItemRepository itemRepository, FactRepository factRepository) {
    return new HomeViewModel(menuRepository, itemRepository, factRepository);
  }
}
