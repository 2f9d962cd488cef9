/*
 * Binding that looks up four views of the layout once, when built, and exposes them as public
 * final fields.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;
import com.norroria.utils.TypeWriter;

public class ActivitySplashBinding extends BaseBinding {

    /**
     * TypeWriter is the app's own view class; if the layout declares another class under this id,
     * this assignment throws ClassCastException.
     */
    public final TypeWriter typeWriter;
    public final TextView txtUpradeNow;
    public final RelativeLayout rlMainSplash;
    public final RelativeLayout rlForceUpdate;

    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        typeWriter = root.findViewById(R.id.typeWriter);
        txtUpradeNow = root.findViewById(R.id.txtUpradeNow);
        rlMainSplash = root.findViewById(R.id.rlMainSplash);
        rlForceUpdate = root.findViewById(R.id.rlForceUpdate);
    }
}
