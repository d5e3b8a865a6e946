/*
 * Holds a product search's state (gender flags, an id list per filter, keyword, sort and page) and
 * converts it both ways. getCurrentParameters writes it as query keys such as f_c2, with ids
 * joined by '-'. getParametersFromDeeplink, getParameterHashmapFromQuery and
 * getParametersFromLinkHashMap rebuild it from a deeplink path or a query string, and each rebuild
 * first clears the filter lists and keyword. Category ids are resolved to main and sub ids through
 * CategoryData.
 */
package com.alretia.android.models;

import android.text.TextUtils;
import android.util.Log;

import com.analytics.logging.Logger;
import com.alretia.android.fragments.Gender;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchParameters 
{
	/**
	 * All four gender flags start true, so a new instance sends f_c1=1-2-337-338 until a gender
	 * setter runs.
	 */
	public Boolean male = true;
	public Boolean female = true;
	public Boolean girl = true;
	public Boolean boy = true;
	public ArrayList<Integer> mainCategories = new ArrayList<Integer>();
	public ArrayList<Integer> subCategories = new ArrayList<Integer>();
	public ArrayList<Integer> tags = new ArrayList<Integer>();
	public ArrayList<Integer> colors = new ArrayList<Integer>();
	public ArrayList<Integer> brands = new ArrayList<Integer>();
	public ArrayList<Integer> sizes = new ArrayList<Integer>();
	public ArrayList<Integer> priceRanges = new ArrayList<Integer>();
	public ArrayList<Integer> campaigns = new ArrayList<Integer>();
	public String keyword = "";
	/**
	 * The default of -1 matches no case in getCurrentParameters, so no sort key is sent.
	 */
	public Integer sortType = -1;
	public Integer pageIndex = 1;
	
	/**
	 * Copies the eight id lists into fresh ArrayLists, so later edits to either object's lists
	 * don't reach the other, and takes the keyword. Gender flags, sortType and pageIndex keep this
	 * object's values.
	 */
	public void initWithParameters(final SearchParameters searchParameters) 
	{
		mainCategories = new ArrayList<Integer>(); mainCategories.addAll(searchParameters.mainCategories);
		subCategories = new ArrayList<Integer>(); subCategories.addAll(searchParameters.subCategories);
		tags = new ArrayList<Integer>(); tags.addAll(searchParameters.tags);
		colors = new ArrayList<Integer>(); colors.addAll(searchParameters.colors);
		brands = new ArrayList<Integer>(); brands.addAll(searchParameters.brands);
		sizes = new ArrayList<Integer>(); sizes.addAll(searchParameters.sizes);
		priceRanges = new ArrayList<Integer>(); priceRanges.addAll(searchParameters.priceRanges);
		campaigns = new ArrayList<Integer>(); campaigns.addAll(searchParameters.campaigns);
		keyword = searchParameters.keyword;
	}
		
	public HashMap<String, String> getCurrentParameters()
	{
		// A LinkedHashMap keeps insertion order, so keys come out as genders, filters, sort,
		// FreeSearch, then paging. Empty lists add no key, and mainCategories [3,7], for example,
		// becomes f_c2=3-7.
		final LinkedHashMap<String, String> searchParameters = new LinkedHashMap<String, String>();
		
		addGenderParameter(searchParameters);
		
		if (mainCategories.size() > 0) 
			searchParameters.put("f_c2", TextUtils.join("-", mainCategories));
		
		if (subCategories.size() > 0) 
			searchParameters.put("f_c3", TextUtils.join("-", subCategories));
		
		if (tags.size() > 0) 
			searchParameters.put("f_d", TextUtils.join("-", tags));
		
		if (colors.size() > 0) 
			searchParameters.put("f_c", TextUtils.join("-", colors));
		
		if (brands.size() > 0)
			searchParameters.put("f_b", TextUtils.join("-", brands));
		
		if (sizes.size() > 0) 
			searchParameters.put("f_s", TextUtils.join("-", sizes));
		
		if (priceRanges.size() > 0)
			searchParameters.put("f_p", TextUtils.join("-", priceRanges));
		
		if (campaigns.size() > 0)
			searchParameters.put("f_sb", TextUtils.join("-", campaigns));
		
		// Only sortType 0 to 3 adds a sort key; any other value sends none.
		switch (sortType)
		{
			case 0 : // sort price low to high 
				searchParameters.put("sort", "ProductPrice+asc"); break;
			case 1 : // sort price high to low
				searchParameters.put("sort", "ProductPrice+desc"); break;
			case 2 : // newly added
				searchParameters.put("sort", "ProductPublishDate+desc"); break;
			case 3 : // oldest added
				searchParameters.put("sort", "ProductPublishDate+asc"); break;
		}
		
		if (keyword != null && keyword.length() > 0)
		{
			try
			{
				// The keyword is URL-encoded here, so 'red shoe' becomes 'red+shoe'. If encoding
				// throws, FreeSearch is left out and the keyword is logged.
				searchParameters.put("FreeSearch", URLEncoder.encode(keyword, "UTF-8")); 
			}
			catch (Exception e) 
			{
				Logger.log(Log.ASSERT, "Encode Error", keyword);
			}
		}

		searchParameters.put("PageIndex", String.valueOf(pageIndex));
		searchParameters.put("PageSize", String.valueOf(40));
		return searchParameters;
	}

	/**
	 * Swaps in new empty lists rather than clearing the old ones, so a list handed out earlier
	 * keeps its contents. Gender flags, sortType and pageIndex are untouched.
	 */
	public void resetSearchParameters() 
	{
		this.mainCategories = new ArrayList<Integer>();
		this.subCategories = new ArrayList<Integer>();
		this.tags = new ArrayList<Integer>();
		this.colors = new ArrayList<Integer>();
		this.brands = new ArrayList<Integer>();
		this.sizes = new ArrayList<Integer>();
		this.priceRanges = new ArrayList<Integer>();
		this.campaigns = new ArrayList<Integer>();
		this.keyword = "";
	}
	
	/**
	 * With all flags false, addGenderParameter writes no f_c1 key.
	 */
	public void removeGender ()
	{
		female = false;
		male = false;
		girl = false;
		boy = false;
	}
	
	/**
	 * Only FEMALE or MALE can set a flag, and girl and boy are always cleared, so any other Gender
	 * leaves all four false.
	 */
	public void setGender (final Gender gender)
	{
		female = (gender.equals(Gender.FEMALE));
		male = (gender.equals(Gender.MALE));
		girl = false;
		boy = false;
	}
	
	/**
	 * Uses the ids addGenderParameter writes: 1 female, 2 male, 337 girl, 338 boy. At most one
	 * flag ends true, and any other id clears all four.
	 */
	public void setGenderFromFilter (final Integer genderID)
	{
		female = (genderID.equals(1)); 
		male = (genderID.equals(2));
		girl = (genderID.equals(337));
		boy = (genderID.equals(338));
	}
	
	private void addGenderParameter(final HashMap<String, String> searchParameters)
	{
		// Ids are added in the fixed order 1, 2, 337, 338, so female plus girl gives f_c1=1-337.
		final ArrayList<String> genders = new ArrayList<String>();
		if (female) genders.add("1");
		if (male) genders.add("2");
		if (girl) genders.add("337");
		if (boy) genders.add("338");
		
		if (genders.size() > 0)
			searchParameters.put("f_c1", TextUtils.join("-", genders));
	}
	
	public void getParametersFromLinkHashMap(final HashMap<String, String> params)
	{
		// The reset keeps filters from an earlier search out of the result. Gender flags survive
		// the reset and change only if the map has f_c1.
		resetSearchParameters();
		final Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();
		while (entryIterator.hasNext()) 
		{
	        final Map.Entry<String, String> pair = entryIterator.next();
	        final String queryKey = pair.getKey();
	        final String queryValue = pair.getValue();
	        
	        // Keys match case-sensitively. Unlisted keys, including sort and paging, fall to
	        // default, so sortType and pageIndex keep their values.
	        switch (queryKey)
			{
				case "f_c1" : 
					try 
					{
						// All flags are cleared before the list is read, so any gender missing
						// from the value ends false.
						this.male = false;
						this.female = false;
						this.girl = false;
						this.boy = false;
						
						final List<String> genderIDs = Arrays.asList(queryValue.split("-"));
						if (genderIDs.contains("1")) { this.female = true; }
						if (genderIDs.contains("2")) { this.male = true; }
						if (genderIDs.contains("337")) { this.girl = true; }
						if (genderIDs.contains("338")) { this.boy = true; }
					}
					catch (Exception e) 
					{
						Logger.log(e);
					}
					break;
					
				case "f_c2" : 
					// Each id-list case splits on '-' and skips empty pieces from '3--7' or a
					// trailing '-'. It logs and skips a non-numeric piece while keeping the rest,
					// and it keeps duplicates, so '3-x-3' adds 3 twice.
					for (final String categoryID : queryValue.split("-"))
					{
						if (categoryID.length() > 0) {
							try
							{
								this.mainCategories.add(Integer.parseInt(categoryID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				case "f_c3" : 
					for (final String categoryID : queryValue.split("-"))
					{
						if (categoryID.length() > 0) {
							try
							{
								this.subCategories.add(Integer.parseInt(categoryID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				case "f_d" : 
					for (final String tagID : queryValue.split("-"))
					{
						if (tagID.length() > 0) {
							try
							{
								this.tags.add(Integer.parseInt(tagID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				case "f_c" : 
					for (final String colorID : queryValue.split("-"))
					{
						if (colorID.length() > 0) {
							try
							{
								this.colors.add(Integer.parseInt(colorID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				// brandId is accepted as a second key for the brand list.
				case "brandId" :
				case "f_b" : 
					for (final String brandID : queryValue.split("-"))
					{
						if (brandID.length() > 0) {
							try
							{
								this.brands.add(Integer.parseInt(brandID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				case "f_s" : 
					for (final String sizeID : queryValue.split("-"))
					{
						if (sizeID.length() > 0) {
							try
							{
								this.sizes.add(Integer.parseInt(sizeID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				case "f_p" : 
					for (final String priceRangeID : queryValue.split("-"))
					{
						if (priceRangeID.length() > 0) {
							try
							{
								this.priceRanges.add(Integer.parseInt(priceRangeID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				case "f_sb" : 
					for (final String campaignID : queryValue.split("-"))
					{
						if (campaignID.length() > 0) {
							try
							{
								this.campaigns.add(Integer.parseInt(campaignID));
							}
							catch (Exception e) 
							{
								Logger.log(e);
							}
						}
					}
					break;
					
				// Both keys set the keyword, URL-decoded so that '+' becomes a space. If decoding
				// throws, the keyword is left unchanged.
				case "freeSearch" : 
				case "q" : 
					try
					{
						this.keyword = URLDecoder.decode(queryValue, "UTF-8");
					} 
					catch (Exception e) 
					{
						Logger.log(Log.ASSERT, "Keyword parse error", queryValue);
					}
					break;
					
				case "categoryId" : 
					try
					{
						// A main category id is added as it is. Otherwise the first entry from
						// getMainAndSubCategoryWithId becomes the main category and the second the
						// sub category, and any exception, such as one from a non-numeric id, is
						// logged.
						final MainCategory mCategory = CategoryData.getCategoryData().getMainCategoryWithID(Integer.parseInt(queryValue));
						if (mCategory != null) {
							this.mainCategories.add(mCategory.categoryID);
						} else {
							final ArrayList<Category> subAndMainCategoryIDs = CategoryData.getCategoryData().getMainAndSubCategoryWithId(Integer.parseInt(queryValue));
							this.mainCategories.add(subAndMainCategoryIDs.get(0).categoryID);
							this.subCategories.add(subAndMainCategoryIDs.get(1).categoryID);
						}
					} 
					catch (Exception e) 
					{
						Logger.log(e);
					}
					break;
					
				default :
					break;
			}
	    }
	}
	
	public HashMap<String, String> getParameterHashmapFromQuery (final String query)
	{
		// Splits on '&' and then '=', storing values still encoded; a repeated key keeps its last
		// value. For example, 'f_c2=3-7&q=red+shoe' maps f_c2 to 3-7 and q to red+shoe.
		final HashMap<String, String> params = new HashMap<String, String>();
		
		try 
		{
			final String[] queryStringArray = query.split("&");
			for (final String aQuery : queryStringArray)
			{
				// A pair without a value, such as 'a=' or 'a', throws on pairs[1], and the catch
				// ends the loop, so only the pairs read before it are kept. Text after a second
				// '=' is dropped.
				final String[] pairs = aQuery.split("=");
				params.put(pairs[0], pairs[1]);
			}
		} 
		catch (Exception e) 
		{
			Logger.log(Log.ASSERT, "Exception", "Malformed Deeplink URL");
		}
		
		return params;
	}
	
	public void getParametersFromDeeplink (final String deeplinkURL)
	{
		// The reset comes first, so a deeplink of any other form just clears the filters and
		// keyword.
		resetSearchParameters();
		if (deeplinkURL.startsWith("cat/"))
		{
			// For example, 'cat/42' yields '42', which is resolved the same way as the categoryId
			// key in getParametersFromLinkHashMap.
			final String categoryID = deeplinkURL.substring("cat/".length());
			try 
			{
				final MainCategory mCategory = CategoryData.getCategoryData().getMainCategoryWithID(Integer.parseInt(categoryID));
				if (mCategory != null) {
					this.mainCategories.add(mCategory.categoryID);
					Logger.log(Log.ASSERT, "FOUND MAIN CATEGORY ID : ", "" + mCategory.categoryID);
				} else {
					final ArrayList<Category> subAndMainCategoryIDs = CategoryData.getCategoryData().getMainAndSubCategoryWithId(Integer.parseInt(categoryID));
					this.mainCategories.add(subAndMainCategoryIDs.get(0).categoryID);
					this.subCategories.add(subAndMainCategoryIDs.get(1).categoryID);
					Logger.log(Log.ASSERT, "FOUND MAIN CATEGORY ID : ", subAndMainCategoryIDs.get(0).categoryID + " " + subAndMainCategoryIDs.get(1).categoryID);
				}
			} 
			catch (Exception e)
			{
				Logger.log(e);
			}
				
		}
		else if (deeplinkURL.startsWith("list/?")) 
		{
			// For example, 'list/?f_b=5-9' passes 'f_b=5-9' to the query parser, whose map then
			// fills the lists after another reset.
			final String deeplinkURLQuery = deeplinkURL.substring("list/?".length());
			getParametersFromLinkHashMap(getParameterHashmapFromQuery(deeplinkURLQuery));
		}
	}
}
