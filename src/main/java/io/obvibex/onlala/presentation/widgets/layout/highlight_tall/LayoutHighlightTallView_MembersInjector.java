/*
 * Fills the viewModelFactory field of a LayoutHighlightTallView from a provider of
 * LayoutHighlightTallViewModelFactory, a narrower type than the LayoutViewModelFactory used by the
 * other layout views. create wraps the provider, and each injectMembers call takes one factory
 * from it.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutHighlightTallView_MembersInjector implements MembersInjector<LayoutHighlightTallView> {
  private final Provider<LayoutHighlightTallViewModelFactory> viewModelFactoryProvider;

  public LayoutHighlightTallView_MembersInjector(
      Provider<LayoutHighlightTallViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LayoutHighlightTallView> create(
      Provider<LayoutHighlightTallViewModelFactory> viewModelFactoryProvider) {
    return new LayoutHighlightTallView_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LayoutHighlightTallView instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LayoutHighlightTallView instance,
      LayoutHighlightTallViewModelFactory viewModelFactory) {
    // Plain field assignment, so viewModelFactory must be non-private and visible within this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
