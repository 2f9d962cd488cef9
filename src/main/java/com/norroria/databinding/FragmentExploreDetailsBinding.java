/*
 * Binding that looks up six views once, when built, among them a TabLayout, a RecyclerView and an
 * ExtendedFloatingActionButton, and keeps each in a public final field.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norroria.R;

public class FragmentExploreDetailsBinding extends BaseBinding {

    public final ImageView imgLoadingProgress;
    public final TabLayout tabs;
    public final RecyclerView recycler;
    public final TextView noRecordFound;
    public final ExtendedFloatingActionButton fabFilter;
    /**
     * rlProgress is typed as RelativeLayout here, so the layout's view under this id must be a
     * RelativeLayout or a subclass, or construction throws ClassCastException.
     */
    public final RelativeLayout rlProgress;

    public FragmentExploreDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgLoadingProgress = root.findViewById(R.id.imgLoadingProgress);
        tabs = root.findViewById(R.id.tabs);
        recycler = root.findViewById(R.id.recycler);
        noRecordFound = root.findViewById(R.id.noRecordFound);
        fabFilter = root.findViewById(R.id.fabFilter);
        rlProgress = root.findViewById(R.id.rlProgress);
    }
}
