/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

/** A response code and debug message, as the real BillingResult. */
public final class BillingResult {
  private final int responseCode;
  private final String debugMessage;

  BillingResult(int responseCode, String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public String getDebugMessage() {
    return debugMessage;
  }

  @Override
  public String toString() {
    return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
  }
}
