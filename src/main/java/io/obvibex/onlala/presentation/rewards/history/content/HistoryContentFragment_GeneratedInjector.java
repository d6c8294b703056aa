/*
 * Declares the injection entry point for a HistoryContentFragment's members.
 */
package io.obvibex.onlala.presentation.rewards.history.content;

public interface HistoryContentFragment_GeneratedInjector {
  void injectHistoryContentFragment(HistoryContentFragment historyContentFragment);
}
