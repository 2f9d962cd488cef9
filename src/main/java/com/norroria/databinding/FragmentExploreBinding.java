/*
 * Binding that looks up nine views once, when built, among them a PieChart from MPAndroidChart and
 * a SliderView from an image slider library, and keeps each in a public final field for the
 * fragment.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.norroria.R;
import com.smarteist.autoimageslider.SliderView;

public class FragmentExploreBinding extends BaseBinding {

    public final ImageView imgLoadingProgress;
    public final View rlProgress;
    public final TextView textEngagementReport;
    public final SliderView imageSlider;
    public final RecyclerView recycler;
    public final TabLayout tabs;
    /**
     * appbarLayout is typed as a plain View here, unlike the AppBarLayout field of the search
     * binding.
     */
    public final View appbarLayout;
    /**
     * The layout must declare these library classes under these ids; any other class there makes
     * the assignment throw ClassCastException.
     */
    public final PieChart chartSubject;
    public final RecyclerView recyclerStudent;

    public FragmentExploreBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgLoadingProgress = root.findViewById(R.id.imgLoadingProgress);
        rlProgress = root.findViewById(R.id.rlProgress);
        textEngagementReport = root.findViewById(R.id.textEngagementReport);
        imageSlider = root.findViewById(R.id.imageSlider);
        recycler = root.findViewById(R.id.recycler);
        tabs = root.findViewById(R.id.tabs);
        appbarLayout = root.findViewById(R.id.appbarLayout);
        chartSubject = root.findViewById(R.id.chartSubject);
        recyclerStudent = root.findViewById(R.id.recyclerStudent);
    }
}
