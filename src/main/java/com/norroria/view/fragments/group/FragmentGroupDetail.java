package com.norroria.view.fragments.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.R;
import com.norroria.base.BaseFragment;

/**
 * Group screen as search opens it: shows the group it was given.
 */
public class FragmentGroupDetail extends BaseFragment {
    private int mGroupId;

    public void setArguments(int groupId) {
        mGroupId = groupId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = (TextView) inflater.inflate(R.layout.fragment_search_target, container, false);
        textView.setText(getString(R.string.group_detail, mGroupId));
        return textView;
    }
}
