/*
 * Produces EcomInteractiveRepository objects for Dagger from one EcomInteractionService provider.
 * create stores the provider, get resolves it, and newInstance hands the service to the
 * constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.EcomInteractionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EcomInteractiveRepository_Factory implements Factory<EcomInteractiveRepository> {
  private final Provider<EcomInteractionService> ecomInteractiveServiceProvider;

  public EcomInteractiveRepository_Factory(
      Provider<EcomInteractionService> ecomInteractiveServiceProvider) {
    this.ecomInteractiveServiceProvider = ecomInteractiveServiceProvider;
  }

  @Override
  public EcomInteractiveRepository get() {
    // The service is fetched again on every call. No repository is kept between calls, so each get
    // returns a new object.
    return newInstance(ecomInteractiveServiceProvider.get());
  }

  public static EcomInteractiveRepository_Factory create(
      Provider<EcomInteractionService> ecomInteractiveServiceProvider) {
    return new EcomInteractiveRepository_Factory(ecomInteractiveServiceProvider);
  }

  /**
   * Can be called directly with an existing service when no provider is available.
   */
  public static EcomInteractiveRepository newInstance(
      EcomInteractionService ecomInteractiveService) {
    return new EcomInteractiveRepository(ecomInteractiveService);
  }
}
