/*
 * Holds the views of one explore sub-category row: a label, an image and two plain Views, all
 * resolved by id once in the constructor so later code reads fields instead of searching.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class FragmentExploreSubVirtualRowBinding extends BaseBinding {

    public final TextView textExploreCategory;
    public final ImageView imgExploreCategory;
    /**
     * Typed only as View, so callers can change its visibility or listeners through this field but
     * not image content.
     */
    public final View imageHide;
    public final View mainLayout;

    public FragmentExploreSubVirtualRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        textExploreCategory = root.findViewById(R.id.textExploreCategory);
        imgExploreCategory = root.findViewById(R.id.imgExploreCategory);
        imageHide = root.findViewById(R.id.imageHide);
        mainLayout = root.findViewById(R.id.mainLayout);
    }
}
