/*
 * Holds the two views of one explore category row, a label and a nested RecyclerView, both looked
 * up by id in the constructor so callers read them as fields.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norroria.R;

public class FragmentExploreRowBinding extends BaseBinding {

    public final TextView textExploreCategory;
    public final RecyclerView recyclerSubCategory;

    public FragmentExploreRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        textExploreCategory = root.findViewById(R.id.textExploreCategory);
        recyclerSubCategory = root.findViewById(R.id.recyclerSubCategory);
    }
}
