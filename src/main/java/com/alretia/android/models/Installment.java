/*
 * Gson-mapped installment option: a string id and description, a nullable isDebit flag, the
 * interest cost as text and the total as a Float.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

public class Installment
{
	@SerializedName("id")
	public String id;
	
	@SerializedName("description")
	public String description;
	
	@SerializedName("isDebit")
	public Boolean isDebit;
	
	@SerializedName("interestCost")
	public String interestCost;
	
	@SerializedName("amountTotalPrice")
	public Float amountTotalPrice;
}
