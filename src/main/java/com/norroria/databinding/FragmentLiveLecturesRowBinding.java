package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroria.R;

public class FragmentLiveLecturesRowBinding extends ViewDataBinding {

    public final TextView textviewTime;
    public final TextView textviewSubjectName;
    public final TextView textviewAcademyName;
    public final TextView textviewLectureDetail;
    public final View txtJoinNow;

    public FragmentLiveLecturesRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textviewTime = root.findViewById(R.id.textviewTime);
        textviewSubjectName = root.findViewById(R.id.textviewSubjectName);
        textviewAcademyName = root.findViewById(R.id.textviewAcademyName);
        textviewLectureDetail = root.findViewById(R.id.textviewLectureDetail);
        txtJoinNow = root.findViewById(R.id.txtJoinNow);
    }

    @Override protected void executeBindings() { }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
