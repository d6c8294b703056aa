/*
 * Contract that the Hilt component implements to fill the injected fields of a
 * SplashScreenActivity.
 */
package io.obvibex.onlala.presentation.splash;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
