/*
 * Supplies OrderService to Dagger by delegating every get() to the held ApiModule's
 * provideOrderService. This class keeps no instance.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.OrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideOrderServiceFactory implements Factory<OrderService> {
  private final ApiModule module;

  public ApiModule_ProvideOrderServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OrderService get() {
    return provideOrderService(module);
  }

  public static ApiModule_ProvideOrderServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideOrderServiceFactory(module);
  }

  /**
   * The module result is checked for null, and a null return throws NullPointerException instead
   * of being injected.
   */
  public static OrderService provideOrderService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderService());
  }
}
