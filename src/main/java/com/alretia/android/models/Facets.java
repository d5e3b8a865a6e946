/*
 * Gson fills one FilterOption list per filter group from its JSON key, and two helpers turn
 * selected ids back into display text: one looks names up in a given list, the other reads a fixed
 * table of price labels.
 */
package com.alretia.android.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Facets
{
	@SerializedName("genders")
	public ArrayList<FilterOption> genders;
	
	@SerializedName("mainCategories")
	public ArrayList<FilterOption> mainCategories;
	
	@SerializedName("subCategories")
	public ArrayList<FilterOption> subCategories;
	
	@SerializedName("filter")
	public ArrayList<FilterOption> filter;
	
	@SerializedName("colors")
	public ArrayList<FilterOption> colors;
	
	@SerializedName("brands")
	public ArrayList<FilterOption> brands;
	
	@SerializedName("sizes")
	public ArrayList<FilterOption> sizes;
	
	@SerializedName("priceRanges")
	public ArrayList<FilterOption> priceRanges;
	
	/**
	 * Keeps the names of options whose id is in selectedCategories, in the options' own order,
	 * joined by ', '. For example, the selection [7,3] over options 3 'A' and 7 'B' gives 'A, B'.
	 */
	public String getSelectedOptionsString(final ArrayList<FilterOption> options, final ArrayList<Integer> selectedCategories)
	{
		final ArrayList<String> selectedCategoryNames = new ArrayList<String>();
		for (final FilterOption category : options)
		{
			if (selectedCategories.contains(category.id))
				selectedCategoryNames.add(category.name);
		}
		return TextUtils.join(", ", selectedCategoryNames);
	}

	public String getSelectedPriceRangeString(final ArrayList<Integer> priceRanges)
	{
		final ArrayList<String> priceRangeStrings = new ArrayList<String>();
		priceRangeStrings.add("0 TL");
		priceRangeStrings.add("50 TL");
		priceRangeStrings.add("100 TL");
		priceRangeStrings.add("150 TL");
		priceRangeStrings.add("200 TL");
		priceRangeStrings.add("300 TL");
		priceRangeStrings.add("400 TL");
		priceRangeStrings.add("500 TL");
		priceRangeStrings.add("Üst sınır yok");
		
		// Range id n spans labels n-1 to n, so [2,3] gives '50 TL - 150 TL arası'. A max of 9
		// takes the open-ended branch, so label index 9 is never read.
		Integer min = 9;
		Integer max = 1;
		String priceRangeString = "";
		
		for (final Integer range : priceRanges)
		{
			if ((range) < min) 
			{
				min = range;
			}
			
			if ((range) > max) 
			{
				max = range;
			}
		}
		
		priceRangeString += priceRangeStrings.get(min-1);
		if (max.equals(9))
			priceRangeString += " ve üstü";
		else 
			priceRangeString += " - " + priceRangeStrings.get(max) + " arası";
		
		return priceRangeString;
	}
}
