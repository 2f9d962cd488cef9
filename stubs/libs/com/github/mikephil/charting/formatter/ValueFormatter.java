// Stand-in for MPAndroidChart (com.github.mikephil.charting): turns a slice's value into the text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {

    public String getPieLabel(float value, PieEntry pieEntry) {
        return String.valueOf(value);
    }
}
