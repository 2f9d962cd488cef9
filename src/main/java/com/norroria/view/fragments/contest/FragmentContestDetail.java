package com.norroria.view.fragments.contest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.base.BaseFragment;

/** Navigation target: the contest given as "FeedId" (and "isAssignment"), shown by both. */
public class FragmentContestDetail extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Contest");
        TextView textView = new TextView(activityMain);
        textView.setText("Contest " + requireArguments().getInt("FeedId")
                + "\nisAssignment " + requireArguments().getBoolean("isAssignment"));
        return textView;
    }
}
