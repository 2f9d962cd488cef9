/*
 * Exercises the profile picker that lists a user's academy profiles. Choosing one must set the
 * server's currentProfile, rewrite the role and academy prefs, and start home. A user with no
 * profiles gets those prefs cleared, and the academy and store screens follow. A failed load shows
 * the server's message and hides the progress bar.
 */
package com.norroria.manageuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.view.activity.ActivityHome;
import com.norroria.view.fragments.manageuser.FragmentManageUser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentManageUserTest extends AppTestBase {

    @Test
    public void choosingTheSecondProfileMakesItCurrentSavesItAndOpensHome() {
        loginAs(1);
        // The faculty flag starts true, so reading false afterwards shows the choice rewrote it.
        prefs().edit().putBoolean("isFacultyFlag", true).commit();
        FragmentManageUser fragment = new FragmentManageUser();
        show(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerviewManageUser);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("Sunrise Science Institute", "Green Valley School", "Student")));

        // Position 1 is the second profile, id 12, a student role with academy 8 and relation 102,
        // as the asserts below expect.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();

        assertEquals(12, server.store.user(1).get("currentProfile").getAsInt());
        assertEquals("Student", prefs().getString("prefUserRole", ""));
        assertFalse(prefs().getBoolean("isFacultyFlag", true));
        assertEquals(8, prefs().getInt("prefUserAcademicesId", 0));
        assertEquals("Green Valley School", prefs().getString("prefAcademyName", ""));
        assertEquals(102, prefs().getInt("prefRelationId", 0));
        assertEquals(ActivityHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noProfileResetsTheProfileAndOpensAcademyAndStore() {
        loginAs(4);
        // Every profile pref gets an old value, so each assert below shows that pref was reset;
        // commit writes them before home starts.
        prefs().edit().putBoolean("isDefalultUser", true).putString("prefUserName", "Old").putString("prefUserRole", "Faculty")
                .putInt("prefUserAcademicesId", 7).putString("prefUserAcademicesType", "Institute").putInt("prefRelationId", 201)
                .putString("prefLogo", "logo").putString("prefAcademyName", "Old Academy").putString("hashId", "h").commit();
        List<String> opened = new ArrayList<>();
        // Registered recursively on home's fragment manager, this records each fragment created
        // from here on, in creation order.
        startHome().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment, Bundle state) {
                opened.add(fragment.getClass().getSimpleName());
            }
        }, true);

        show(new FragmentManageUser());

        // The picker is created first, followed by the academy screen and then the store.
        assertEquals(Arrays.asList("FragmentManageUser", "AcademyFragment", "OctoStoreFragment"), opened);
        assertFalse(prefs().getBoolean("isDefalultUser", true));
        for (String key : new String[]{"prefUserName", "prefUserRole", "prefUserAcademicesType", "prefLogo", "prefAcademyName", "hashId"})
            assertEquals(key, "", prefs().getString(key, null));
        assertEquals(0, prefs().getInt("prefUserAcademicesId", -1));
        assertEquals(0, prefs().getInt("prefRelationId", -1));
    }

    @Test
    public void failedRequestShowsTheServerMessageAndStopsProgress() {
        // No loginAs here, so the server's reply is expected to be the user-not-found error.
        FragmentManageUser fragment = new FragmentManageUser();
        show(fragment);

        // The snackbar text is found in the decor view by the material library's snackbar_text id.
        TextView snackbar = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("User not found", snackbar.getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progressBar).getVisibility());
    }
}
