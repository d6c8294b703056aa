/*
 * Builds LayoutTallSpotlightViewModel objects for Dagger from an ItemRepository and a
 * ReelSeriesLicenseUseCase. get() takes one value from each stored provider and passes both to
 * newInstance, which calls the view model's constructor with the repository first. create()
 * accepts the two providers in that same order and wraps them in a new factory.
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
public final class LayoutTallSpotlightViewModel_Factory implements Factory<LayoutTallSpotlightViewModel> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider;

  public LayoutTallSpotlightViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.licenseUseCaseProvider = licenseUseCaseProvider;
  }

  @Override
  public LayoutTallSpotlightViewModel get() {
    // The providers are read on each call, so every get() yields a new view model.
    return newInstance(itemRepositoryProvider.get(), licenseUseCaseProvider.get());
  }

  public static LayoutTallSpotlightViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider) {
    return new LayoutTallSpotlightViewModel_Factory(itemRepositoryProvider, licenseUseCaseProvider);
  }

  public static LayoutTallSpotlightViewModel newInstance(ItemRepository itemRepository,
      ReelSeriesLicenseUseCase licenseUseCase) {
    return new LayoutTallSpotlightViewModel(itemRepository, licenseUseCase);
  }
}
