/*
 * Exercises the explore fragment inside the home activity's container for student, faculty and
 * no-academy users. Each test first edits the fake server's store, then signs in with loginAs and
 * starts home, so the screen loads from the edited data. Helpers find the fragment on top of the
 * container, a category row's card list by its title, and the tab labels. A synthesized tap drives
 * the pie chart. Asserts check visible texts, adapter counts, which fragment replaced explore, and
 * what the store recorded.
 */
package com.norroria.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.view.fragments.contest.FragmentContestDetail;
import com.norroria.view.fragments.examtimetable.FragmentEngagementReport;
import com.norroria.view.fragments.explore.FragmentExplore;
import com.norroria.view.fragments.explore.FragmentExplorePackage;
import com.norroria.view.fragments.manageuser.FragmentManageUser;
import com.norroria.view.fragments.octostore.OctoStoreFragment;
import com.norroria.view.fragments.result.FragmentProfileResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FragmentExploreTest extends AppTestBase {

    /**
     * The fragment now in the home container. After a click, it tells which screen was pushed.
     */
    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Fails the test unless explore is on top, so every lookup that follows runs against the
     * explore view.
     */
    private View explore() {
        assertTrue(top() instanceof FragmentExplore);
        return top().requireView();
    }

    /** The cards' adapter of the explore row titled so. */
    private RecyclerView row(String title) {
        RecyclerView rows = explore().findViewById(R.id.recycler);
        // Only rows attached as children are searched, so a row outside the laid-out area is not
        // found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (visibleTexts(row.findViewById(R.id.textExploreCategory)).contains(title)) {
                return row.findViewById(R.id.recyclerSubCategory);
            }
        }
        // Null when no attached row has that title.
        return null;
    }

    private List<String> tabs() {
        TabLayout tabs = explore().findViewById(R.id.tabs);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return texts;
    }

    private void tap(View view, float x, float y) {
        // A down and an up at the same point and time act as one tap. The chart responds to touch
        // events, not to performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void studentLandsOnExploreAndOpensCardsTabsAndResults() {
        Calendar now = Calendar.getInstance();
        // Moves every mark into the current month and year, so the marks count as current data
        // whatever day the test runs.
        for (JsonElement mark : server.store.array("marks")) {
            mark.getAsJsonObject().addProperty("month", now.get(Calendar.MONTH) + 1);
            mark.getAsJsonObject().addProperty("year", now.get(Calendar.YEAR));
        }
        loginAs(1);
        startHome();

        List<String> texts = visibleTexts(explore());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Packages", "My Academy", "Study Material", "More", "Top Feeds",
                "Asha Patel\nStd 8 - A", "Science fair winners", "Class 10 Science Pack: all chapters", "Science", "1/15/2027", "Mathematics")));
        // One student card is expected per class the student belongs to, two here.
        assertEquals(2, ((RecyclerView) explore().findViewById(R.id.recyclerStudent)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, explore().findViewById(R.id.imageSlider).getVisibility());
        // A student sees three tabs, in this order.
        assertEquals(Arrays.asList("My Pending Submissions", "My Upcoming Lectures", "My Test Performance"), tabs());

        row("Packages").getChildAt(0).performClick();
        settle();
        assertTrue(top() instanceof FragmentExplorePackage);
        // popBackStackImmediate returns to explore at once, so the next lookup sees explore again.
        home.getSupportFragmentManager().popBackStackImmediate();

        ((TabLayout) explore().findViewById(R.id.tabs)).getTabAt(2).select();
        settle();
        explore().findViewById(R.id.textEngagementReport).performClick();
        settle();
        assertTrue(top() instanceof FragmentEngagementReport);
        // The report gets the relation id as a string under "relationId"; the result screen below
        // gets it as an int under "RelationId".
        assertEquals("101", top().requireArguments().getString("relationId"));
        home.getSupportFragmentManager().popBackStackImmediate();

        PieChart chart = explore().findViewById(R.id.chartSubject);
        // The chart has no size until laid out. At 600 by 600 the centre is 300,300, so a tap at
        // 450,310 falls inside the circle, right of centre, and selects a slice.
        chart.layout(0, 0, 600, 600);
        tap(chart, 450, 310);
        assertTrue(top() instanceof FragmentProfileResult);
        assertEquals(101, top().requireArguments().getInt("RelationId"));

        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_child, 0);
        settle();
        assertTrue(top() instanceof FragmentManageUser);
    }

    @Test
    public void facultyGetsACardPerFacultyTheFacultyTabsAndJoinsALecture() {
        // Clones faculty profile 201 as a second faculty under another user. The academy row
        // should then show one card per faculty profile, two in all.
        JsonObject colleague = server.store.find("academyProfiles", "relationId", 201).deepCopy();
        colleague.addProperty("name", "Nina Rao");
        colleague.addProperty("relationId", 202);
        colleague.addProperty("userId", 3);
        server.store.array("academyProfiles").add(colleague);
        loginAs(2);
        startHome();

        List<String> texts = visibleTexts(explore());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ravi Shah\nSunrise Science Institute",
                "Nina Rao\nSunrise Science Institute", "Kiran Mehta", "Science")));
        assertEquals(2, row("My Academy").getAdapter().getItemCount());
        // Faculty get two tabs and no test-performance tab.
        assertEquals(Arrays.asList("Recent Submissions", "My Upcoming Lectures"), tabs());

        ((TabLayout) explore().findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        RecyclerView lectures = explore().findViewById(R.id.recyclerStudent);
        // A RecyclerView creates no children until it is measured and laid out. This gives the
        // first lecture row room to exist.
        lectures.measure(0, 0);
        lectures.layout(0, 0, 600, 600);
        lectures.getChildAt(0).findViewById(R.id.txtJoinNow).performClick();
        settle();
        // Join now starts an intent carrying the meeting link and records attendance on the server
        // with the faculty's relation id and user type.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("https://meet.example.com/sci-8a", intent.getDataString());
        JsonObject attendance = server.store.array("lectureAttendance").get(0).getAsJsonObject();
        assertEquals(201, attendance.get("relationId").getAsInt());
        assertEquals("Faculty", attendance.get("userType").getAsString());
    }

    @Test
    public void studentGetsACardPerClass() {
        // A second class entry for student 101 in standard 9 should add a second academy card.
        JsonObject nextClass = server.store.find("classStudents", "studentId", 101).deepCopy();
        nextClass.addProperty("standardId", 9);
        server.store.array("classStudents").add(nextClass);
        loginAs(1);
        startHome();
        assertTrue(visibleTexts(explore()).containsAll(Arrays.asList("Asha Patel\nStd 8 - A", "Asha Patel\nStd 9 - B")));
        assertEquals(2, row("My Academy").getAdapter().getItemCount());
    }

    @Test
    public void academyCardWithoutAUserTypeStillShows() {
        // The academy card is still listed when its userType is missing.
        server.store.find("exploreCards", "eCatId", 3).remove("userType");
        loginAs(1);
        startHome();
        assertEquals(1, row("My Academy").getAdapter().getItemCount());
    }

    @Test
    public void hiddenCardStaysGoneAfterReopening() {
        loginAs(1);
        startHome();
        RecyclerView more = row("More");
        // Hiding child 1 of the More row drops it from the adapter at once, and the server records
        // that card's eCatId, 8.
        more.getChildAt(1).findViewById(R.id.imageHide).performClick();
        settle();
        assertEquals(1, more.getAdapter().getItemCount());
        assertEquals(8, server.store.array("exploreHidden").get(0).getAsJsonObject().get("eCatId").getAsInt());

        // Restarting home reloads from the server, and the hidden card stays out.
        startHome();
        assertEquals(1, row("More").getAdapter().getItemCount());
    }

    @Test
    public void withoutACurrentAcademyPackagesGiveTheGenericExploreElseManageUser() {
        // Three stages on one user. With no current profile but a package, the generic explore
        // shows packages, no academy row and two tabs. Removing the package leads to manage user,
        // and removing both academy profiles leads to the store.
        JsonObject user = server.store.user(1);
        user.addProperty("currentProfile", 0);
        loginAs(1);
        startHome();
        List<String> texts = visibleTexts(explore());
        assertTrue(texts.contains("Packages"));
        assertFalse(texts.contains("My Academy"));
        assertEquals(Arrays.asList("Recent Submissions", "My Upcoming Lectures"), tabs());

        user.getAsJsonArray("packages").remove(0);
        startHome();
        assertTrue(top() instanceof FragmentManageUser);

        server.store.array("academyProfiles").remove(1);
        // Index 1 is removed before index 0, so the second removal still finds its entry in place.
        server.store.array("academyProfiles").remove(0);
        startHome();
        assertTrue(top() instanceof OctoStoreFragment);
    }

    @Test
    public void contestPromptShowsOnceAndPlayOpensTheContest() {
        loginAs(1);
        // commit writes the flags synchronously, before home reads them to decide on the contest
        // prompt.
        prefs().edit().putBoolean("isOctoFireFlag", true).putBoolean("isContestSkipFlag", false).putString("ContestID", "31").commit();
        startHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_play).performClick();
        settle();
        assertTrue(top() instanceof FragmentContestDetail);
        // The stored string ContestID "31" arrives as the int argument FeedId.
        assertEquals(31, top().requireArguments().getInt("FeedId"));

        // reset clears the last dialog, so the null below shows the prompt was not shown a second
        // time.
        ShadowDialog.reset();
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
