package com.norroria.interfaces;

import android.view.View;

/**
 * Clicks of the manage user screen
 */
public interface ManageUserResultCallBack {
    void onGetAcademyClicked();

    void onManageUserClicked(View v, int position, Object obj);
}
