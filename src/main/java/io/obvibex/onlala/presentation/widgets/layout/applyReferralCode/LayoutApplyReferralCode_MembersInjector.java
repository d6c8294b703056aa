/*
 * Fills the viewModelFactory field of a LayoutApplyReferralCode with a
 * LayoutApplyReferralCodeFactory from the stored provider. injectMembers resolves the provider and
 * delegates to the static injectViewModelFactory, which writes the field.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutApplyReferralCode_MembersInjector implements MembersInjector<LayoutApplyReferralCode> {
  private final Provider<LayoutApplyReferralCodeFactory> viewModelFactoryProvider;

  public LayoutApplyReferralCode_MembersInjector(
      Provider<LayoutApplyReferralCodeFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LayoutApplyReferralCode> create(
      Provider<LayoutApplyReferralCodeFactory> viewModelFactoryProvider) {
    return new LayoutApplyReferralCode_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LayoutApplyReferralCode instance) {
    // The provider is resolved on every injection, so injecting the same instance again overwrites
    // the field with whatever the provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LayoutApplyReferralCode instance,
      LayoutApplyReferralCodeFactory viewModelFactory) {
    // A direct field write from another class, so viewModelFactory cannot be private in
    // LayoutApplyReferralCode.
    instance.viewModelFactory = viewModelFactory;
  }
}
