/*
 * Builds SimilarItemViewModel objects for Dagger from an ItemRepository. get() reads the
 * repository from the stored provider and hands it to newInstance, which calls the view model's
 * constructor. create() wraps a provider in a new factory.
 */
package io.obvibex.onlala.presentation.widgets.layout.similar;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ItemRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimilarItemViewModel_Factory implements Factory<SimilarItemViewModel> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  public SimilarItemViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public SimilarItemViewModel get() {
    return newInstance(itemRepositoryProvider.get());
  }

  public static SimilarItemViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider) {
    return new SimilarItemViewModel_Factory(itemRepositoryProvider);
  }

  public static SimilarItemViewModel newInstance(ItemRepository itemRepository) {
    return new SimilarItemViewModel(itemRepository);
  }
}
