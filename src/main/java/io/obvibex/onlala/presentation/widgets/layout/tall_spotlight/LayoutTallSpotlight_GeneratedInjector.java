/*
 * Declares the one method an injector implements to fill a LayoutTallSpotlight's members.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight;

public interface LayoutTallSpotlight_GeneratedInjector {
  void injectLayoutTallSpotlight(LayoutTallSpotlight layoutTallSpotlight);
}
