package com.norroria.view.fragments.profile;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a user or page profile, given by the Bundle keys Type ("User" or "Page") and RelationId. */
public class ScrollingProfileFragment extends FragmentShowArguments {

    public ScrollingProfileFragment() {
        super("Profile");
    }
}
