package com.norroria.view.activity.auth;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norroria.R;
import com.norroria.base.BaseActivity;

/**
 * Target of the OTP replies 103 (new PIN) and 107 (reset PIN): shows the number it was opened for.
 */
public class ActivitySetPin extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.txt_set_pin, getIntent().getStringExtra("registerMobileNumber")));
        setContentView(textView);
    }
}
