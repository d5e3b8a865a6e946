/*
 * Menu node carrying search parameters and a child list of the same type, so items nest.
 */
package com.alretia.android.models;

import java.util.ArrayList;

public class DynamicMenuItem {

    public Integer id;
    public String name;
    public Boolean isExpandable;
    public SearchParameters searchParameters;
    public ArrayList<DynamicMenuItem> children;
}
