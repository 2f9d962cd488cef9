/*
 * Category details screen that lists its four arguments, each stored as text.
 */
package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the contents of a category. */
public class FragmentExploreDetails extends FragmentShowArguments {

    public FragmentExploreDetails() {
        super("Details");
    }

    /**
     * The section title is kept under the key section. Ids are turned into text, for example 12
     * becomes "12".
     */
    public void setArguments(int eCatId, int standardId, int subjectId, String sectionTitle) {
        putArguments("eCatId", eCatId, "standardId", standardId, "subjectId", subjectId, "section", sectionTitle);
    }
}
