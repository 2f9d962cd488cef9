/*
 * Receives taps on search result rows, with one method per result kind. Each method gets the
 * tapped view, its position and an untyped Object that the implementer must cast to that kind's
 * row type.
 */
package com.norroria.interfaces;

import android.view.View;

/**
 * Taps on the search result rows; object is the tapped row.
 */
public interface SearchResultCallBack {
    void onExploreClicked(View v, int position, Object object);

    void onFeedClicked(View v, int position, Object object);

    void onGalleryClicked(View v, int position, Object object);

    void onUserClicked(View v, int position, Object object);

    void onConnectUserClicked(View v, int position, Object object);

    void onPagesClicked(View v, int position, Object object);

    void onEventsClicked(View v, int position, Object object);

    void onGroupClicked(View v, int position, Object object);

    void onContestClicked(View v, int position, Object object);
}
