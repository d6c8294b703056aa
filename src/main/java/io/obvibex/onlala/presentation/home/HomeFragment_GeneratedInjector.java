/*
 * Declares the component method that injects a HomeFragment.
 */
package io.obvibex.onlala.presentation.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment fragment);
}
