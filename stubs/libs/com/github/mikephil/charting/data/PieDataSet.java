// Stand-in for MPAndroidChart (com.github.mikephil.charting): the slices and their colours (used in turn).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet {

    public enum ValuePosition { OUTSIDE_SLICE }

    private final List<PieEntry> mEntries;
    private int[] mColors = {0xFF1E88E5};

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setDrawIcons(boolean drawIcons) {
    }

    public void setSliceSpace(float space) {
    }

    public void setIconsOffset(MPPointF offset) {
    }

    public void setSelectionShift(float shift) {
    }

    /** The stand-in draws the values outside the slices, where the one position used puts them. */
    public void setYValuePosition(ValuePosition position) {
    }
}
