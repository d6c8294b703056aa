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

public final class BillingFlowParams {
  private final List<ProductDetailsParams> productDetailsParamsList;
  @Nullable private final String obfuscatedAccountId;

  private BillingFlowParams(List<ProductDetailsParams> list, @Nullable String obfuscatedAccountId) {
    this.productDetailsParamsList = list;
    this.obfuscatedAccountId = obfuscatedAccountId;
  }

  List<ProductDetailsParams> getProductDetailsParamsList() {
    return productDetailsParamsList;
  }

  @Nullable
  String getObfuscatedAccountId() {
    return obfuscatedAccountId;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private List<ProductDetailsParams> productDetailsParamsList = Collections.emptyList();
    @Nullable private String obfuscatedAccountId;

    private Builder() {}

    /**
     * The stub only stores the account id, and the stub client never reads it. Play Billing passes
     * it to the store, which returns it with the purchase's account identifiers.
     */
    public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
      this.obfuscatedAccountId = obfuscatedAccountId;
      return this;
    }

    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
      this.productDetailsParamsList = new ArrayList<>(list);
      return this;
    }

    public BillingFlowParams build() {
      if (productDetailsParamsList.isEmpty()) {
        throw new IllegalArgumentException("Details of the products must be provided.");
      }
      return new BillingFlowParams(productDetailsParamsList, obfuscatedAccountId);
    }
  }

  public static final class ProductDetailsParams {
    private final ProductDetails productDetails;

    private ProductDetailsParams(ProductDetails productDetails) {
      this.productDetails = productDetails;
    }

    ProductDetails getProductDetails() {
      return productDetails;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      private ProductDetails productDetails;

      private Builder() {}

      public Builder setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        return this;
      }

      public ProductDetailsParams build() {
        if (productDetails == null) {
          throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        return new ProductDetailsParams(productDetails);
      }
    }
  }
}
