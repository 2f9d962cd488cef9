package com.norroria.view.fragments.assignment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.base.BaseFragment;

/** Navigation target: giving a feed as an assignment, shown by the ids it was given. */
public class FragmentGiveAssignment extends BaseFragment {

    private int mAssignmentId;
    private int mFeedId;
    private int mContestId;

    public void setArgument(int assignmentId, int feedId, int contestId) {
        mAssignmentId = assignmentId;
        mFeedId = feedId;
        mContestId = contestId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Give Assignment");
        TextView textView = new TextView(activityMain);
        textView.setText("Give as assignment: feed " + mFeedId + " (assignment " + mAssignmentId + ", contest " + mContestId + ")");
        return textView;
    }
}
