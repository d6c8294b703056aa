/*
 * Lets a component fill the injected fields of a LayoutBaseView.
 */
package io.obvibex.onlala.presentation.widgets.layout.base;

public interface LayoutBaseView_GeneratedInjector {
    void injectLayoutBaseView(LayoutBaseView layoutBaseView);
}
