/*
 * Declares the one method an injector implements to fill a LayoutPromoteCoinBlock's members.
 */
package io.obvibex.onlala.presentation.widgets.layout.promote_coin_block;

public interface LayoutPromoteCoinBlock_GeneratedInjector {
  void injectLayoutPromoteCoinBlock(LayoutPromoteCoinBlock layoutPromoteCoinBlock);
}
