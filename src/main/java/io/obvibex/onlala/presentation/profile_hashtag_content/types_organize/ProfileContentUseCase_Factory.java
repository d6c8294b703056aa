/*
 * Builds ProfileContentUseCase instances from a Context and an ItemRepository. create() only wraps
 * the two providers. get() pulls one value from each provider and passes them to newInstance(),
 * which calls the constructor directly and can also take ready values.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize;

import android.content.Context;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ItemRepository;

import javax.inject.Provider;

public final class ProfileContentUseCase_Factory implements Factory<ProfileContentUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  public ProfileContentUseCase_Factory(Provider<Context> contextProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public ProfileContentUseCase get() {
    // Each call asks both providers again, so whether use cases share a context or repository
    // depends on how those providers are scoped.
    return newInstance(contextProvider.get(), itemRepositoryProvider.get());
  }

  public static ProfileContentUseCase_Factory create(Provider<Context> contextProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    return new ProfileContentUseCase_Factory(contextProvider, itemRepositoryProvider);
  }

  public static ProfileContentUseCase newInstance(Context context,
      ItemRepository itemRepository) {
    return new ProfileContentUseCase(context, itemRepository);
  }
}
