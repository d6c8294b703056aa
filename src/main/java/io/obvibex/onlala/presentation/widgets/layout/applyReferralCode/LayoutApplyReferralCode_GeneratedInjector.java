/*
 * Declares the method a Dagger component implements to inject dependencies into a
 * LayoutApplyReferralCode.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode;

public interface LayoutApplyReferralCode_GeneratedInjector {
  void injectLayoutApplyReferralCode(LayoutApplyReferralCode layoutApplyReferralCode);
}
