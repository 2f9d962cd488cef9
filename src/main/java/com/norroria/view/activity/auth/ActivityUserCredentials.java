/*
 * Shows the sign-in layout, and opens the mobile-number sign-in screen each time the
 * continue-with-mobile control is tapped.
 */
package com.norroria.view.activity.auth;

import android.content.Intent;
import android.os.Bundle;

import com.norroria.R;
import com.norroria.base.BaseActivity;

/** Where a signed-out user starts signing in. */
public class ActivityUserCredentials extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_credentials);
        // This activity is not finished, so back from the mobile-number screen returns here.
        findViewById(R.id.txtContinueMobile).setOnClickListener(v -> startActivity(new Intent(this, ActivityMobileNumberAuth.class)));
    }
}
