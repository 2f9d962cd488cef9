/*
 * Shows a framework DatePickerDialog that opens on the max date, else the min date, else today,
 * limits the picker to the bounds set beforehand and, once shown, tints both buttons in the accent
 * colour.
 */
package com.shagi.materialdatepicker.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Stand-in for material-datepicker (com.shagi), which no registry here serves: a DialogFragment on
 * the framework's DatePickerDialog with the members the app calls. The month it reports is zero-based.
 */
public class DatePickerFragmentDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener mListener;
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Integer mAccentColor;

    public static DatePickerFragmentDialog newInstance(OnDateSetListener listener) {
        DatePickerFragmentDialog dialog = new DatePickerFragmentDialog();
        dialog.mListener = listener;
        return dialog;
    }

    public void setAccentColor(int color) {
        mAccentColor = color;
    }

    public void setMinDate(Calendar calendar) {
        mMinDate = calendar;
    }

    public void setMaxDate(Calendar calendar) {
        mMaxDate = calendar;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar start = mMaxDate != null ? mMaxDate : mMinDate != null ? mMinDate : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(),
                (picker, year, month, day) -> mListener.onDateSet(this, year, month, day),
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (mMinDate != null) {
            dialog.getDatePicker().setMinDate(mMinDate.getTimeInMillis());
        }
        if (mMaxDate != null) {
            dialog.getDatePicker().setMaxDate(mMaxDate.getTimeInMillis());
        }
        if (mAccentColor != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mAccentColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mAccentColor);
            });
        }
        return dialog;
    }
}
