/*
 * Supplies SaymeeService to Dagger by forwarding each get() to the held ApiModule's
 * provideSaymeeService. Nothing is cached in this class.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.SaymeeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideSaymeeServiceFactory implements Factory<SaymeeService> {
  private final ApiModule module;

  public ApiModule_ProvideSaymeeServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SaymeeService get() {
    return provideSaymeeService(module);
  }

  public static ApiModule_ProvideSaymeeServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideSaymeeServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so callers of this method always
   * receive a SaymeeService.
   */
  public static SaymeeService provideSaymeeService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaymeeService());
  }
}
