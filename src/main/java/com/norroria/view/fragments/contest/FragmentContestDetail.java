package com.norroria.view.fragments.contest;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a contest, given by the Bundle keys FeedId (the contest id) and isAssignment. */
public class FragmentContestDetail extends FragmentShowArguments {

    public FragmentContestDetail() {
        super("Contest Detail");
    }
}
