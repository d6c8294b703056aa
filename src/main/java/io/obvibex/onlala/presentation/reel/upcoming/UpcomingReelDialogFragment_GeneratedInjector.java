/*
 * Declares the single call a component uses to inject UpcomingReelDialogFragment's dependencies.
 */
package io.obvibex.onlala.presentation.reel.upcoming;

public interface UpcomingReelDialogFragment_GeneratedInjector {
  void injectUpcomingReelDialogFragment(UpcomingReelDialogFragment upcomingReelDialogFragment);
}
