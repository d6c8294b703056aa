/*
 * Declares the one method a component uses to fill a CenterDialog.
 */
package io.obvibex.onlala.presentation.reelmedia.components.dialog;

public interface CenterDialog_GeneratedInjector {
  void injectCenterDialog(CenterDialog centerDialog);
}
