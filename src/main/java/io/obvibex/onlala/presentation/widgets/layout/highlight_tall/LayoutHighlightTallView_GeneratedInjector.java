/*
 * Lets a component fill the injected fields of a LayoutHighlightTallView.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall;

public interface LayoutHighlightTallView_GeneratedInjector {
  void injectLayoutHighlightTallView(LayoutHighlightTallView layoutHighlightTallView);
}
