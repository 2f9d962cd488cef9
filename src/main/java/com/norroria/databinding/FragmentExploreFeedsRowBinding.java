/*
 * Holds the views of one explore feed row, each looked up once by id from the given root in the
 * constructor, after the base constructor has taken the component and root. Callers then reach the
 * views as fields without searching again.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class FragmentExploreFeedsRowBinding extends BaseBinding {

    public final TextView textExploreTitle;
    public final TextView txtFeedLike;
    public final TextView txtFeedComment;
    public final TextView txtFeedViews;
    public final ImageView imgExplore;
    public final ImageView imgExploreIcon;
    public final View cardBorder;
    /**
     * The view with this id must be a TextView in the layout, since the generic findViewById
     * result is cast to the field type when it is assigned.
     */
    public final TextView imgExploreGiveAssignment;

    public FragmentExploreFeedsRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        textExploreTitle = root.findViewById(R.id.textExploreTitle);
        txtFeedLike = root.findViewById(R.id.txtFeedLike);
        txtFeedComment = root.findViewById(R.id.txtFeedComment);
        txtFeedViews = root.findViewById(R.id.txtFeedViews);
        imgExplore = root.findViewById(R.id.imgExplore);
        imgExploreIcon = root.findViewById(R.id.imgExploreIcon);
        cardBorder = root.findViewById(R.id.cardBorder);
        imgExploreGiveAssignment = root.findViewById(R.id.imgExploreGiveAssignment);
    }
}
