package com.norroria.view.fragments.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norroria.R;
import com.norroria.base.BaseFragment;

/**
 * Event screen as search opens it: shows the event it was given ("Type", "RelationId").
 */
public class FragmentUserEventDetail extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = (TextView) inflater.inflate(R.layout.fragment_search_target, container, false);
        Bundle args = requireArguments();
        textView.setText(getString(R.string.event_detail, args.getString("Type"), args.getInt("RelationId")));
        return textView;
    }
}
