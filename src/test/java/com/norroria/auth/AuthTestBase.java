/*
 * Base for the sign-in tests: mobileAuth walks from the splash through the credentials screen to
 * the mobile number screen, building each activity from the intent the previous one started. The
 * helpers type, click and poll for started activities with settle in between, read the snackbar
 * text, and read the OTP the server stored for a number.
 */
package com.norroria.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.view.activity.ActivitySplash;
import com.norroria.view.activity.auth.ActivityMobileNumberAuth;
import com.norroria.view.activity.auth.ActivityUserCredentials;

import org.robolectric.Robolectric;

/** Reaches the sign-in screens as the app does: splash, credentials, mobile number. */
abstract class AuthTestBase extends AppTestBase {

    ActivityMobileNumberAuth mobileAuth() {
        // Written before the splash starts; the splash is then expected to start
        // ActivityUserCredentials, which open asserts.
        prefs().edit().putBoolean("language_selected", true).commit();
        Activity credentials = open(Robolectric.buildActivity(ActivitySplash.class).setup().get(), ActivityUserCredentials.class);
        // The credentials screen's continue-with-mobile action is expected to start
        // ActivityMobileNumberAuth, checked by the open call below.
        credentials.findViewById(R.id.txtContinueMobile).performClick();
        return open(credentials, ActivityMobileNumberAuth.class);
    }

    /** Builds the activity `from` started, after checking it is of the given class. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // Fails with a clear class-name mismatch when the app started a different screen; a null
        // intent here throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    Intent nextStarted(Activity activity) {
        // Polls for up to about 5 seconds, settling between tries so pending replies can start the
        // activity; because one settle can run longer, the loop may overrun the deadline.
        long deadline = System.currentTimeMillis() + 5000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline)
            settle();
        // Null when nothing was started in time.
        return intent;
    }

    void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Settles after typing because entering text alone can trigger requests on these screens,
        // such as the number lookup.
        settle();
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    String lastOtp(String number) {
        // Throws a NullPointerException when the server holds no OTP for the number.
        return server.store.data.getAsJsonObject("otps").get(number).getAsString();
    }
}
