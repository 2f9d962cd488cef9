/*
 * Search rows for contests. The title and image come from the contest's title and image fields,
 * and a tap goes to onContestClicked.
 */
package com.norroria.view.adapter;

import android.view.View;

import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchContests;

import java.util.List;

public class AdapterSearchContest extends AdapterSearchBase<SearchContests> {

    public AdapterSearchContest(List<SearchContests> list, SearchResultCallBack callBack) {
        super(list, callBack);
    }

    @Override
    String title(SearchContests row) {
        return row.getContestTitle();
    }

    @Override
    String image(SearchContests row) {
        return row.getContestImage();
    }

    @Override
    void clicked(View v, int position, SearchContests row) {
        mCallBack.onContestClicked(v, position, row);
    }
}
