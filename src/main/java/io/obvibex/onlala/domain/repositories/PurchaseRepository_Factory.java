/*
 * Builds PurchaseRepository objects for Dagger from one PurchaseService provider. create stores
 * the provider, get resolves it, and newInstance passes the service to the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.PurchaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {
  private final Provider<PurchaseService> purchaseServiceProvider;

  public PurchaseRepository_Factory(Provider<PurchaseService> purchaseServiceProvider) {
    this.purchaseServiceProvider = purchaseServiceProvider;
  }

  @Override
  public PurchaseRepository get() {
    // The service is requested again on each call, and a new PurchaseRepository is built every
    // time.
    return newInstance(purchaseServiceProvider.get());
  }

  public static PurchaseRepository_Factory create(
      Provider<PurchaseService> purchaseServiceProvider) {
    return new PurchaseRepository_Factory(purchaseServiceProvider);
  }

  public static PurchaseRepository newInstance(PurchaseService purchaseService) {
    return new PurchaseRepository(purchaseService);
  }
}
