package com.norroria.view.fragments.academics;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the academy screen, shown by its title. */
public class AcademyFragment extends FragmentShowArguments {

    public AcademyFragment() {
        super("Academics");
    }
}
