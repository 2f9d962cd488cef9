/*
 * Search rows for gallery posts. The feed title and feed image fill the row, and a tap goes to
 * onGalleryClicked.
 */
package com.norroria.view.adapter;

import android.view.View;

import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchGallery;

import java.util.List;

public class AdapterSearchGallery extends AdapterSearchBase<SearchGallery> {

    public AdapterSearchGallery(List<SearchGallery> list, SearchResultCallBack callBack) {
        super(list, callBack);
    }

    @Override
    String title(SearchGallery row) {
        return row.getFeedTitle();
    }

    @Override
    String image(SearchGallery row) {
        return row.getFeedImage();
    }

    @Override
    void clicked(View v, int position, SearchGallery row) {
        mCallBack.onGalleryClicked(v, position, row);
    }
}
