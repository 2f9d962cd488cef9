/*
 * Search rows for explore feeds. The feed title and feed image fill the row, and a tap goes to
 * onExploreClicked.
 */
package com.norroria.view.adapter;

import android.view.View;

import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchExplore;

import java.util.List;

public class AdapterSearchExplore extends AdapterSearchBase<SearchExplore> {

    public AdapterSearchExplore(List<SearchExplore> list, SearchResultCallBack callBack) {
        super(list, callBack);
    }

    @Override
    String title(SearchExplore row) {
        return row.getFeedTitle();
    }

    @Override
    String image(SearchExplore row) {
        return row.getFeedImage();
    }

    @Override
    void clicked(View v, int position, SearchExplore row) {
        mCallBack.onExploreClicked(v, position, row);
    }
}
