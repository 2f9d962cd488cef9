/*
 * Binding that holds only the root view, since no view of this layout is looked up.
 */
package com.norroria.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHelpYoutubeBinding extends BaseBinding {

    public ActivityHelpYoutubeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
