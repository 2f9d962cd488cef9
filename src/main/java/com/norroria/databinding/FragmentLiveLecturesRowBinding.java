/*
 * Holds the views of one live lecture row: four TextViews for time, subject, academy and detail
 * text, plus a join target, each looked up by id in the constructor.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class FragmentLiveLecturesRowBinding extends BaseBinding {

    public final TextView textviewTime;
    public final TextView textviewSubjectName;
    public final TextView textviewAcademyName;
    public final TextView textviewLectureDetail;
    /**
     * A plain View rather than a TextView, so only View methods such as visibility or click
     * handling reach it through this field.
     */
    public final View txtJoinNow;

    public FragmentLiveLecturesRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        textviewTime = root.findViewById(R.id.textviewTime);
        textviewSubjectName = root.findViewById(R.id.textviewSubjectName);
        textviewAcademyName = root.findViewById(R.id.textviewAcademyName);
        textviewLectureDetail = root.findViewById(R.id.textviewLectureDetail);
        txtJoinNow = root.findViewById(R.id.txtJoinNow);
    }
}
