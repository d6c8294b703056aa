/*
 * Supplies FactService to Dagger by calling provideFactService on the held ApiModule for each
 * get(). This factory stores no result.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.FactService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideFactServiceFactory implements Factory<FactService> {
  private final ApiModule module;

  public ApiModule_ProvideFactServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FactService get() {
    return provideFactService(module);
  }

  public static ApiModule_ProvideFactServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideFactServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so a FactService is always non-null
   * here.
   */
  public static FactService provideFactService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFactService());
  }
}
