/*
 * Builds LayoutTallSpotlightViewModelFactory objects for Dagger from two dependencies, an
 * ItemRepository and a ReelSeriesLicenseUseCase. get() pulls one value from each stored provider
 * and passes both to newInstance, which calls the constructor with the repository first. create()
 * takes the providers in the same order and wraps them in a new factory.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ItemRepository;
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LayoutTallSpotlightViewModelFactory_Factory implements Factory<LayoutTallSpotlightViewModelFactory> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  // Kept beside the repository provider so that each get() call reads both dependencies.
  private final Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider;

  public LayoutTallSpotlightViewModelFactory_Factory(
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.licenseUseCaseProvider = licenseUseCaseProvider;
  }

  @Override
  public LayoutTallSpotlightViewModelFactory get() {
    // Both types are distinct, so swapping the arguments would not compile, but the repository is
    // read first, and a failing repository provider stops the license use case from being
    // requested.
    return newInstance(itemRepositoryProvider.get(), licenseUseCaseProvider.get());
  }

  public static LayoutTallSpotlightViewModelFactory_Factory create(
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider) {
    return new LayoutTallSpotlightViewModelFactory_Factory(itemRepositoryProvider, licenseUseCaseProvider);
  }

  public static LayoutTallSpotlightViewModelFactory newInstance(ItemRepository itemRepository,
      ReelSeriesLicenseUseCase licenseUseCase) {
    return new LayoutTallSpotlightViewModelFactory(itemRepository, licenseUseCase);
  }
}
