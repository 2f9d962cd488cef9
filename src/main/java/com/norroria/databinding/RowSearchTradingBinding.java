package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;

public class RowSearchTradingBinding extends ViewDataBinding {
    public final TextView textTradingSearch;

    public RowSearchTradingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textTradingSearch = root.findViewById(R.id.textTradingSearch);
    }

    @Override protected void executeBindings() { }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
