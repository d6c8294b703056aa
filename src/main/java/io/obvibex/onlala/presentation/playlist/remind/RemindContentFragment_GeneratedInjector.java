/*
 * Declares the single entry point that injects dependencies into a RemindContentFragment.
 */
package io.obvibex.onlala.presentation.playlist.remind;

public interface RemindContentFragment_GeneratedInjector {
  void injectRemindContentFragment(RemindContentFragment remindContentFragment);
}
