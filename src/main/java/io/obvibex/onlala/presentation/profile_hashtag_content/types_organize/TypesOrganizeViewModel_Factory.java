/*
 * Builds TypesOrganizeViewModel from three repositories and a ProfileContentUseCase. create()
 * stores the four providers. get() reads one value from each, in the order item, fact, voting,
 * then use case, and passes them to newInstance(), which calls the view model constructor directly
 * and can also take ready values without the providers.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.ItemRepository;
import io.obvibex.onlala.domain.repositories.VotingRepository;

import javax.inject.Provider;

public final class TypesOrganizeViewModel_Factory implements Factory<TypesOrganizeViewModel> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<VotingRepository> votingRepositoryProvider;

  private final Provider<ProfileContentUseCase> studioProfileContentUseCaseProvider;

  public TypesOrganizeViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider,
      Provider<VotingRepository> votingRepositoryProvider,
      Provider<ProfileContentUseCase> studioProfileContentUseCaseProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.factRepositoryProvider = factRepositoryProvider;
    this.votingRepositoryProvider = votingRepositoryProvider;
    this.studioProfileContentUseCaseProvider = studioProfileContentUseCaseProvider;
  }

  @Override
  public TypesOrganizeViewModel get() {
    // Every call draws fresh values from all four providers, so sharing between view models rests
    // on the providers' scoping. The argument order here must stay in step with newInstance's
    // parameters.
    return newInstance(itemRepositoryProvider.get(), factRepositoryProvider.get(), votingRepositoryProvider.get(), studioProfileContentUseCaseProvider.get());
  }

  public static TypesOrganizeViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<FactRepository> factRepositoryProvider,
      Provider<VotingRepository> votingRepositoryProvider,
      Provider<ProfileContentUseCase> studioProfileContentUseCaseProvider) {
    return new TypesOrganizeViewModel_Factory(itemRepositoryProvider, factRepositoryProvider, votingRepositoryProvider, studioProfileContentUseCaseProvider);
  }

  public static TypesOrganizeViewModel newInstance(ItemRepository itemRepository,
      FactRepository factRepository, VotingRepository votingRepository,
      ProfileContentUseCase studioProfileContentUseCase) {
    // Argument order follows the view model's constructor: item, fact and voting repositories,
    // then the use case.
    return new TypesOrganizeViewModel(itemRepository, factRepository, votingRepository, studioProfileContentUseCase);
  }
}
