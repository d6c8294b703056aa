/*
 * Builds LayoutHighlightTallViewModelFactory objects from two providers, one for FactRepository
 * and one for ItemRepository. create and the constructor only store the providers and fetch
 * nothing. Each get call asks the fact provider and then the item provider for an instance and
 * passes both to newInstance, which runs the constructor. newInstance can also be called directly
 * when the repositories are already at hand.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.ItemRepository;

import javax.inject.Provider;

public final class LayoutHighlightTallViewModelFactory_Factory implements Factory<LayoutHighlightTallViewModelFactory> {
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  public LayoutHighlightTallViewModelFactory_Factory(
      Provider<FactRepository> factRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public LayoutHighlightTallViewModelFactory get() {
    // Arguments follow the constructor's order, fact repository first; swapping providers would
    // not compile since the types differ.
    return newInstance(factRepositoryProvider.get(), itemRepositoryProvider.get());
  }

  public static LayoutHighlightTallViewModelFactory_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    return new LayoutHighlightTallViewModelFactory_Factory(factRepositoryProvider, itemRepositoryProvider);
  }

  public static LayoutHighlightTallViewModelFactory newInstance(FactRepository factRepository,
      ItemRepository itemRepository) {
    return new LayoutHighlightTallViewModelFactory(factRepository, itemRepository);
  }
}
