package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norroria.R;

public class FragmentExploreRowBinding extends ViewDataBinding {

    public final TextView textExploreCategory;
    public final RecyclerView recyclerSubCategory;

    public FragmentExploreRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textExploreCategory = root.findViewById(R.id.textExploreCategory);
        recyclerSubCategory = root.findViewById(R.id.recyclerSubCategory);
    }

    @Override protected void executeBindings() { }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
