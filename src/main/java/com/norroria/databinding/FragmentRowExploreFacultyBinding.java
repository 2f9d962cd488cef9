package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;

public class FragmentRowExploreFacultyBinding extends ViewDataBinding {

    public final TextView textStudentName;
    public final TextView textSubject;
    public final View constraint;

    public FragmentRowExploreFacultyBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textStudentName = root.findViewById(R.id.textStudentName);
        textSubject = root.findViewById(R.id.textSubject);
        constraint = root.findViewById(R.id.constraint);
    }

    @Override protected void executeBindings() { }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
