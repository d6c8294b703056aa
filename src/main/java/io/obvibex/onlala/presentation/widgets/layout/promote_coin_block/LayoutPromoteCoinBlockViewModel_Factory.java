/*
 * Builds LayoutPromoteCoinBlockViewModel objects for Dagger. get() pulls an InAppPurchaseUseCase
 * from the stored provider and passes it to newInstance, which calls the view model's constructor.
 * create() wraps a provider in a fresh factory, and newInstance serves callers that already hold
 * the use case.
 */
package io.obvibex.onlala.presentation.widgets.layout.promote_coin_block;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LayoutPromoteCoinBlockViewModel_Factory implements Factory<LayoutPromoteCoinBlockViewModel> {
  private final Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider;

  public LayoutPromoteCoinBlockViewModel_Factory(
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    this.inAppPurchaseUseCaseProvider = inAppPurchaseUseCaseProvider;
  }

  @Override
  public LayoutPromoteCoinBlockViewModel get() {
    // Each call builds a new view model; whether the use case is shared depends on the provider.
    return newInstance(inAppPurchaseUseCaseProvider.get());
  }

  public static LayoutPromoteCoinBlockViewModel_Factory create(
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    return new LayoutPromoteCoinBlockViewModel_Factory(inAppPurchaseUseCaseProvider);
  }

  public static LayoutPromoteCoinBlockViewModel newInstance(
      InAppPurchaseUseCase inAppPurchaseUseCase) {
    return new LayoutPromoteCoinBlockViewModel(inAppPurchaseUseCase);
  }
}
