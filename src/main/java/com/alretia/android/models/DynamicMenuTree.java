/*
 * Named menu root whose items sit in two lists, static and expandable.
 */
package com.alretia.android.models;

import java.util.ArrayList;

public class DynamicMenuTree {

    public Integer id;
    public String name;
    public ArrayList<DynamicMenuItem> staticItems;
    public ArrayList<DynamicMenuItem> expandableItems;
}
