/*
 * Looks up each view of the inflated layout once, when the binding is built, and keeps it in a
 * public final field for the activity to use.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class ActivityMobileNumberAuthBinding extends BaseBinding {
    /**
     * findViewById returns null, not an error, for an id missing from this layout; a view of a
     * different class than the field's type throws ClassCastException here.
     */
    public final ImageView imgLoadingProgress;
    /**
     * Fields typed as View allow only View methods, such as click listeners and visibility,
     * without a cast.
     */
    public final View imgBackMobileNumber;
    public final EditText edtMobileNumber;
    public final EditText edtEnterOTP;
    public final EditText pinViewEnterPin;
    public final View txtVerifySendOTP;
    public final TextView txtResendOTP;
    public final View txtForgotPIN;
    public final View rlVerifyOtp;
    public final View rlValidatePin;
    public final View rlMobileNumberAuthMain;

    public ActivityMobileNumberAuthBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgLoadingProgress = root.findViewById(R.id.imgLoadingProgress);
        imgBackMobileNumber = root.findViewById(R.id.imgBackMobileNumber);
        edtMobileNumber = root.findViewById(R.id.edtMobileNumber);
        edtEnterOTP = root.findViewById(R.id.edtEnterOTP);
        pinViewEnterPin = root.findViewById(R.id.pinViewEnterPin);
        txtVerifySendOTP = root.findViewById(R.id.txtVerifySendOTP);
        txtResendOTP = root.findViewById(R.id.txtResendOTP);
        txtForgotPIN = root.findViewById(R.id.txtForgotPIN);
        rlVerifyOtp = root.findViewById(R.id.rlVerifyOtp);
        rlValidatePin = root.findViewById(R.id.rlValidatePin);
        rlMobileNumberAuthMain = root.findViewById(R.id.rlMobileNumberAuthMain);
    }
}
