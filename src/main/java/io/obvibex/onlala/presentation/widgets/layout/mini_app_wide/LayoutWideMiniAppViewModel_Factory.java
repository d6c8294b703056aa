/*
 * Builds LayoutWideMiniAppViewModel objects from one ItemRepository provider. Nothing is fetched
 * until get runs; each call then takes a repository from the provider and passes it to
 * newInstance, which constructs a new view model.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ItemRepository;

import javax.inject.Provider;

public final class LayoutWideMiniAppViewModel_Factory implements Factory<LayoutWideMiniAppViewModel> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  public LayoutWideMiniAppViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public LayoutWideMiniAppViewModel get() {
    return newInstance(itemRepositoryProvider.get());
  }

  public static LayoutWideMiniAppViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider) {
    return new LayoutWideMiniAppViewModel_Factory(itemRepositoryProvider);
  }

  /**
   * Can be called on its own with an existing ItemRepository, skipping the provider.
   */
  public static LayoutWideMiniAppViewModel newInstance(ItemRepository itemRepository) {
    return new LayoutWideMiniAppViewModel(itemRepository);
  }
}
