/*
 * Tests the mobile-number sign-in screen against the server's seed users. Typing a 10-digit number
 * starts a lookup whose reply decides whether the PIN panel or the OTP panel shows; the tests then
 * enter a PIN or OTP and check which activity the screen starts and with which extras. Other tests
 * change the seed data first to cover a missing PIN, profile or interests, a forced update and no
 * network, and one advances the main looper's clock to follow the resend countdown.
 */
package com.norroria.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.norroria.R;
import com.norroria.bean.BeanUserInfo;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.view.activity.ActivityHome;
import com.norroria.view.activity.auth.ActivityMobileNumberAuth;
import com.norroria.view.activity.auth.ActivitySetPin;
import com.norroria.view.activity.auth.ActivityUserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MobileNumberAuthTest extends AuthTestBase {

    @Test
    public void seededUserTypesNumberAndPinAndLandsHomeWithProfileSaved() {
        ActivityMobileNumberAuth auth = mobileAuth();
        // A known number with a PIN shows the PIN panel and hides the OTP panel.
        type(auth, R.id.edtMobileNumber, "9876543210");
        assertTrue(shown(auth, R.id.rlValidatePin));
        assertFalse(shown(auth, R.id.rlVerifyOtp));

        // The four-digit PIN is checked once it is typed, with no button click.
        type(auth, R.id.pinViewEnterPin, "1234");
        assertEquals(ActivityHome.class.getName(), nextStarted(auth).getComponent().getClassName());
        BeanUserInfo row = DatabaseInitializer.getUserInfo(AppDatabase.getAppDatabase(app()));
        assertEquals(1, row.getUserId());
        // The saved token is the seed user's accessToken with a Bearer prefix.
        assertEquals("Bearer " + server.store.user(1).get("accessToken").getAsString(), row.getUserAccountToke());
        assertTrue(prefs().getBoolean("prefUserLoggedIn", false));
        assertEquals("Asha Patel", prefs().getString("prefUserLoginName", ""));
        assertEquals(7, prefs().getInt("prefUserAcademicesId", 0));
        assertEquals(101, prefs().getInt("prefRelationId", 0));
    }

    @Test
    public void messagesForBadNumberWrongPinForceUpdateAndOffline() {
        ActivityMobileNumberAuth auth = mobileAuth();
        // Ten characters but with a dash, so it is rejected as not ten digits.
        type(auth, R.id.edtMobileNumber, "98765-4321");
        assertEquals("Please enter a valid 10-digit mobile number", snackbar(auth));

        type(auth, R.id.edtMobileNumber, "9876543210");
        type(auth, R.id.pinViewEnterPin, "9999");
        assertEquals("The PIN is not correct", snackbar(auth));

        // Raising the minimum version the server asks for makes the next lookup reply with the
        // update message and hide the PIN panel.
        server.store.data.getAsJsonObject("settings").addProperty("minVersionCode", 19);
        type(auth, R.id.edtMobileNumber, "9123456780");
        assertEquals("Please update the app to continue", snackbar(auth));
        assertFalse(shown(auth, R.id.rlValidatePin));

        // With no active network, the screen shows its no-connection message for the next number.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(auth, R.id.edtMobileNumber, "9876543211");
        assertEquals(app().getString(R.string.internet_connection_msg), snackbar(auth));
    }

    @Test
    public void forgotPinAsksThenOtpWrongThenRightOpensResetPin() {
        ActivityMobileNumberAuth auth = mobileAuth();
        type(auth, R.id.edtMobileNumber, "9876543210");
        click(auth, R.id.txtForgotPIN);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text includes the number being reset.
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("Are you sure you want to reset pin with number 9876543210"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shown(auth, R.id.rlVerifyOtp));
        assertFalse(shown(auth, R.id.rlValidatePin));

        String otp = lastOtp("9876543210");
        // Picks a six-digit code guaranteed to differ from the real OTP.
        type(auth, R.id.edtEnterOTP, otp.equals("111111") ? "222222" : "111111");
        click(auth, R.id.txtVerifySendOTP);
        assertEquals("The OTP is not correct", snackbar(auth));

        type(auth, R.id.edtEnterOTP, otp);
        click(auth, R.id.txtVerifySendOTP);
        Intent intent = nextStarted(auth);
        assertEquals(ActivitySetPin.class.getName(), intent.getComponent().getClassName());
        // Reset mode is sent as 1, against 0 in the no-PIN case below.
        assertEquals(1, intent.getIntExtra("isResetPin", -1));
        assertEquals(1, intent.getIntExtra("registerUserId", 0));
    }

    @Test
    public void otpForUserWithProfileButNoPinOpensSetPin() {
        // An empty PIN sends the seed user down the OTP path on lookup.
        server.store.user(1).addProperty("pin", "");
        ActivityMobileNumberAuth auth = mobileAuth();
        type(auth, R.id.edtMobileNumber, "9876543210");
        type(auth, R.id.edtEnterOTP, lastOtp("9876543210"));
        click(auth, R.id.txtVerifySendOTP);
        Intent intent = nextStarted(auth);
        assertEquals(ActivitySetPin.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("isResetPin", -1));
        assertEquals("9876543210", intent.getStringExtra("registerMobileNumber"));
    }

    @Test
    public void pinWithoutProfileOpensProfileAndWithoutInterestsRunsInterestChainToHome() {
        JsonObject user = server.store.user(1);
        String name = user.get("name").getAsString();
        // An empty name stands for a user without a profile, so the PIN leads to ActivityUserInfo;
        // the name is restored afterwards for the second half.
        user.addProperty("name", "");
        ActivityMobileNumberAuth auth = mobileAuth();
        type(auth, R.id.edtMobileNumber, "9876543210");
        type(auth, R.id.pinViewEnterPin, "1234");
        Intent intent = nextStarted(auth);
        assertEquals(ActivityUserInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("registerUserId", 0));
        assertEquals(user.get("authorizeCode").getAsString(), intent.getStringExtra("authorizeCode"));

        user.addProperty("name", name);
        // Empty interests make sign-in run the interest steps, which leave four interests stored
        // on the server before home opens.
        user.add("interests", new com.google.gson.JsonArray());
        // A fresh pass through splash and credentials, since the first auth screen already started
        // another activity.
        auth = mobileAuth();
        type(auth, R.id.edtMobileNumber, "9876543210");
        type(auth, R.id.pinViewEnterPin, "1234");
        assertEquals(ActivityHome.class.getName(), nextStarted(auth).getComponent().getClassName());
        assertEquals(4, user.getAsJsonArray("interests").size());
        assertTrue(prefs().getBoolean("prefUserLoggedIn", false));
    }

    @Test
    public void resendIsDisabledUntilTheCountdownEnds() {
        ActivityMobileNumberAuth auth = mobileAuth();
        // A number that gets the OTP panel, whose resend link starts disabled.
        type(auth, R.id.edtMobileNumber, "9000000003");
        TextView resend = auth.findViewById(R.id.txtResendOTP);
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Halfway through a 60-second countdown, 30 seconds remain.
        assertEquals("Left 30 (s)", resend.getText().toString());
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.isEnabled());

        // A resend sends a new OTP and restarts the same 60-second countdown, so the link is
        // disabled again until it runs out.
        click(auth, R.id.txtResendOTP);
        assertFalse(resend.isEnabled());
        assertEquals("A new OTP has been sent to 9000000003", snackbar(auth));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
    }
}
