/*
 * Top level of a Gson-mapped filter tree: an id, a name and a count, plus the FilterMainModel
 * entries nested under it.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterCategory
{
	@SerializedName("id")
	public Integer id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("count")
	public Integer count;
	
	@SerializedName("mainModels")
	public ArrayList<FilterMainModel> mainModels;	
}
