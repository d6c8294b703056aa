/*
 * Declares how a LayoutExploration instance receives its injected members.
 */
package io.obvibex.onlala.presentation.rewards.layout.exploration;

public interface LayoutExploration_GeneratedInjector {
  void injectLayoutExploration(LayoutExploration layoutExploration);
}
