package com.norroria.view.fragments.academics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.base.BaseFragment;

/** Navigation target: the Academics screen, shown by its title only. */
public class AcademyFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Academics");
        TextView textView = new TextView(activityMain);
        textView.setText("Academics");
        return textView;
    }
}
