/*
 * Supplies AAService by calling the module's provideAAService on every get(), keeping no instance
 * in this class. A null result from the module becomes a NullPointerException through Dagger's
 * checkNotNullFromProvides.
 */
package io.obvibex.core.di;

import com.obvibex.io.onappdata.services.AAService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideAAServiceFactory implements Factory<AAService> {
  private final ApiModule module;

  public ApiModule_ProvideAAServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AAService get() {
    return provideAAService(module);
  }

  public static ApiModule_ProvideAAServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideAAServiceFactory(module);
  }

  public static AAService provideAAService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAAService());
  }
}
