/*
 * Launches the splash activity under different saved preferences and server settings, and checks
 * where it goes next. The first launch shows a language sheet, stores the choice, applies the
 * locale and opens the credentials screen. A logged-in launch syncs user data into the Room
 * database and preferences before opening home. Maintenance, a too-low app version, an unknown
 * user and a failed sync each stop the launch with a dialog, panel or snackbar. launch,
 * nextStarted, loggedIn and snackbar are the shared steps these tests combine.
 */
package com.norroria.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.bean.BeanUserInfo;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.view.activity.ActivityHome;
import com.norroria.view.activity.ActivitySplash;
import com.norroria.view.activity.auth.ActivityUserCredentials;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ActivitySplashTest extends AppTestBase {

    private Activity launch() {
        // setup runs the activity through its creation lifecycle, and settle then lets queued work
        // finish before anything is checked.
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        settle();
        return splash;
    }

    private Intent nextStarted(Activity activity) {
        // Polls against a wall-clock limit of 5000 ms, since the next screen may start only after
        // delayed work. Returns null if nothing starts in time.
        long deadline = System.currentTimeMillis() + 5000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            settle();
        }
        return intent;
    }

    private void loggedIn(int userId) {
        // commit writes synchronously, so the splash reads these values when it launches.
        // language_selected skips the sheet, and prefUserID picks the user to sync.
        prefs().edit().putBoolean("language_selected", true).putBoolean("prefUserLoggedIn", true).putInt("prefUserID", userId).commit();
    }

    private String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar has been shown in the activity's window.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void firstLaunchAsksLanguageThenOpensCredentialsAndNextLaunchSkipsTheSheet() {
        Activity splash = launch();
        // The sheet is reached from the latest dialog through one of its views' root view.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.txtSelect).getRootView();
        assertTrue(visibleTexts(sheet).containsAll(java.util.Arrays.asList("English", "Select")));
        sheet.findViewById(R.id.txtGujarati).performClick();
        sheet.findViewById(R.id.txtSelect).performClick();

        assertTrue(prefs().getBoolean("language_selected", false));
        // Choosing Gujarati and pressing Select changes the JVM default locale as well as the
        // saved flag.
        assertEquals("gu", java.util.Locale.getDefault().getLanguage());
        Intent credentials = nextStarted(splash);
        assertEquals(ActivityUserCredentials.class.getName(), credentials.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(ActivityUserCredentials.class, credentials).setup().get();
        // The credentials screen shows a Gujarati string, so its resources were loaded in the
        // chosen language.
        assertTrue(visibleTexts(next.getWindow().getDecorView()).contains("મોબાઇલ નંબરથી આગળ વધો"));

        // After reset, a null latest dialog proves that the second launch showed no sheet.
        ShadowDialog.reset();
        Activity second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("gu", second.getResources().getConfiguration().locale.getLanguage());
        assertEquals(ActivityUserCredentials.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void loggedInLaunchSyncsAndOpensHome() {
        loggedIn(1);
        Activity splash = launch();

        // For user 1 the launch reaches home, and the assertions below check what the sync stored
        // along the way.
        assertEquals(ActivityHome.class.getName(), nextStarted(splash).getComponent().getClassName());
        AppDatabase db = AppDatabase.getAppDatabase(app());
        BeanUserInfo user = DatabaseInitializer.getUserInfo(db);
        assertEquals("Asha Patel", user.getUserLoginName());
        assertEquals("ASHA1234", prefs().getString("prefProfileReferralCode", ""));
        assertEquals("31", prefs().getString("ContestID", ""));
        assertTrue(prefs().getBoolean("isOctoFireFlag", false));
        // Permissions are looked up by name and module group. commonModules and facultyModules
        // both had rows written.
        assertEquals(1, DatabaseInitializer.getUserPermission(db, "Communicate", "commonModules").getIsActive());
        assertNotNull(DatabaseInitializer.getUserPermission(db, "CreateAssignment", "facultyModules"));
    }

    @Test
    public void maintenanceShowsTheServersMessageAndOkCloses() {
        // Turning maintenance on in the server's settings makes the splash show the server's
        // message instead of moving on.
        server.store.data.getAsJsonObject("settings").addProperty("isMaintenance", "1");
        loggedIn(1);
        Activity splash = launch();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("We are upgrading our servers. Please come back in an hour.", message.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oldVersionShowsTheForceUpdatePanelThatOpensTheStore() {
        // A minimum version above the installed one shows the force-update panel rather than
        // opening a screen.
        server.store.data.getAsJsonObject("settings").addProperty("minVersionCode", 19);
        loggedIn(1);
        Activity splash = launch();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.rlForceUpdate).getVisibility());
        splash.findViewById(R.id.txtUpradeNow).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.norroria.perfect",
                shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownUserShowsTheServersMessageAndFailedSyncAsksToTryAgain() {
        // User 99 is unknown to the server, so the server's message is shown and no screen is
        // started.
        loggedIn(99);
        Activity unknown = launch();
        assertEquals("User not found", snackbar(unknown));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // Removing the settings makes the sync fail, which shows the app's own try-again text
        // instead of a server message.
        server.store.data.remove("settings");
        loggedIn(1);
        Activity failed = launch();
        assertEquals(failed.getString(R.string.msg_try), snackbar(failed));
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
