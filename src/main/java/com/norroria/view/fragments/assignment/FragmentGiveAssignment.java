package com.norroria.view.fragments.assignment;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: giving a feed as an assignment, given by setArgument(assignmentId, feedId, contestId). */
public class FragmentGiveAssignment extends FragmentShowArguments {

    public FragmentGiveAssignment() {
        super("Give Assignment");
    }

    public void setArgument(int assignmentId, int feedId, int contestId) {
        putArguments("AssignmentId", assignmentId, "FeedId", feedId, "ContestId", contestId);
    }
}
