/*
 * Callback that hands a whole search result data object to its implementer.
 */
package com.jallano.users.search;

import com.jallano.users.model.bean.search.SearchResponse;

public interface ShopCallback {
    void onSelect(SearchResponse.SearchResultData resultData);
}
