/*
 * Supplies CoreAuthRepository by taking a Context from the provider and passing it to the module's
 * provideCoreAuthRepository. A null result becomes a NullPointerException through Dagger's
 * checkNotNullFromProvides.
 */
package io.obvibex.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.obvibex.core.domain.repositories.CoreAuthRepository;

import javax.inject.Provider;

public final class ApiModule_ProvideCoreAuthRepositoryFactory implements Factory<CoreAuthRepository> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideCoreAuthRepositoryFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoreAuthRepository get() {
    // A context is fetched and the module method is called on every get(), so this factory holds
    // no repository between calls.
    return provideCoreAuthRepository(module, contextProvider.get());
  }

  public static ApiModule_ProvideCoreAuthRepositoryFactory create(ApiModule module,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvideCoreAuthRepositoryFactory(module, contextProvider);
  }

  public static CoreAuthRepository provideCoreAuthRepository(ApiModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoreAuthRepository(context));
  }
}
