package com.norroria.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityHelpYoutubeBinding extends ViewDataBinding {

    public ActivityHelpYoutubeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override protected void executeBindings() { }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
