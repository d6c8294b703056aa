/*
 * Declares the one call a component must offer to inject a MainActivity's fields.
 */
package io.obvibex.onlala.presentation.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
