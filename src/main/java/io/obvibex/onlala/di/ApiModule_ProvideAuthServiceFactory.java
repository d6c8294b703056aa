/*
 * Supplies AuthService to Dagger by calling provideAuthService on the held ApiModule each time
 * get() runs. Nothing is cached here.
 */
package io.obvibex.onlala.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.obvibex.auth.service.AuthService;

public final class ApiModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ApiModule module;

  public ApiModule_ProvideAuthServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AuthService get() {
    return provideAuthService(module);
  }

  public static ApiModule_ProvideAuthServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideAuthServiceFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers of this method never
   * receive null.
   */
  public static AuthService provideAuthService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService());
  }
}
