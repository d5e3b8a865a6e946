/*
 * Gson-mapped product entry: ids, name, brand, image paths and filter ids, plus price and
 * originalPrice as nullable Float values that stay null when the JSON lacks the key.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Product
{
	@SerializedName("id")
	public Integer id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("variantId")
	public Integer variantId;
	
	@SerializedName("imagePaths")
	public ArrayList<String> imagePaths;
	
	@SerializedName("brandName")
	public String brandName;
	
	@SerializedName("filters")
	public ArrayList<Integer> filters;
	
	@SerializedName("price")
	public Float price;
	
	@SerializedName("originalPrice")
	public Float originalPrice;
}
