/*
 * Builds LayoutHighlightTallViewModel objects from a FactRepository provider and an ItemRepository
 * provider. The providers are stored at construction, and nothing is requested until get runs.
 * Each get draws one repository from each provider and hands them to newInstance, so repeated
 * calls produce a new view model each time.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.ItemRepository;

import javax.inject.Provider;

public final class LayoutHighlightTallViewModel_Factory implements Factory<LayoutHighlightTallViewModel> {
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  public LayoutHighlightTallViewModel_Factory(Provider<FactRepository> factRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public LayoutHighlightTallViewModel get() {
    // Whether the two repositories are new or shared across calls depends on how their providers
    // are scoped.
    return newInstance(factRepositoryProvider.get(), itemRepositoryProvider.get());
  }

  public static LayoutHighlightTallViewModel_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    return new LayoutHighlightTallViewModel_Factory(factRepositoryProvider, itemRepositoryProvider);
  }

  public static LayoutHighlightTallViewModel newInstance(FactRepository factRepository,
      ItemRepository itemRepository) {
    return new LayoutHighlightTallViewModel(factRepository, itemRepository);
  }
}
