/*
 * Supplies InAppPurchaseUseCase objects from a PurchaseRepository provider and an Android Context
 * provider. get() reads the repository provider first and the context provider second, then passes
 * both to newInstance, which constructs a new InAppPurchaseUseCase on each call.
 */
package io.obvibex.onlala.domain.usecases;

import android.content.Context;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PurchaseRepository;

import javax.inject.Provider;

public final class InAppPurchaseUseCase_Factory implements Factory<InAppPurchaseUseCase> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<Context> contextProvider;

  public InAppPurchaseUseCase_Factory(Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InAppPurchaseUseCase get() {
    return newInstance(purchaseRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor; neither provider is called here.
   */
  public static InAppPurchaseUseCase_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider, Provider<Context> contextProvider) {
    return new InAppPurchaseUseCase_Factory(purchaseRepositoryProvider, contextProvider);
  }

  /**
   * Argument order matches the InAppPurchaseUseCase constructor: repository, then context.
   */
  public static InAppPurchaseUseCase newInstance(PurchaseRepository purchaseRepository,
      Context context) {
    return new InAppPurchaseUseCase(purchaseRepository, context);
  }
}
