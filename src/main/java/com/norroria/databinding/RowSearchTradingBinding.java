/*
 * Holds the single TextView of one search row, found by id in the constructor; the field is null
 * if the inflated layout lacks that id.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class RowSearchTradingBinding extends BaseBinding {
    public final TextView textTradingSearch;

    public RowSearchTradingBinding(DataBindingComponent component, View root) {
        super(component, root);
        textTradingSearch = root.findViewById(R.id.textTradingSearch);
    }
}
