/*
 * Handles a search API reply by appending the returned page of products to the shared SearchState,
 * replacing its facets, categories and total, then notifying the listener. The state is updated
 * before the listener runs, so the listener sees the new data.
 */
package com.alretia.android.share;

import com.alretia.android.models.Product;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.SearchResponse;

import retrofit.client.Response;

class SearchCallback extends ApiCallback {
    final SearchState state;
    final SearchResultListener listener;

    SearchCallback(SearchState state, SearchResultListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void success(Object o, Response response) {
        // The generic callback result is cast to SearchResponse before it is handled.
        handleResponse((SearchResponse) o, response);
    }

    public void handleResponse(SearchResponse searchResponse, Response response) {
        for(Product product : searchResponse.data.searches.products) {
            // productCount is zeroed by SearchState.search before each request, so it ends as the
            // number of products in this page only.
            state.productCount++;
            state.products.add(product);
        }

        state.facets = searchResponse.data.searches.facets;
        state.categories = searchResponse.data.searches.categories;
        state.totalCount = searchResponse.data.searches.totalCount;

        listener.onResult(state.productCount, state.isReset);
    }
}
