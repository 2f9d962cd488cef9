package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;

public class RowExploreTopFeedBinding extends ViewDataBinding {

    public final TextView textTopFeedTitle;
    public final TextView textTopFeedLike;
    public final TextView textTopFeedComment;
    public final ImageView imageTopFeed;
    public final View cardBorder;

    public RowExploreTopFeedBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textTopFeedTitle = root.findViewById(R.id.textTopFeedTitle);
        textTopFeedLike = root.findViewById(R.id.textTopFeedLike);
        textTopFeedComment = root.findViewById(R.id.textTopFeedComment);
        imageTopFeed = root.findViewById(R.id.imageTopFeed);
        cardBorder = root.findViewById(R.id.cardBorder);
    }

    @Override protected void executeBindings() { }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
