/*
 * Standards screen that lists the category id and section title it was given.
 */
package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the standards of a category. */
public class FragmentExploreStandard extends FragmentShowArguments {

    public FragmentExploreStandard() {
        super("Standards");
    }

    /**
     * Replaces any earlier arguments with a new Bundle of two text values.
     */
    public void setArguments(int eCatId, String sectionTitle) {
        putArguments("eCatId", eCatId, "section", sectionTitle);
    }
}
