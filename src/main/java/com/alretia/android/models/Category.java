/*
 * Plain id and title pair; CategoryData builds these for sub-categories and stores MainCategory
 * objects alongside them.
 */
package com.alretia.android.models;

public class Category {

    public Integer categoryID;
    public String categoryTitle;
}
