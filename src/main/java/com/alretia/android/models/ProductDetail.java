/*
 * Gson maps a product's detail JSON onto these fields, and nested objects and arrays go into the
 * inner classes: one category, a list of picture names, and, for each color variant, a list of
 * sizes with quantities. The inner classes are non-static, so each instance belongs to an
 * enclosing object.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDetail
{
	@SerializedName("id")
	public Integer id;
	
	@SerializedName("name")
	public String name;

	@SerializedName("detail")
	public String detail;
	
	@SerializedName("brandId")
	public Integer brandId;
	
	@SerializedName("brandName")
	public String brandName;
	
	@SerializedName("modelInfo")
	public String modelInfo;
	
	@SerializedName("originalPrice")
	public Float originalPrice;
	
	@SerializedName("price")
	public Float price;
	
	@SerializedName("currencySymbol")
	public String currencySymbol;
	
	@SerializedName("discount")
	public Integer discount;
	
	@SerializedName("categoryViewModel")
	public CategoryViewModel categoryViewModel;
	
	@SerializedName("pictures")
	public ArrayList<ProductPicture> pictures;
	
	@SerializedName("productColorSizes")
	public ArrayList<ProductColorSize> productColorSizes;
	
	public class CategoryViewModel
	{
		@SerializedName("id")
		public Integer id;
		
		@SerializedName("name")
		public String name;
	}
	
	public class ProductPicture
	{
		@SerializedName("name")
		public String name;
	}
	
	public class ProductColorSize
	{
		/**
		 * The JSON key 'variantId' comes from the annotation, so the field name variantID can
		 * differ from it in case without breaking the mapping.
		 */
		@SerializedName("variantId")
		public Integer variantID;
		
		@SerializedName("colorId")
		public Integer colorId;
		
		@SerializedName("colorName")
		public String colorName;
		
		@SerializedName("picturePath")
		public String picturePath;
		
		@SerializedName("sizeDetails")
		public ArrayList<SizeDetail> sizeDetails;
		
		/**
		 * One size available in this color, holding the matrixId and qty exactly as the JSON gives
		 * them.
		 */
		public class SizeDetail
		{
			@SerializedName("id")
			public Integer id;
			
			@SerializedName("name")
			public String name;
			
			@SerializedName("matrixId")
			public Integer matrixId;
			
			@SerializedName("qty")
			public Integer qty;
		}
	}
}
