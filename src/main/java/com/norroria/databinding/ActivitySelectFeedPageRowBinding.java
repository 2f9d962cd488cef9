/*
 * Binding that looks up the layout's one CheckBox once, when built, and keeps it in a public final
 * field.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class ActivitySelectFeedPageRowBinding extends BaseBinding {

    public final CheckBox checkboxPage;

    public ActivitySelectFeedPageRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        checkboxPage = root.findViewById(R.id.checkboxPage);
    }
}
