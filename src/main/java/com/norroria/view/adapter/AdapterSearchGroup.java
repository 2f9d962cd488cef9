/*
 * Search rows for groups. The group name and group image fill the row, and a tap goes to
 * onGroupClicked.
 */
package com.norroria.view.adapter;

import android.view.View;

import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchGroup;

import java.util.List;

public class AdapterSearchGroup extends AdapterSearchBase<SearchGroup> {

    public AdapterSearchGroup(List<SearchGroup> list, SearchResultCallBack callBack) {
        super(list, callBack);
    }

    @Override
    String title(SearchGroup row) {
        return row.getGroupName();
    }

    @Override
    String image(SearchGroup row) {
        return row.getGroupImage();
    }

    @Override
    void clicked(View v, int position, SearchGroup row) {
        mCallBack.onGroupClicked(v, position, row);
    }
}
