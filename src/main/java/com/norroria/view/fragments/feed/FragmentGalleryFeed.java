package com.norroria.view.fragments.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.R;
import com.norroria.base.BaseFragment;

/**
 * Gallery post as search opens it: shows the post it was given ("FeedId", "Type", "PageId").
 */
public class FragmentGalleryFeed extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = (TextView) inflater.inflate(R.layout.fragment_search_target, container, false);
        Bundle args = requireArguments();
        textView.setText(getString(R.string.gallery_feed_detail, args.getString("Type"), args.getInt("FeedId"), args.getInt("PageId")));
        return textView;
    }
}
