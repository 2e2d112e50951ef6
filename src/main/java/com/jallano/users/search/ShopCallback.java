package com.jallano.users.search;

/**
 * Receives the full search result data when a selection is made.
 */
public interface ShopCallback {
    void onSelect(SearchResponse.SearchResultData resultData);
}
