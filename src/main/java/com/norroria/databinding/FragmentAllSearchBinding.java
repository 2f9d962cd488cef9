/*
 * Binding that looks up eleven views of the layout once, when built, among them two RecyclerViews,
 * a TabLayout and an androidx SearchView, and keeps each in a public final field.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norroria.R;

public class FragmentAllSearchBinding extends BaseBinding {
    /**
     * The layout must use androidx.appcompat.widget.SearchView, not the platform
     * android.widget.SearchView, or this assignment throws ClassCastException.
     */
    public final SearchView edtSearch;
    public final View imgSearch;
    public final TextView noSearchFound;
    public final TextView textTrading;
    public final RecyclerView recyclerTopTrading;
    public final TextView noRecordFound;
    public final AppBarLayout appbarLayout;
    public final TabLayout tabs;
    public final RecyclerView recycler;
    /**
     * rlProgress and imgSearch are plain Views, so only View methods apply to them without a cast.
     */
    public final View rlProgress;
    public final ImageView imgLoadingProgress;

    public FragmentAllSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtSearch = root.findViewById(R.id.edtSearch);
        imgSearch = root.findViewById(R.id.imgSearch);
        noSearchFound = root.findViewById(R.id.noSearchFound);
        textTrading = root.findViewById(R.id.textTrading);
        recyclerTopTrading = root.findViewById(R.id.recyclerTopTrading);
        noRecordFound = root.findViewById(R.id.noRecordFound);
        appbarLayout = root.findViewById(R.id.appbarLayout);
        tabs = root.findViewById(R.id.tabs);
        recycler = root.findViewById(R.id.recycler);
        rlProgress = root.findViewById(R.id.rlProgress);
        imgLoadingProgress = root.findViewById(R.id.imgLoadingProgress);
    }
}
