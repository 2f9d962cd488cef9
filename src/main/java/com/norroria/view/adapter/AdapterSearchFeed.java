/*
 * Search rows for feed posts. The feed title and feed image fill the row, and a tap goes to
 * onFeedClicked.
 */
package com.norroria.view.adapter;

import android.view.View;

import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchFeed;

import java.util.List;

public class AdapterSearchFeed extends AdapterSearchBase<SearchFeed> {

    public AdapterSearchFeed(List<SearchFeed> list, SearchResultCallBack callBack) {
        super(list, callBack);
    }

    @Override
    String title(SearchFeed row) {
        return row.getFeedTitle();
    }

    @Override
    String image(SearchFeed row) {
        return row.getFeedImage();
    }

    @Override
    void clicked(View v, int position, SearchFeed row) {
        mCallBack.onFeedClicked(v, position, row);
    }
}
