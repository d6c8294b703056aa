/*
 * Supplies InteractiveService to Dagger through the held ApiModule. Each get() calls
 * provideInteractiveService again, and this factory keeps no instance of its own.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.InteractiveService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideInteractiveServiceFactory implements Factory<InteractiveService> {
  private final ApiModule module;

  public ApiModule_ProvideInteractiveServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public InteractiveService get() {
    return provideInteractiveService(module);
  }

  public static ApiModule_ProvideInteractiveServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideInteractiveServiceFactory(module);
  }

  /**
   * The null check turns a null module result into a NullPointerException, so the returned
   * InteractiveService is never null.
   */
  public static InteractiveService provideInteractiveService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractiveService());
  }
}
