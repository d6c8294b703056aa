/*
 * Declares the hook through which a RewardsFragment receives its injected members.
 */
package io.obvibex.onlala.presentation.rewards;

public interface RewardsFragment_GeneratedInjector {
  void injectRewardsFragment(RewardsFragment rewardsFragment);
}
