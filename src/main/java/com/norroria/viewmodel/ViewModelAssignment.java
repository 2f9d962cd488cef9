/*
 * Holds what the create-assignment screen shows and checks its input before submitting. The text
 * fields are observables the binding fills. The spinners and the marks field are read straight
 * from the activity's views. Each check stops at the first failure and puts its message in
 * observerSnackBarString. It returns false so the caller can stop, and true only when everything
 * passes.
 */
package com.norroria.viewmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norroria.R;
import com.norroria.application.MyApplication;

/** State of the create-assignment screen; the binding shows each observable. */
public class ViewModelAssignment {

    public final MyApplication mApplication;
    private final Activity mActivity;

    /**
     * The text observables start as empty strings, so they read as blank rather than null until
     * the user types.
     */
    public final ObservableField<String> observerUploadFile = new ObservableField<>("");
    /**
     * Each validation failure puts its message text here.
     */
    public final ObservableField<String> observerSnackBarString = new ObservableField<>();
    public final ObservableInt observerSnackBarInt = new ObservableInt();
    public final ObservableBoolean observerProgressBar = new ObservableBoolean();
    public final ObservableField<String> observerCreateSubmissionDate = new ObservableField<>("");
    public final ObservableField<String> observerTitle = new ObservableField<>("");
    public final ObservableField<String> observerDescption = new ObservableField<>("");

    // The screen shows no list, so the layout manager is not kept.
    public ViewModelAssignment(LinearLayoutManager linearLayoutManager, Activity activity) {
        mActivity = activity;
        // This cast throws if the application object is not a MyApplication.
        mApplication = (MyApplication) activity.getApplicationContext();
    }

    /** Class, subject, title, description and submission date, in that order; the first missing one is shown. */
    public boolean validateAssignment() {
        // findViewById needs the assignment layout to be set on the activity. A spinner with no
        // items, or with nothing selected, returns a null item and fails here.
        if (((Spinner) mActivity.findViewById(R.id.spnClasses)).getSelectedItem() == null)
            return fail(R.string.msg_select_class);
        if (((Spinner) mActivity.findViewById(R.id.spnSubject)).getSelectedItem() == null)
            return fail(R.string.msg_select_subject);
        if (isBlank(observerTitle.get()))
            return fail(R.string.msg_enter_title);
        if (isBlank(observerDescption.get()))
            return fail(R.string.msg_enter_description);
        // The checks run in the order of the doc comment. For example, with both the title and the
        // date empty, only the enter-title message is shown.
        if (isBlank(observerCreateSubmissionDate.get()))
            return fail(R.string.msg_select_submission_date);
        return true;
    }

    /** The marks of a gradable assignment: given, and a whole number. */
    public boolean validateMarks() {
        // The text is trimmed first, so " 12 " passes as 12 and a field of only spaces counts as
        // empty.
        String marks = ((EditText) mActivity.findViewById(R.id.edittextMarks)).getText().toString().trim();
        if (marks.isEmpty())
            return fail(R.string.msg_enter_marks);
        // isDigitsOnly rejects signs and decimal points, so "-5" and "7.5" fail while "05" passes.
        if (!TextUtils.isDigitsOnly(marks))
            return fail(R.string.msg_marks_number);
        return true;
    }

    private boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Returns false so a check can end with return fail(...).
     */
    private boolean fail(int message) {
        observerSnackBarString.set(mActivity.getString(message));
        return false;
    }
}
