/*
 * Holds the views of one related-contest row: a label, a text and an image, plus two plain Views,
 * each found by id once in the constructor.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class RowExploreRelatedContestBinding extends BaseBinding {

    public final TextView textLabel;
    /**
     * The view with this id must be a TextView, or the cast on assignment throws a
     * ClassCastException.
     */
    public final TextView textContestImage;
    public final ImageView imgContestImage;
    public final View cardBorder;
    public final View layoutContest;

    public RowExploreRelatedContestBinding(DataBindingComponent component, View root) {
        super(component, root);
        textLabel = root.findViewById(R.id.textLabel);
        textContestImage = root.findViewById(R.id.textContestImage);
        imgContestImage = root.findViewById(R.id.imgContestImage);
        cardBorder = root.findViewById(R.id.cardBorder);
        layoutContest = root.findViewById(R.id.layoutContest);
    }
}
