/*
 * Submission screen that lists its four arguments. setArguments stores each one as text under its
 * key.
 */
package com.norroria.view.fragments.assignment;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a submitted assignment. */
public class FragmentAssSubmit extends FragmentShowArguments {

    public FragmentAssSubmit() {
        super("Submission");
    }

    /**
     * Builds a new Bundle, replacing any earlier arguments. A null status is stored as the text
     * null.
     */
    public void setArguments(int academyId, int assignmentSubjectId, String status, int relationId) {
        putArguments("academyId", academyId, "assignmentSubjectId", assignmentSubjectId, "status", status, "relationId", relationId);
    }
}
