/*
 * Subcategories screen that lists its category id, category title and section title.
 */
package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the subcategories of a category. */
public class FragmentExploreSubCategory extends FragmentShowArguments {

    public FragmentExploreSubCategory() {
        super("Categories");
    }

    /**
     * Replaces any earlier arguments. The titles are kept under the keys category and section.
     */
    public void setArguments(int eCatId, String categoryTitle, String sectionTitle) {
        putArguments("eCatId", eCatId, "category", categoryTitle, "section", sectionTitle);
    }
}
