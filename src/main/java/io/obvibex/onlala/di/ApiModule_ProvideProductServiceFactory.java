/*
 * Supplies ProductService to Dagger by calling provideProductService on the held ApiModule each
 * time get() runs. The factory itself caches nothing.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.ProductService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideProductServiceFactory implements Factory<ProductService> {
  private final ApiModule module;

  public ApiModule_ProvideProductServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ProductService get() {
    return provideProductService(module);
  }

  public static ApiModule_ProvideProductServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideProductServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so callers always get a non-null
   * ProductService.
   */
  public static ProductService provideProductService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductService());
  }
}
