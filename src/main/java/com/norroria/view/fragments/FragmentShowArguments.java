package com.norroria.view.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norroria.base.BaseFragment;

import java.util.TreeSet;

/** The plainest screen for a navigation target: its title and, below it, the arguments it was given. */
public abstract class FragmentShowArguments extends BaseFragment {

    private final String mTitle;

    protected FragmentShowArguments(String title) {
        mTitle = title;
    }

    /** Keeps the named values a custom setArguments(...) was given as the fragment's arguments. */
    protected void putArguments(Object... namesAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            bundle.putString((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
        }
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setTitle(mTitle);
        StringBuilder text = new StringBuilder(mTitle);
        Bundle bundle = getArguments();
        if (bundle != null) {
            for (String key : new TreeSet<>(bundle.keySet())) {
                text.append('\n').append(key).append(": ").append(bundle.get(key));
            }
        }
        TextView textView = new TextView(inflater.getContext());
        textView.setPadding(48, 48, 48, 48);
        // opaque and clickable, as it may be added over the screen that opened it
        textView.setBackgroundColor(Color.WHITE);
        textView.setClickable(true);
        textView.setText(text);
        return textView;
    }
}
