package com.norroria.view.fragments.explore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the subjects of a course package. */
public class FragmentCourseSubject extends FragmentShowArguments {

    public FragmentCourseSubject() {
        super("Course");
    }

    public void setArguments(int eCatId) {
        putArguments("eCatId", eCatId);
    }
}
