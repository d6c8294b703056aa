/*
 * Hook a Hilt component implements to inject UnlockEpisodeDialogFragment's fields.
 */
package io.obvibex.onlala.presentation.reelmedia.components.unlock;

public interface UnlockEpisodeDialogFragment_GeneratedInjector {
  void injectUnlockEpisodeDialogFragment(UnlockEpisodeDialogFragment unlockEpisodeDialogFragment);
}
