/*
 * Declares a refresh callback and six change callbacks, each receiving an adapter instance of a
 * different type.
 */
package com.jallano.users.nearby.shop;

public interface ShopSearchListener {
    void onRefresh();

    void onLocationChanged(SearchResultAdapter popup);

    void onKeywordChanged(SearchItemAdapter popup);

    void onSortChanged(NewsAdapter popup);

    void onCategoryChanged(VideoAdapter popup);

    void onPriceRangeChanged(PartTimeAdapter popup);

    void onFilterApplied(ShopSearchAdapter popup);
}
