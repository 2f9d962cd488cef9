/*
 * Subjects screen that lists its category id, standard id and section title.
 */
package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the subjects of a category. */
public class FragmentExploreSubject extends FragmentShowArguments {

    public FragmentExploreSubject() {
        super("Subjects");
    }

    /**
     * Replaces any earlier arguments with three text values.
     */
    public void setArguments(int eCatId, int standardId, String sectionTitle) {
        putArguments("eCatId", eCatId, "standardId", standardId, "section", sectionTitle);
    }
}
