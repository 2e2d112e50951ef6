/*
 * Reports to a listener that a search has finished.
 */
package com.jallano.users.activity.search;

public interface SearchCallback {
    void onSearchFinished(SearchResultAdapter adapter, boolean hasMore);
}
