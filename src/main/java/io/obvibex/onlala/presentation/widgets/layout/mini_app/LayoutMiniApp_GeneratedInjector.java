/*
 * Lets a component fill the injected fields of a LayoutMiniApp.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app;

public interface LayoutMiniApp_GeneratedInjector {
  void injectLayoutMiniApp(LayoutMiniApp layoutMiniApp);
}
