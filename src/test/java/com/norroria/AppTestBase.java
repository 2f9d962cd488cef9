/*
 * Base class for the Robolectric tests that drive the app against a local HTTP API server. Before
 * each test it makes sure one ApiServer on port 8765 is running in this JVM and resets that
 * server's store to its seed data. Subclasses call loginAs to write the database row and
 * preferences of a signed-in user, then open screens with startHome or show. Each of those calls
 * settle, which pumps the main looper until the app's OkHttp client has no running calls.
 * visibleTexts collects on-screen strings so tests can assert on what a user would read.
 */
package com.norroria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norroria.application.MyApplication;
import com.norroria.bean.BeanUserInfo;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.stubserver.ApiServer;
import com.norroria.view.activity.ActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** Runs the app under Robolectric against the API stand-in, reset to its seed before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so every test in one class loader shares one server; the system property at
     * startServer is what carries it across Robolectric sandboxes.
     */
    protected static ApiServer server;
    /**
     * Set by startHome and reused by show, so a test that calls show first gets ActivityHome
     * opened for it.
     */
    protected ActivityHome home;

    @Before
    public void startServer() throws Exception {
        // The static field belongs to one sandbox's class loader, so it can be null or differ by
        // identity from the JVM-wide property even while a server is already listening; either
        // case starts a new one.
        if (server == null || server != System.getProperties().get("norroria.apiServer")) {
            // Each Robolectric sandbox loads these classes itself: stop the copy another one started.
            Object earlier = System.getProperties().get("norroria.apiServer");
            if (earlier != null) {
                // Called by reflection because the earlier server's class comes from another class
                // loader, so a cast to this ApiServer would fail; stopping it releases port 8765
                // before the new start binds it.
                earlier.getClass().getMethod("stop").invoke(earlier);
            }
            server = ApiServer.start(8765);
            System.getProperties().put("norroria.apiServer", server);
        }
        // Runs on every test, including when the server was kept, so data one test adds or changes
        // never reaches the next.
        server.store.reset();
    }

    @After
    public void closeDatabase() {
        // As an @After method this runs even when the test body threw.
        AppDatabase.destroyInstance();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences prefs() {
        // The preferences file that loginAs writes and that the tests read back to check what a
        // sign-in stored.
        return app().getSharedPreferences("prefApplication", Context.MODE_PRIVATE);
    }

    /** Stores the user row and preferences a finished sign-in leaves, with the user's current profile. */
    protected void loginAs(int userId) {
        // Gson returns null for a missing member, so a seed user without name, referralCode, email
        // or contact fails here with a NullPointerException.
        JsonObject user = server.store.user(userId);
        BeanUserInfo bean = new BeanUserInfo();
        bean.setUserId(userId);
        bean.setUserLoginName(user.get("name").getAsString());
        bean.setProfileReferralCode(user.get("referralCode").getAsString());
        bean.setProfileEmail(user.get("email").getAsString());
        bean.setProfileContactNumber(user.get("contact").getAsString());
        // The token is fixed; the stored row does not carry the user's own accessToken from the
        // store.
        bean.setUserAccountToke("Bearer test");
        bean.setUserLoggedIn(1);
        DatabaseInitializer.addUserInfo(AppDatabase.getAppDatabase(app()), bean);
        SharedPreferences.Editor editor = prefs().edit()
                .putBoolean("language_selected", true)
                .putBoolean("prefUserLoggedIn", true)
                .putInt("prefUserID", userId)
                .putString("prefUserLoginName", user.get("name").getAsString());
        // Every academy profile whose userPageID equals the user's currentProfile writes the
        // profile keys; if several match, the last one wins, and if none match the profile keys
        // and isDefalultUser stay unset.
        for (JsonElement element : server.store.array("academyProfiles")) {
            JsonObject profile = element.getAsJsonObject();
            if (profile.get("userPageID").getAsInt() == user.get("currentProfile").getAsInt()) {
                editor.putBoolean("isDefalultUser", true)
                        .putString("prefUserName", profile.get("name").getAsString())
                        .putString("prefUserRole", profile.get("role").getAsString())
                        .putInt("prefUserAcademicesId", profile.get("academyId").getAsInt())
                        .putString("prefUserAcademicesType", profile.get("academyType").getAsString())
                        .putInt("prefRelationId", profile.get("relationId").getAsInt())
                        .putString("prefLogo", profile.get("academyLogo").getAsString())
                        .putString("prefAcademyName", profile.get("academyName").getAsString())
                        .putString("hashId", profile.get("hashId").getAsString());
            }
        }
        // commit writes synchronously, so the values are in place before the test goes on to start
        // an activity.
        editor.commit();
    }

    /** Runs the main looper until every request has been answered and its reply handled. */
    protected void settle() {
        // The app's own client is needed because only its dispatcher knows which requests are
        // still in flight.
        OkHttpClient client = okHttpClient();
        // After 15 seconds the loop just stops without failing, so a request that never finishes
        // shows up as a later assertion failure rather than a hang.
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Three idle checks in a row are required because one check can land after a call has
        // finished on its background thread but before its callback is posted to the main looper;
        // for example busy, idle, idle, idle ends after four passes.
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            // Any busy pass resets the count to zero, so the three quiet passes must be
            // consecutive.
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(idle ? 5 : 20);
            } catch (InterruptedException e) {
                // Turns the interrupt into an unchecked exception so callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
    }

    private OkHttpClient okHttpClient() {
        try {
            // Reads the private mOkHttpClient field of MyApplication; if that field is renamed,
            // every settle call fails with IllegalStateException.
            Field field = MyApplication.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            return (OkHttpClient) field.get(app());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens ActivityHome as the app does and waits for its first replies. */
    protected ActivityHome startHome() {
        // setup() drives the activity through create, start and resume and makes it visible before
        // the replies are awaited.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        settle();
        return home;
    }

    /** Pushes a fragment into the home (opened first if need be) as the app does and waits for its replies. */
    protected void show(Fragment fragment) {
        if (home == null) {
            startHome();
        }
        home.pushFragmentAndAddToBackStack(fragment);
        // Runs the fragment transaction now instead of on a later looper pass, so the fragment's
        // requests have started by the time settle watches for them.
        home.getSupportFragmentManager().executePendingTransactions();
        settle();
    }

    /**
     * Walks the tree depth-first and returns texts in that order; an invisible or gone view is
     * skipped together with all of its children, and empty texts are left out.
     */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
