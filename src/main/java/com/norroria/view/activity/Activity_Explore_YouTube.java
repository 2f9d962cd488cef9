package com.norroria.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norroria.base.BaseActivity;
import com.norroria.response.PojoCategoryFeeds;

/** Navigation target: the YouTube player of the "CategoryFeeds" feed, shown by its title and link. */
public class Activity_Explore_YouTube extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("YouTube");
        TextView textView = new TextView(this);
        PojoCategoryFeeds.VFeeds feed = (PojoCategoryFeeds.VFeeds) getIntent().getSerializableExtra("CategoryFeeds");
        textView.setText("YouTube\n" + feed.getFeedTitle() + "\n" + feed.getVideoURL());
        setContentView(textView);
    }
}
