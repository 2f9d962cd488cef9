/*
 * Binds the form to a ViewModelAssignment without generated code. The constructor looks up the
 * views. setAssCreate then links the view model's observable fields to them: it copies title and
 * description both ways and pushes the other fields one way into the views.
 * setAssCreateClickListener sends three views' clicks to a callback. Both setters run after
 * construction, and every link runs once right away and again on each change.
 */
package com.norroria.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.norroria.R;
import com.norroria.interfaces.AssignmentCreateResultCallBack;
import com.norroria.utils.Utils;
import com.norroria.viewmodel.ViewModelAssignment;

public class FragmentCreateAssignmentBinding extends BaseBinding {
    public final Spinner spnClasses;
    public final Spinner spnSubject;
    public final TextView textviewStudent;
    public final TextView textStudent;
    public final EditText edittextTitle;
    public final EditText edittextDescription;
    public final TextView textSubmissionDate;
    public final RadioGroup radioGroup;
    public final RadioButton radioButtonWorksheet;
    public final RadioButton radioButtonChooseFile;
    public final RadioButton radioButtonContest;
    public final Spinner spinnerWorksheet;
    public final Spinner spinnerContest;
    public final TextView textviewUploadFile;
    public final TextView textviewIsGradable;
    public final CheckBox checkboxGradable;
    public final View constraintMarks;
    public final EditText edittextMarks;
    public final Button buttonPublish;
    public final ProgressBar progressBar;

    public FragmentCreateAssignmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        spnClasses = root.findViewById(R.id.spnClasses);
        spnSubject = root.findViewById(R.id.spnSubject);
        textviewStudent = root.findViewById(R.id.textviewStudent);
        textStudent = root.findViewById(R.id.textStudent);
        edittextTitle = root.findViewById(R.id.edittextTitle);
        edittextDescription = root.findViewById(R.id.edittextDescription);
        textSubmissionDate = root.findViewById(R.id.textSubmissionDate);
        radioGroup = root.findViewById(R.id.radioGroup);
        radioButtonWorksheet = root.findViewById(R.id.radioButtonWorksheet);
        radioButtonChooseFile = root.findViewById(R.id.radioButtonChooseFile);
        radioButtonContest = root.findViewById(R.id.radioButtonContest);
        spinnerWorksheet = root.findViewById(R.id.spinnerWorksheet);
        spinnerContest = root.findViewById(R.id.spinnerContest);
        textviewUploadFile = root.findViewById(R.id.textviewUploadFile);
        textviewIsGradable = root.findViewById(R.id.textviewIsGradable);
        checkboxGradable = root.findViewById(R.id.checkboxGradable);
        constraintMarks = root.findViewById(R.id.constraintMarks);
        edittextMarks = root.findViewById(R.id.edittextMarks);
        buttonPublish = root.findViewById(R.id.buttonPublish);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /** Title and description both ways; upload label, date, progress and messages from the view model. */
    public void setAssCreate(ViewModelAssignment assCreate) {
        // Each call adds new callbacks and watchers and removes none, so after a second call the
        // links from both calls stay active on the same views and fields.
        bindTwoWay(edittextTitle, assCreate.observerTitle);
        bindTwoWay(edittextDescription, assCreate.observerDescption);
        observe(assCreate.observerUploadFile, () -> textviewUploadFile.setText(assCreate.observerUploadFile.get()));
        observe(assCreate.observerCreateSubmissionDate, () -> textSubmissionDate.setText(assCreate.observerCreateSubmissionDate.get()));
        // GONE rather than INVISIBLE, so the hidden bar takes no room in the layout.
        observe(assCreate.observerProgressBar, () -> progressBar.setVisibility(assCreate.observerProgressBar.get() ? View.VISIBLE : View.GONE));
        // A message is shown once and cleared, so the same message set again shows again.
        observe(assCreate.observerSnackBarString, () -> {
            String message = assCreate.observerSnackBarString.get();
            if (!TextUtils.isEmpty(message)) {
                Utils.showSnackBar(getRoot(), message);
                // Clearing to null fires this callback again, and the empty check makes that
                // second run do nothing.
                assCreate.observerSnackBarString.set(null);
            }
        });
        observe(assCreate.observerSnackBarInt, () -> {
            // 0 means no message, and resetting to 0 reruns this callback, which then skips. Any
            // nonzero value is passed to getString, so it must be a string resource id.
            if (assCreate.observerSnackBarInt.get() != 0) {
                Utils.showSnackBar(getRoot(), getRoot().getContext().getString(assCreate.observerSnackBarInt.get()));
                assCreate.observerSnackBarInt.set(0);
            }
        });
    }

    /**
     * A null listener makes the first click on any of the three views throw NullPointerException.
     */
    public void setAssCreateClickListener(AssignmentCreateResultCallBack listener) {
        // setOnClickListener replaces any listener set before, so the latest call wins for all
        // three views.
        textSubmissionDate.setOnClickListener(v -> listener.onSubmissionDateClicked());
        buttonPublish.setOnClickListener(v -> listener.onPublishClicked());
        textviewUploadFile.setOnClickListener(v -> listener.onUploadFileClicked());
    }

    private static void bindTwoWay(EditText editText, ObservableField<String> field) {
        observe(field, () -> {
            // Typing "ab" shows the trace. afterTextChanged sets the field to a new String, and
            // ObservableField compares by reference, so it notifies. This callback then runs,
            // finds the text equal, and skips setText. Without this check, setText would fire the
            // watcher again and start a loop.
            if (!TextUtils.equals(editText.getText(), field.get())) editText.setText(field.get());
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including those made by setText from the field's own
                // callback.
                field.set(s.toString());
            }
        });
    }
}
