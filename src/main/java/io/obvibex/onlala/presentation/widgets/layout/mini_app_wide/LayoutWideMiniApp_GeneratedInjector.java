/*
 * Lets a component fill the injected fields of a LayoutWideMiniApp.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide;

public interface LayoutWideMiniApp_GeneratedInjector {
  void injectLayoutWideMiniApp(LayoutWideMiniApp layoutWideMiniApp);
}
