/*
 * Binding that looks up the form's views once, when built: four text fields, two radio buttons, a
 * checkbox, and plain views used for clicks.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class ActivityUserInfoBinding extends BaseBinding {
    public final EditText edtFullName;
    public final EditText edtEmail;
    public final EditText edtBirthdate;
    public final EditText edtReferralCode;
    /**
     * Typed as View, so only View methods such as setOnClickListener work on it without a cast.
     */
    public final View txtTermsAndConditions;
    public final View imgBackUserInfo;
    public final View txtSendUserInfo;
    public final RadioButton radioButtonMale;
    public final RadioButton radioButtonYes;
    public final CheckBox checkboxTAndC;
    public final View rlMainUserInfo;

    /**
     * The lookups run only in the constructor, so a field whose id is missing from this layout is
     * null from the start and stays null.
     */
    public ActivityUserInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtFullName = root.findViewById(R.id.edtFullName);
        edtEmail = root.findViewById(R.id.edtEmail);
        edtBirthdate = root.findViewById(R.id.edtBirthdate);
        edtReferralCode = root.findViewById(R.id.edtReferralCode);
        txtTermsAndConditions = root.findViewById(R.id.txtTermsAndConditions);
        imgBackUserInfo = root.findViewById(R.id.imgBackUserInfo);
        txtSendUserInfo = root.findViewById(R.id.txtSendUserInfo);
        radioButtonMale = root.findViewById(R.id.radioButtonMale);
        radioButtonYes = root.findViewById(R.id.radioButtonYes);
        checkboxTAndC = root.findViewById(R.id.checkboxTAndC);
        rlMainUserInfo = root.findViewById(R.id.rlMainUserInfo);
    }
}
