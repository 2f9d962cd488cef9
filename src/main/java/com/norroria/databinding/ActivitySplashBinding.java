package com.norroria.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;
import com.norroria.utils.TypeWriter;

public class ActivitySplashBinding extends ViewDataBinding {

    public final TypeWriter typeWriter;
    public final TextView txtUpradeNow;
    public final RelativeLayout rlMainSplash;
    public final RelativeLayout rlForceUpdate;

    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        typeWriter = root.findViewById(R.id.typeWriter);
        txtUpradeNow = root.findViewById(R.id.txtUpradeNow);
        rlMainSplash = root.findViewById(R.id.rlMainSplash);
        rlForceUpdate = root.findViewById(R.id.rlForceUpdate);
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
