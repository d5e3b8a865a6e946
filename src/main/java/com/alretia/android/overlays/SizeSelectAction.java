/*
 * Values naming what a size selection leads to: add to cart or add to favorites.
 */
package com.alretia.android.overlays;

public enum SizeSelectAction {
    SIZE_SELECT_ADD_CART,
    SIZE_SELECT_ADD_FAV
}
