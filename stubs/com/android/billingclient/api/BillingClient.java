/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in Play Billing client. It connects at once and answers as a store where nothing is
 * paid:
 *
 * <ul>
 *   <li>queryProductDetailsAsync answers OK with details for each queried id the store sells
 *       (StoreCatalogue); ids it doesn't sell are left out;
 *   <li>launchBillingFlow answers OK (the purchase screen "opened"), then the listener gets
 *       USER_CANCELED with no purchases on the main thread: the flow ends unpaid;
 *   <li>queryPurchasesAsync answers OK with no purchases.
 * </ul>
 *
 * Only test code may make a flow end paid, through {@link BillingTestSeam}; nothing in the app
 * calls it.
 */
public class BillingClient {
  private final PurchasesUpdatedListener listener;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  public boolean isReady() {
    return ready;
  }

  public void startConnection(BillingClientStateListener stateListener) {
    ready = true;
    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
  }

  public void endConnection() {
    ready = false;
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (!ready) {
      return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }
    List<String> productIds = new ArrayList<>();
    for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
      productIds.add(p.getProductDetails().getProductId());
    }
    @Nullable final List<Purchase> paid = BillingTestSeam.takePaidPurchases(productIds);
    mainHandler.post(
        () -> {
          if (paid == null) {
            listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not paid."),
                null);
          } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), paid);
          }
        });
    return new BillingResult(BillingResponseCode.OK, "");
  }

  public void queryProductDetailsAsync(
      QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
    if (!ready) {
      responseListener.onProductDetailsResponse(
          new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."),
          new ArrayList<>());
      return;
    }
    List<ProductDetails> details = new ArrayList<>();
    for (QueryProductDetailsParams.Product product : params.getProductList()) {
      ProductDetails sold = BillingTestSeam.detailsFor(product.getProductId(), product.getProductType());
      if (sold != null) {
        details.add(sold);
      }
    }
    responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
    if (!ready) {
      responseListener.onQueryPurchasesResponse(
          new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."),
          Collections.emptyList());
      return;
    }
    responseListener.onQueryPurchasesResponse(
        new BillingResult(BillingResponseCode.OK, ""), BillingTestSeam.ownedPurchases());
  }

  public static final class Builder {
    private final Context context;
    @Nullable private PurchasesUpdatedListener listener;
    private boolean pendingPurchasesEnabled;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder enablePendingPurchases() {
      this.pendingPurchasesEnabled = true;
      return this;
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public BillingClient build() {
      if (context == null) {
        throw new IllegalArgumentException("Please provide a valid Context.");
      }
      if (listener == null) {
        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
      }
      if (!pendingPurchasesEnabled) {
        throw new IllegalArgumentException("Support for pending purchases must be enabled.");
      }
      return new BillingClient(listener);
    }
  }

  public @interface BillingResponseCode {
    int SERVICE_TIMEOUT = -3;
    int FEATURE_NOT_SUPPORTED = -2;
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int USER_CANCELED = 1;
    int SERVICE_UNAVAILABLE = 2;
    int BILLING_UNAVAILABLE = 3;
    int ITEM_UNAVAILABLE = 4;
    int DEVELOPER_ERROR = 5;
    int ERROR = 6;
    int ITEM_ALREADY_OWNED = 7;
    int ITEM_NOT_OWNED = 8;
    int NETWORK_ERROR = 12;
  }

  public @interface ProductType {
    String INAPP = "inapp";
    String SUBS = "subs";
  }
}
