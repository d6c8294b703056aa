/*
 * Builds LayoutMiniAppViewModel objects from a single ItemRepository provider. The constructor
 * only stores the provider; each get fetches one repository and passes it to newInstance, which
 * calls the view model's constructor, giving a new view model per call.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ItemRepository;

import javax.inject.Provider;

public final class LayoutMiniAppViewModel_Factory implements Factory<LayoutMiniAppViewModel> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  public LayoutMiniAppViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public LayoutMiniAppViewModel get() {
    return newInstance(itemRepositoryProvider.get());
  }

  public static LayoutMiniAppViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider) {
    return new LayoutMiniAppViewModel_Factory(itemRepositoryProvider);
  }

  /**
   * Usable without a provider when an ItemRepository is already available.
   */
  public static LayoutMiniAppViewModel newInstance(ItemRepository itemRepository) {
    return new LayoutMiniAppViewModel(itemRepository);
  }
}
