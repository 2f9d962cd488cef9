package com.norroria.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norroria.view.activity.ActivityHome;

/** Fragments hosted by ActivityHome: they reach the host as activityMain and title its toolbar. */
public abstract class BaseFragment extends Fragment {

    protected ActivityHome activityMain;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityMain = (ActivityHome) context;
    }

    public void setTitle(String title) {
        if (activityMain.getSupportActionBar() != null) {
            activityMain.getSupportActionBar().setTitle(title);
        }
    }

    public void setSubtitle(String subtitle) {
        if (activityMain.getSupportActionBar() != null) {
            activityMain.getSupportActionBar().setSubtitle(subtitle);
        }
    }
}
