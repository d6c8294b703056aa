/*
 * Supplies the kotlinx Json format to Dagger by calling provideJsonFormat on the held ApiModule
 * every time get() runs.
 */
package io.obvibex.onlala.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class ApiModule_ProvideJsonFormatFactory implements Factory<Json> {
  private final ApiModule module;

  public ApiModule_ProvideJsonFormatFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJsonFormat(module);
  }

  public static ApiModule_ProvideJsonFormatFactory create(ApiModule module) {
    return new ApiModule_ProvideJsonFormatFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so a usable Json instance is
   * guaranteed to callers.
   */
  public static Json provideJsonFormat(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonFormat());
  }
}
