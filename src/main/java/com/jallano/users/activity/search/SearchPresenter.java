/*
 * Holds the callback it will report to and a list of search results, which starts empty.
 */
package com.jallano.users.activity.search;

import com.jallano.users.model.bean.search.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter  {

    private final SearchCallback callback;
    private List<SearchResponse.SearchResultData> results = new ArrayList<>();
    private SearchResultAdapter adapter;


    public SearchPresenter(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * The position must be below the size of results, or List.get throws.
     */
    public SearchResponse.SearchResultData getResultItem(int position) {
        return results.get(position);
    }

}
