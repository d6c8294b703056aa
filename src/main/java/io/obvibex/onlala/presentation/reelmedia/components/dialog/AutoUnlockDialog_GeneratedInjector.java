/*
 * Declares the one method a component uses to fill an AutoUnlockDialog.
 */
package io.obvibex.onlala.presentation.reelmedia.components.dialog;

public interface AutoUnlockDialog_GeneratedInjector {
  void injectAutoUnlockDialog(AutoUnlockDialog autoUnlockDialog);
}
