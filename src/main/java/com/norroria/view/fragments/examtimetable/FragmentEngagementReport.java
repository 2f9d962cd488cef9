/*
 * Engagement report screen that lists its three arguments, stored as text.
 */
package com.norroria.view.fragments.examtimetable;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the engagement report of a profile. */
public class FragmentEngagementReport extends FragmentShowArguments {

    public FragmentEngagementReport() {
        super("Engagement report");
    }

    /**
     * The boolean is stored as the text true or false, not as a boolean.
     */
    public void setArguments(int academyId, int relationId, boolean notFaculty) {
        putArguments("academyId", academyId, "relationId", relationId, "notFaculty", notFaculty);
    }
}
