/*
 * Leaf of the filter tree, mapped by Gson to an id, a name and a count.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

public class FilterSubCategoryModel
{
	@SerializedName("id")
	public Integer id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("count")
	public Integer count;
}
