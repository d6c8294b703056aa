/*
 * Supplies LoyaltyService to Dagger by forwarding each get() to provideLoyaltyService on the held
 * ApiModule. No caching happens in this factory.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.LoyaltyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLoyaltyServiceFactory implements Factory<LoyaltyService> {
  private final ApiModule module;

  public ApiModule_ProvideLoyaltyServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LoyaltyService get() {
    return provideLoyaltyService(module);
  }

  public static ApiModule_ProvideLoyaltyServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideLoyaltyServiceFactory(module);
  }

  /**
   * A null from the module makes this throw NullPointerException rather than returning null to the
   * injection site.
   */
  public static LoyaltyService provideLoyaltyService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyService());
  }
}
