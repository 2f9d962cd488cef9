package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a file feed, given by the Bundle key CategoryFeeds (a VFeeds). */
public class FragmentExplorePDF extends FragmentShowArguments {

    public FragmentExplorePDF() {
        super("PDF");
    }
}
