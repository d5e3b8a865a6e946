package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson-mapped order summary. Implementing Serializable lets it be written with Java serialization,
 * which works because every field type here (Integer, String, Float, Date) is itself serializable.
 */
public class Order implements java.io.Serializable
{
	@SerializedName("orderId")
	public Integer orderId;
	
	@SerializedName("paymentStatusId")
	public Integer paymentStatusId;
	
	@SerializedName("statusId")
	public Integer statusId;
	
	@SerializedName("productPictureName")
	public String productPictureName;
	
	@SerializedName("currency")
	public String currency;
	
	@SerializedName("amountTotal")
	public Float amountTotal;
	
	@SerializedName("approveDateTime")
	public Date approveDateTime;
}
