/*
 * Supplies EcomInteractionService to Dagger by forwarding every get() to
 * provideEcomInteractiveService on the held ApiModule. Each call goes back to the module.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.EcomInteractionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideEcomInteractiveServiceFactory implements Factory<EcomInteractionService> {
  private final ApiModule module;

  public ApiModule_ProvideEcomInteractiveServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public EcomInteractionService get() {
    return provideEcomInteractiveService(module);
  }

  public static ApiModule_ProvideEcomInteractiveServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideEcomInteractiveServiceFactory(module);
  }

  /**
   * The module method's result is null-checked, and a null return throws NullPointerException
   * rather than reaching the injection site.
   */
  public static EcomInteractionService provideEcomInteractiveService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEcomInteractiveService());
  }
}
