/*
 * Drives the sign-up profile screen against a fake server whose store the tests read back after
 * each step. The first test runs end to end: OTP login for a new number, the terms page, the date
 * picker, and a final send that must open home and save both the user record and the session
 * prefs. The other tests build the profile screen directly with the intent extras it expects. They
 * then check the order in which fields are validated and the confirmation shown on back. Helpers
 * such as type, click, open, settle, prefs and server come from AuthTestBase.
 */
package com.norroria.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.norroria.R;
import com.norroria.view.activity.ActivityHome;
import com.norroria.view.activity.ActivityWebView;
import com.norroria.view.activity.auth.ActivityMobileNumberAuth;
import com.norroria.view.activity.auth.ActivityUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserInfoTest extends AuthTestBase {

    @Test
    public void newUserVerifiesOtpFillsProfileWithDatePickerAndLandsHome() {
        ActivityMobileNumberAuth auth = mobileAuth();
        type(auth, R.id.edtMobileNumber, "9000000003");
        // Typing a full number is expected to reveal the OTP section with no separate send tap.
        assertTrue(shown(auth, R.id.rlVerifyOtp));
        // lastOtp reads the code the fake server issued for this number, so the test never fixes
        // the code itself.
        type(auth, R.id.edtEnterOTP, lastOtp("9000000003"));
        click(auth, R.id.txtVerifySendOTP);
        ActivityUserInfo info = open(auth, ActivityUserInfo.class);

        click(info, R.id.txtTermsAndConditions);
        // The web activity's content root holds the WebView as its first child. Its shadow reports
        // the last URL loaded, which must equal the terms string resource.
        WebView page = (WebView) ((ViewGroup) open(info, ActivityWebView.class).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.txt_terms), shadowOf(page).getLastLoadedUrl());

        type(info, R.id.edtFullName, "Kiran Rao");
        type(info, R.id.edtEmail, "kiran.rao@example.com");
        click(info, R.id.edtBirthdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March. The field shows day-month-year with
        // zero padding, which gives 05-03-2001.
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive click posts its work, and settle lets the listener write the field before
        // it is read.
        settle();
        assertEquals("05-03-2001", ((EditText) info.findViewById(R.id.edtBirthdate)).getText().toString());
        ((CheckBox) info.findViewById(R.id.checkboxTAndC)).setChecked(true);
        click(info, R.id.txtSendUserInfo);

        assertEquals(ActivityHome.class.getName(), nextStarted(info).getComponent().getClassName());
        // User 3 is the record created for the new number. The asserts below read back what the
        // send stored there.
        JsonObject user = server.store.user(3);
        assertEquals("Kiran Rao", user.get("name").getAsString());
        assertEquals("05-03-2001", user.get("dob").getAsString());
        assertEquals(4, user.getAsJsonArray("interests").size());
        assertEquals(3, prefs().getInt("prefUserID", 0));
        // The saved token is the server's raw access token with "Bearer " in front.
        assertEquals("Bearer " + user.get("accessToken").getAsString(), prefs().getString("prefUserAccessToken", ""));
    }

    /**
     * Builds the screen as the OTP step would, passing the user id and authorize code as extras.
     * The stored user gets the same authorize code so the two match.
     */
    private ActivityUserInfo profileForm() {
        server.store.user(3).addProperty("authorizeCode", "code-3");
        Intent intent = new Intent().putExtra("registerUserId", 3).putExtra("authorizeCode", "code-3");
        return Robolectric.buildActivity(ActivityUserInfo.class, intent).setup().get();
    }

    /**
     * Taps send and returns the inline error now set on the given field, or null if there is none.
     */
    private CharSequence errorAfterSend(ActivityUserInfo info, int field) {
        click(info, R.id.txtSendUserInfo);
        return ((EditText) info.findViewById(field)).getError();
    }

    @Test
    public void eachMissingOrWrongFieldStopsTheSendWithItsMessage() {
        ActivityUserInfo info = profileForm();
        // Each step fixes one field and sends again, so errors must appear in this order: name,
        // empty email, malformed email, birthdate, then the terms box. The terms message comes as
        // a snackbar, not as a field error.
        assertEquals("Please enter Full Name", errorAfterSend(info, R.id.edtFullName));
        type(info, R.id.edtFullName, "Kiran Rao");
        assertEquals("Please enter Email Address", errorAfterSend(info, R.id.edtEmail));
        type(info, R.id.edtEmail, "kiran.rao@");
        assertEquals("Please enter Valid Email Address", errorAfterSend(info, R.id.edtEmail));
        type(info, R.id.edtEmail, "kiran.rao@example.com");
        assertEquals("Please select BirthDate", errorAfterSend(info, R.id.edtBirthdate));
        // Typing the date text directly is enough for validation; the picker is not needed.
        type(info, R.id.edtBirthdate, "05-03-2001");
        click(info, R.id.txtSendUserInfo);
        assertEquals("Please Accept Terms & Conditions", snackbar(info));

        ((CheckBox) info.findViewById(R.id.checkboxTAndC)).setChecked(true);
        type(info, R.id.edtReferralCode, "NOSUCHCODE");
        click(info, R.id.txtSendUserInfo);
        // The server rejects the unknown referral code, and the stored name stays empty, showing
        // that nothing was saved.
        assertEquals("The referral code is not valid", snackbar(info));
        assertEquals("", server.store.user(3).get("name").getAsString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        ActivityUserInfo info = profileForm();
        click(info, R.id.imgBackUserInfo);
        // The back image opens a confirmation dialog. Negative keeps the screen open and positive
        // finishes it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(info.getString(R.string.alert_msg)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(info.isFinishing());

        click(info, R.id.imgBackUserInfo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(info.isFinishing());
    }
}
