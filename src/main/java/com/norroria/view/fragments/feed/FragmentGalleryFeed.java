package com.norroria.view.fragments.feed;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a gallery post, given by the Bundle keys FeedId, Type and PageId. */
public class FragmentGalleryFeed extends FragmentShowArguments {

    public FragmentGalleryFeed() {
        super("Gallery");
    }
}
