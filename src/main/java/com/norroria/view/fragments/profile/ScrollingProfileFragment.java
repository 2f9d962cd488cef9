package com.norroria.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.base.BaseFragment;

/** Navigation target: the "Type" profile (User or Page) of "RelationId", shown by both. */
public class ScrollingProfileFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Profile");
        TextView textView = new TextView(activityMain);
        textView.setText(requireArguments().getString("Type") + " " + requireArguments().getInt("RelationId"));
        return textView;
    }
}
