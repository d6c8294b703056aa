/*
 * Supplies HomeService to Dagger by delegating every get() to the held ApiModule's
 * provideHomeService. Nothing is cached in this class.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.HomeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideHomeServiceFactory implements Factory<HomeService> {
  private final ApiModule module;

  public ApiModule_ProvideHomeServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HomeService get() {
    return provideHomeService(module);
  }

  public static ApiModule_ProvideHomeServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideHomeServiceFactory(module);
  }

  /**
   * A null result from the module throws NullPointerException here, so no null HomeService is
   * handed out.
   */
  public static HomeService provideHomeService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeService());
  }
}
