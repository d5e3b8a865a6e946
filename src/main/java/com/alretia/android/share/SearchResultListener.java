/*
 * Callback taking the latest page's product count and the search's reset flag.
 */
package com.alretia.android.share;

public interface SearchResultListener {
    public void onResult(Integer productCount, Boolean isReset);
}
