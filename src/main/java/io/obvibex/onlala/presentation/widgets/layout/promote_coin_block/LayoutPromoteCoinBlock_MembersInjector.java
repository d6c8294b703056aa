/*
 * Sets the factory field of an already constructed LayoutPromoteCoinBlock. injectMembers fetches a
 * PromoteCoinBlockFactory from the stored provider and hands it to the static injectFactory, which
 * assigns the field directly. That direct assignment needs the field to be visible within the
 * package, and the field is set only when one of these methods runs.
 */
package io.obvibex.onlala.presentation.widgets.layout.promote_coin_block;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LayoutPromoteCoinBlock_MembersInjector implements MembersInjector<LayoutPromoteCoinBlock> {
  private final Provider<PromoteCoinBlockFactory> factoryProvider;

  public LayoutPromoteCoinBlock_MembersInjector(
      Provider<PromoteCoinBlockFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LayoutPromoteCoinBlock> create(
      Provider<PromoteCoinBlockFactory> factoryProvider) {
    return new LayoutPromoteCoinBlock_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LayoutPromoteCoinBlock instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LayoutPromoteCoinBlock instance,
      PromoteCoinBlockFactory factory) {
    instance.factory = factory;
  }
}
