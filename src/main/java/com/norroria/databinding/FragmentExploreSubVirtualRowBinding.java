package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;

public class FragmentExploreSubVirtualRowBinding extends ViewDataBinding {

    public final TextView textExploreCategory;
    public final ImageView imgExploreCategory;
    public final View imageHide;
    public final View mainLayout;

    public FragmentExploreSubVirtualRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textExploreCategory = root.findViewById(R.id.textExploreCategory);
        imgExploreCategory = root.findViewById(R.id.imgExploreCategory);
        imageHide = root.findViewById(R.id.imageHide);
        mainLayout = root.findViewById(R.id.mainLayout);
    }

    @Override protected void executeBindings() { }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
