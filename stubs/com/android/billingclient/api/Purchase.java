/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, read from the JSON Play gives (as the real class does: orderId, productIds or
 * productId, purchaseToken, quantity, purchaseState where 4 means pending).
 */
public class Purchase {
  private final String originalJson;
  private final String signature;
  private final JSONObject parsedJson;

  public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
    this.originalJson = jsonPurchaseInfo;
    this.signature = signature;
    this.parsedJson = new JSONObject(jsonPurchaseInfo);
  }

  @Nullable
  public String getOrderId() {
    String orderId = parsedJson.optString("orderId");
    return orderId.isEmpty() ? null : orderId;
  }

  public String getPurchaseToken() {
    return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
  }

  public List<String> getProducts() {
    List<String> products = new ArrayList<>();
    JSONArray ids = parsedJson.optJSONArray("productIds");
    if (ids != null) {
      for (int i = 0; i < ids.length(); i++) {
        products.add(ids.optString(i));
      }
    } else if (parsedJson.has("productId")) {
      products.add(parsedJson.optString("productId"));
    }
    return Collections.unmodifiableList(products);
  }

  public int getQuantity() {
    return parsedJson.optInt("quantity", 1);
  }

  @PurchaseState
  public int getPurchaseState() {
    return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getSignature() {
    return signature;
  }

  @Override
  public String toString() {
    return "Purchase. Json: " + originalJson;
  }

  public @interface PurchaseState {
    int UNSPECIFIED_STATE = 0;
    int PURCHASED = 1;
    int PENDING = 2;
  }
}
