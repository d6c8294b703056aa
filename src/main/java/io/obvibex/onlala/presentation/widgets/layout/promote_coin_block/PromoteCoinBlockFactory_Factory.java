/*
 * Builds PromoteCoinBlockFactory objects for Dagger from an InAppPurchaseUseCase. get() asks the
 * stored provider for the use case and forwards it to newInstance, which calls the constructor.
 * create() wraps a provider in a new instance of this class.
 */
package io.obvibex.onlala.presentation.widgets.layout.promote_coin_block;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromoteCoinBlockFactory_Factory implements Factory<PromoteCoinBlockFactory> {
  private final Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider;

  public PromoteCoinBlockFactory_Factory(
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    this.inAppPurchaseUseCaseProvider = inAppPurchaseUseCaseProvider;
  }

  @Override
  public PromoteCoinBlockFactory get() {
    // The provider is queried on every call, so two get() calls return two distinct
    // PromoteCoinBlockFactory objects.
    return newInstance(inAppPurchaseUseCaseProvider.get());
  }

  public static PromoteCoinBlockFactory_Factory create(
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    return new PromoteCoinBlockFactory_Factory(inAppPurchaseUseCaseProvider);
  }

  public static PromoteCoinBlockFactory newInstance(InAppPurchaseUseCase inAppPurchaseUseCase) {
    return new PromoteCoinBlockFactory(inAppPurchaseUseCase);
  }
}
