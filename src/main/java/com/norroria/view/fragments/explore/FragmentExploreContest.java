package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a contest, given by the Bundle key FeedId (the contest id). */
public class FragmentExploreContest extends FragmentShowArguments {

    public FragmentExploreContest() {
        super("Contest");
    }
}
