/*
 * Supplies ProfileService by calling the module's provideProfileService each time get() runs, with
 * no caching in this class. The static provideProfileService makes the same call without a factory
 * instance, and it turns a null from the module into a NullPointerException.
 */
package io.obvibex.core.di;

import com.obvibex.io.onappdata.services.ProfileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final ApiModule module;

  public ApiModule_ProvideProfileServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ProfileService get() {
    return provideProfileService(module);
  }

  public static ApiModule_ProvideProfileServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideProfileServiceFactory(module);
  }

  public static ProfileService provideProfileService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileService());
  }
}
