package com.norroria.view.fragments.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.base.BaseFragment;

/** Navigation target: the contest given as "FeedId", shown by its id. */
public class FragmentExploreContest extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Contest");
        TextView textView = new TextView(activityMain);
        textView.setText("Contest " + requireArguments().getInt("FeedId"));
        return textView;
    }
}
