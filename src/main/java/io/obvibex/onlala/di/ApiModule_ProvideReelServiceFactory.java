/*
 * Supplies ReelService to Dagger by calling provideReelService on the held ApiModule for every
 * get(). This factory keeps no result.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.ReelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideReelServiceFactory implements Factory<ReelService> {
  private final ApiModule module;

  public ApiModule_ProvideReelServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ReelService get() {
    return provideReelService(module);
  }

  public static ApiModule_ProvideReelServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideReelServiceFactory(module);
  }

  /**
   * The null check makes a null module return throw NullPointerException instead of reaching an
   * injection site.
   */
  public static ReelService provideReelService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReelService());
  }
}
