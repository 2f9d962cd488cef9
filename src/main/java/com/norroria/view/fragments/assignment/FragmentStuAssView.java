/*
 * Assignments screen for one subject that lists its four arguments, each stored as text.
 */
package com.norroria.view.fragments.assignment;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a student's assignments of one subject. */
public class FragmentStuAssView extends FragmentShowArguments {

    public FragmentStuAssView() {
        super("Assignments");
    }

    /**
     * Replaces any earlier arguments. The subject name is kept under the key subject.
     */
    public void setArguments(String subjectName, int academyId, int relationId, int subjectId) {
        putArguments("subject", subjectName, "academyId", academyId, "relationId", relationId, "subjectId", subjectId);
    }
}
