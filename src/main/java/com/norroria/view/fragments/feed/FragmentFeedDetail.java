package com.norroria.view.fragments.feed;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a feed post, given by the Bundle keys FeedId (and from a slide RelationId, PageId, Type). */
public class FragmentFeedDetail extends FragmentShowArguments {

    public FragmentFeedDetail() {
        super("Feed");
    }
}
