/*
 * Sets the factory field of an already constructed SimilarItemLayout to a LayoutViewModelFactory
 * from the parent layout package. injectMembers takes one value from the stored provider and
 * passes it to the static injectFactory, which writes the field directly. The field therefore has
 * to be visible within the package, and it is set only when one of these methods runs.
 */
package io.obvibex.onlala.presentation.widgets.layout.similar;

import dagger.MembersInjector;

import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimilarItemLayout_MembersInjector implements MembersInjector<SimilarItemLayout> {
  private final Provider<LayoutViewModelFactory> factoryProvider;

  public SimilarItemLayout_MembersInjector(Provider<LayoutViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SimilarItemLayout> create(
      Provider<LayoutViewModelFactory> factoryProvider) {
    return new SimilarItemLayout_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SimilarItemLayout instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SimilarItemLayout instance, LayoutViewModelFactory factory) {
    instance.factory = factory;
  }
}
