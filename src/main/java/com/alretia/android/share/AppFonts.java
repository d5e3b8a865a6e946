/*
 * Creates five system typefaces in load, which the application's onCreate calls, and points each
 * group of static fields at the same instance, so every name in a group renders alike. Until load
 * runs, every field is null.
 */
package com.alretia.android.share;

import android.graphics.Typeface;

/**
 * The app's typefaces, taken from the system faces. load must run before any view sets one of them.
 */
public class AppFonts {

    // Regular
    public static Typeface regular;
    public static Typeface regularFont;
    public static Typeface regularTypeface;
    public static Typeface body;
    public static Typeface bodyFont;
    public static Typeface textFont;
    public static Typeface inputFont;
    public static Typeface secondary;
    public static Typeface infoTypeface;

    // Bold
    public static Typeface bold;
    public static Typeface boldFont;
    public static Typeface boldTypeface;
    public static Typeface emphasis;
    public static Typeface selected;
    public static Typeface selectedFont;
    public static Typeface selectedTypeface;

    // Medium
    public static Typeface medium;
    public static Typeface primary;
    public static Typeface heading;
    public static Typeface subheading;
    public static Typeface titleFont;
    public static Typeface titleTypeface;
    public static Typeface headerBarFont;
    public static Typeface labelFont;

    // Light
    public static Typeface lightFont;

    // Logo
    public static Typeface logo;
    public static Typeface logoFont;

    public static void load() {
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
        // Each alias copies the group's first field, so that assignment must stay first; if it
        // were moved below them, the aliases would copy null.
        regularFont = regular;
        regularTypeface = regular;
        body = regular;
        bodyFont = regular;
        textFont = regular;
        inputFont = regular;
        secondary = regular;
        infoTypeface = regular;

        // Bold and regular come from the same sans-serif family and differ only in style.
        bold = Typeface.create("sans-serif", Typeface.BOLD);
        boldFont = bold;
        boldTypeface = bold;
        emphasis = bold;
        selected = bold;
        selectedFont = bold;
        selectedTypeface = bold;

        medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        primary = medium;
        heading = medium;
        subheading = medium;
        titleFont = medium;
        titleTypeface = medium;
        headerBarFont = medium;
        labelFont = medium;

        // The light face has no alias field.
        lightFont = Typeface.create("sans-serif-light", Typeface.NORMAL);

        // The logo face is a bold condensed sans-serif, so it differs from bold, which uses the
        // plain family.
        logo = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        logoFont = logo;
    }
}
