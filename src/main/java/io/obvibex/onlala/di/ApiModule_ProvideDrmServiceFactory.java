/*
 * Supplies DrmService to Dagger by delegating each get() to the held ApiModule's
 * provideDrmService. No instance is kept in this factory.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.DrmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideDrmServiceFactory implements Factory<DrmService> {
  private final ApiModule module;

  public ApiModule_ProvideDrmServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public DrmService get() {
    return provideDrmService(module);
  }

  public static ApiModule_ProvideDrmServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideDrmServiceFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of a null injected value.
   */
  public static DrmService provideDrmService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDrmService());
  }
}
