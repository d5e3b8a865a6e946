package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCheckoutResponse$CheckoutDetails {

    public GetCheckoutResponse$CheckoutDetails(GetCheckoutResponse parent) {
        this.parent = parent;
    }

    final GetCheckoutResponse parent;

    /**
     * All amounts are boxed Float, so any may be null when absent; Float keeps only about seven
     * significant decimal digits.
     */
    @SerializedName("itemAmountPrice")
    public Float itemAmountPrice;

    @SerializedName("discountAmountPrice")
    public Float discountAmountPrice;

    @SerializedName("shippingFeePrice")
    public Float shippingFeePrice;

    @SerializedName("discountShippingFeePrice")
    public Float discountShippingFeePrice;

    @SerializedName("amountTotalPrice")
    public Float amountTotalPrice;

    @SerializedName("discountDescriptions")
    public String discountDescriptions;

    @SerializedName("cargoDiscountDescriptions")
    public String cargoDiscountDescriptions;

    @SerializedName("customerName")
    public String customerName;

    @SerializedName("currency")
    public String currency;

    /**
     * termsOfPreInformation and salesContract use the same JSON keys as GetContractsResponse$Data.
     */
    @SerializedName("termsOfPreInformation")
    public String termsOfPreInformation;

    @SerializedName("salesContract")
    public String salesContract;

}
