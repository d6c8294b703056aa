/*
 * Declares the component method that injects a BaseActivity.
 */
package io.obvibex.onlala.presentation.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity activity);
}
