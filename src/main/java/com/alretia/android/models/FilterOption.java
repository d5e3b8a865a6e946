/*
 * One selectable filter value mapped by Gson: its id, display name and count.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

public class FilterOption
{
	@SerializedName("id")
	public Integer id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("count")
	public Integer count;
}
