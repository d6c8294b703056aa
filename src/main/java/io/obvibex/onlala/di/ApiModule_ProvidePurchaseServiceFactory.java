/*
 * Supplies PurchaseService to Dagger by forwarding each get() to the held ApiModule's
 * providePurchaseService. Nothing is stored between calls here.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.PurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePurchaseServiceFactory implements Factory<PurchaseService> {
  private final ApiModule module;

  public ApiModule_ProvidePurchaseServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PurchaseService get() {
    return providePurchaseService(module);
  }

  public static ApiModule_ProvidePurchaseServiceFactory create(ApiModule module) {
    return new ApiModule_ProvidePurchaseServiceFactory(module);
  }

  /**
   * A null module result is turned into a NullPointerException, so no null PurchaseService is
   * returned.
   */
  public static PurchaseService providePurchaseService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseService());
  }
}
