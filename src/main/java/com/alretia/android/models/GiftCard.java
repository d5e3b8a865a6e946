/*
 * Gson-mapped gift card. Amount, rate and minimum spend stay strings, while startDate and
 * expireDate are parsed into Date by the date settings of the Gson instance used.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GiftCard
{
	@SerializedName("amount")
	public String amount;
	
	@SerializedName("discountRate")
	public String discountRate;
	
	@SerializedName("minShoppingAmount")
	public String minShoppingAmount;
	
	@SerializedName("startDate")
	public Date startDate;
	
	@SerializedName("expireDate")
	public Date expireDate;
	
	@SerializedName("currency")
	public String currency;
}
