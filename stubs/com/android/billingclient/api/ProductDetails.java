/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

/**
 * Store details of one product. The real class reads them from Play's JSON; the stand-in store
 * builds them from its StoreCatalogue (title and price), with the price a test set through
 * BillingTestSeam instead when there is one.
 */
public final class ProductDetails {
  private final String productId;
  private final String productType;
  private final String name;
  private final String title;
  private final String description;
  @Nullable private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

  ProductDetails(
      String productId,
      String productType,
      String name,
      String title,
      String description,
      @Nullable OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
    this.productId = productId;
    this.productType = productType;
    this.name = name;
    this.title = title;
    this.description = description;
    this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductType() {
    return productType;
  }

  public String getName() {
    return name;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  @Nullable
  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return oneTimePurchaseOfferDetails;
  }

  @Override
  public String toString() {
    return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
  }

  public static final class OneTimePurchaseOfferDetails {
    private final String formattedPrice;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
      this.formattedPrice = formattedPrice;
      this.priceAmountMicros = priceAmountMicros;
      this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }

    public long getPriceAmountMicros() {
      return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
      return priceCurrencyCode;
    }
  }
}
