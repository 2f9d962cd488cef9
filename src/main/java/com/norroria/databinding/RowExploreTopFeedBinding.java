/*
 * Holds the views of one top-feed row in explore: title, like and comment TextViews, an image and
 * a border View, all resolved by id in the constructor.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class RowExploreTopFeedBinding extends BaseBinding {

    public final TextView textTopFeedTitle;
    public final TextView textTopFeedLike;
    public final TextView textTopFeedComment;
    public final ImageView imageTopFeed;
    /**
     * A plain View, so only View-level changes such as background or visibility reach the border
     * through this field.
     */
    public final View cardBorder;

    public RowExploreTopFeedBinding(DataBindingComponent component, View root) {
        super(component, root);
        textTopFeedTitle = root.findViewById(R.id.textTopFeedTitle);
        textTopFeedLike = root.findViewById(R.id.textTopFeedLike);
        textTopFeedComment = root.findViewById(R.id.textTopFeedComment);
        imageTopFeed = root.findViewById(R.id.imageTopFeed);
        cardBorder = root.findViewById(R.id.cardBorder);
    }
}
