package com.alretia.android.models;

import java.util.ArrayList;

/**
 * A Category that also carries its list of child categories.
 */
public class MainCategory extends Category
{
	public ArrayList<Category> subCategories;
}
