/*
 * Process-wide holder for the static page text; it stays null until StaticPageCallback fills it.
 */
package com.alretia.android.share;

public class StaticPageStore {
    public static String content;
}
