/*
 * Search rows for pages. The page name and page image fill the row, and a tap goes to
 * onPagesClicked.
 */
package com.norroria.view.adapter;

import android.view.View;

import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchPages;

import java.util.List;

public class AdapterSearchPage extends AdapterSearchBase<SearchPages> {

    public AdapterSearchPage(List<SearchPages> list, SearchResultCallBack callBack) {
        super(list, callBack);
    }

    @Override
    String title(SearchPages row) {
        return row.getPageName();
    }

    @Override
    String image(SearchPages row) {
        return row.getPageImage();
    }

    @Override
    void clicked(View v, int position, SearchPages row) {
        mCallBack.onPagesClicked(v, position, row);
    }
}
