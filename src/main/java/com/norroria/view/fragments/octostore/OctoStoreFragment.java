package com.norroria.view.fragments.octostore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.base.BaseFragment;

/** Navigation target: the Store screen, shown by its title only. */
public class OctoStoreFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Store");
        TextView textView = new TextView(activityMain);
        textView.setText("Store");
        return textView;
    }
}
