package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;

public class RowExploreRelatedContestBinding extends ViewDataBinding {

    public final TextView textLabel;
    public final TextView textContestImage;
    public final ImageView imgContestImage;
    public final View cardBorder;
    public final View layoutContest;

    public RowExploreRelatedContestBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textLabel = root.findViewById(R.id.textLabel);
        textContestImage = root.findViewById(R.id.textContestImage);
        imgContestImage = root.findViewById(R.id.imgContestImage);
        cardBorder = root.findViewById(R.id.cardBorder);
        layoutContest = root.findViewById(R.id.layoutContest);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
