/*
 * Holds a product id and a variant id, both nullable Integer objects.
 */
package com.alretia.android.models;

public class ProductDetailParameters
{
	public Integer productId;
	public Integer variantId;
}
