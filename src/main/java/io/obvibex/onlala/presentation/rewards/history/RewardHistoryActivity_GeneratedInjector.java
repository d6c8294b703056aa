package io.obvibex.onlala.presentation.rewards.history;

/**
 * The activity's component must implement this, or the cast in inject() fails.
 */
public interface RewardHistoryActivity_GeneratedInjector {
  void injectRewardHistoryActivity(RewardHistoryActivity rewardHistoryActivity);
}
