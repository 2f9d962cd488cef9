package com.norroria.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;

public class ActivitySelectFeedPageRowBinding extends ViewDataBinding {

    public final CheckBox checkboxPage;

    public ActivitySelectFeedPageRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        checkboxPage = root.findViewById(R.id.checkboxPage);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
