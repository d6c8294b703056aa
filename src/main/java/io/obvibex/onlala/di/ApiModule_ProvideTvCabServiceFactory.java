/*
 * Supplies TvCabService to Dagger by calling provideTvCabService on the held ApiModule each time
 * get() runs. No caching is done here.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.TvCabService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideTvCabServiceFactory implements Factory<TvCabService> {
  private final ApiModule module;

  public ApiModule_ProvideTvCabServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TvCabService get() {
    return provideTvCabService(module);
  }

  public static ApiModule_ProvideTvCabServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideTvCabServiceFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so the TvCabService given to callers
   * is non-null.
   */
  public static TvCabService provideTvCabService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvCabService());
  }
}
