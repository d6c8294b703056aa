/*
 * Supplies UserCollectionService to Dagger by forwarding each get() to the held ApiModule's
 * provideUserCollectionService. This factory keeps no instance between calls.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.UserCollectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideUserCollectionServiceFactory implements Factory<UserCollectionService> {
  private final ApiModule module;

  public ApiModule_ProvideUserCollectionServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public UserCollectionService get() {
    return provideUserCollectionService(module);
  }

  public static ApiModule_ProvideUserCollectionServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideUserCollectionServiceFactory(module);
  }

  /**
   * The module result is null-checked, and a null return throws NullPointerException rather than
   * being injected as a UserCollectionService.
   */
  public static UserCollectionService provideUserCollectionService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserCollectionService());
  }
}
