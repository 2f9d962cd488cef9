package com.norroria.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norroria.base.BaseActivity;

/** Navigation target: the video player of the "CategoryFeeds" feed, shown by its title and link. */
public class Activity_Explore_ExoPlayer extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Video");
        TextView textView = new TextView(this);
        textView.setText("Video\nCategoryFeeds: " + getIntent().getSerializableExtra("CategoryFeeds"));
        setContentView(textView);
    }
}
