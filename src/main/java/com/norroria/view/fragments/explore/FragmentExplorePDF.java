package com.norroria.view.fragments.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.base.BaseFragment;
import com.norroria.response.PojoCategoryFeeds;

/** Navigation target: the file of the "CategoryFeeds" feed, shown by its title and link. */
public class FragmentExplorePDF extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Explore");
        PojoCategoryFeeds.VFeeds feed = (PojoCategoryFeeds.VFeeds) requireArguments().getSerializable("CategoryFeeds");
        TextView textView = new TextView(activityMain);
        textView.setText("PDF\n" + feed.getFeedTitle() + "\n" + feed.getVideoURL());
        return textView;
    }
}
