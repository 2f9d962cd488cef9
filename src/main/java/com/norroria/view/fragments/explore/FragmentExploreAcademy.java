package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: an academy card (per class or per faculty). */
public class FragmentExploreAcademy extends FragmentShowArguments {

    public FragmentExploreAcademy() {
        super("Academy");
    }

    public void setArguments(int eCatId, String exploreType, int classId) {
        putArguments("eCatId", eCatId, "exploreType", exploreType, "classId", classId);
    }
}
