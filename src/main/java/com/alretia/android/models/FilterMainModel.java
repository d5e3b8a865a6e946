/*
 * Middle level of the Gson-mapped filter tree: an id, a name and a count, with its
 * FilterSubCategoryModel children under subCategoryModels.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterMainModel
{
	@SerializedName("id")
	public Integer id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("count")
	public Integer count;
	
	@SerializedName("subCategoryModels")
	public ArrayList<FilterSubCategoryModel> subCategoryModels;
}
