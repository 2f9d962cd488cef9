/*
 * Search rows for events. The event's name is the title and its image the row picture, and a tap
 * goes to onEventsClicked.
 */
package com.norroria.view.adapter;

import android.view.View;

import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchEvent;

import java.util.List;

public class AdapterSearchEvents extends AdapterSearchBase<SearchEvent> {

    public AdapterSearchEvents(List<SearchEvent> list, SearchResultCallBack callBack) {
        super(list, callBack);
    }

    @Override
    String title(SearchEvent row) {
        return row.getEventName();
    }

    @Override
    String image(SearchEvent row) {
        return row.getEventImage();
    }

    @Override
    void clicked(View v, int position, SearchEvent row) {
        mCallBack.onEventsClicked(v, position, row);
    }
}
