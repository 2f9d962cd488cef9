/*
 * Holds the views of one faculty row in explore: two TextViews and a container View, resolved by
 * id in the constructor so callers fill them without further lookups.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class FragmentRowExploreFacultyBinding extends BaseBinding {

    public final TextView textStudentName;
    public final TextView textSubject;
    public final View constraint;

    public FragmentRowExploreFacultyBinding(DataBindingComponent component, View root) {
        super(component, root);
        textStudentName = root.findViewById(R.id.textStudentName);
        textSubject = root.findViewById(R.id.textSubject);
        constraint = root.findViewById(R.id.constraint);
    }
}
