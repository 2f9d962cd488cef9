/*
 * Drives the app's search screen and checks what it shows after each action, with a fake server
 * whose stored data the tests read and sometimes edit first. Each test logs a user in, opens
 * search from the home toolbar, and either submits keywords through the SearchView or picks result
 * tabs. It then checks tab labels, row texts, list sizes, visibility and the fragment that was
 * opened. Each helper that changes the screen calls settle before it returns, so pending work has
 * finished before the next assertion. texts collects visible strings from several views in the
 * order their ids are given.
 */
package com.norroria.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.api.ApiInterface;
import com.norroria.application.MyApplication;
import com.norroria.request.PojoRequestSendConnection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FragmentAllSearchTest extends AppTestBase {

    @Test
    public void recentKeywordSearchShowsTabsAndRowsAndEachRowOpensItsScreen() {
        // User 1 is logged in, and the search screen opens before any keyword is typed, showing
        // only the recent-searches block.
        openSearch(1);
        RecyclerView recent = home.findViewById(R.id.recyclerTopTrading);
        // The header text comes first, then one string per recent row, so the order of the ids
        // fixes the order of the expected list.
        assertEquals(asList("Recent searches", "science", "algebra"), texts(R.id.textTrading, R.id.recyclerTopTrading));

        // Tapping a recent row both fills the query and runs the search, because tabs and result
        // rows are checked next with no submit call.
        recent.getChildAt(0).performClick();
        settle();
        assertEquals("science", ((SearchView) home.findViewById(R.id.edtSearch)).getQuery().toString());
        TabLayout tabs = home.findViewById(R.id.tabs);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(asList("Assignment/Worksheets/Videos/Notes", "Practice Test", "Feed", "Gallery", "Pages", "Events", "Group"), labels);
        assertEquals(asList("Science notes: the cell", "Science video: the water cycle", "Science lab: light and shadows"), texts(R.id.recycler));

        // tab, screen opened by its first row, argument, id
        String[][] opens = {
                {"Assignment/Worksheets/Videos/Notes", "FragmentExplorePDF", "CategoryFeeds", null},
                {"Practice Test", "FragmentContestDetail", "FeedId", "41"},
                {"Feed", "FragmentFeedDetail", "FeedId", "2101"},
                {"Gallery", "FragmentGalleryFeed", "FeedId", "2201"},
                {"Pages", "ScrollingProfileFragment", "RelationId", "51"},
                {"Events", "FragmentUserEventDetail", "RelationId", "61"},
                {"Group", "FragmentGroupDetail", "GroupId", "71"}};
        // For each tab, open its first row, check the fragment that is now on top, then pop it
        // off.
        for (String[] open : opens) {
            selectTab(open[0]);
            ((RecyclerView) home.findViewById(R.id.recycler)).getChildAt(0).performClick();
            settle();
            List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
            // The newest fragment is taken to be the last one that the fragment manager lists.
            Fragment opened = fragments.get(fragments.size() - 1);
            assertEquals(open[1], opened.getClass().getSimpleName());
            // A null id skips the argument check, so only the class of the opened screen is
            // compared.
            if (open[3] != null) {
                // String.valueOf lets an argument stored as a number or as a string be compared
                // with the expected text.
                assertEquals(open[3], String.valueOf(opened.requireArguments().get(open[2])));
            }
            // Popping brings the search screen back, so the next selectTab finds the tabs again.
            home.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void aFullPageAsksForTheNextAndAShortOneStops() {
        openSearch(1);
        // a short first keyword must not stop the paging of the next one
        submit("science");
        submit("algebra");
        RecyclerView recycler = home.findViewById(R.id.recycler);
        // Pages hold 20 rows. A full page of 20 makes a scroll to the bottom load the next page
        // (40), and the third page adds only 5 (45).
        assertEquals(20, recycler.getAdapter().getItemCount());
        recycler.scrollBy(0, 100000);
        settle();
        assertEquals(40, recycler.getAdapter().getItemCount());
        recycler.scrollBy(0, 100000);
        settle();
        assertEquals(45, recycler.getAdapter().getItemCount());
        recycler.scrollBy(0, 100000);
        // Position 44 is the 45th row, so after the short page a further scroll adds no loading
        // row and fetches nothing.
        assertEquals(44, ((LinearLayoutManager) recycler.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        assertEquals(View.GONE, home.findViewById(R.id.rlProgress).getVisibility());
        // another category pages by its own row count
        selectTab("Feed");
        // Switching tabs restarts paging at 20, and this category's second page holds 5 rows,
        // giving 25.
        assertEquals(20, recycler.getAdapter().getItemCount());
        recycler.scrollBy(0, 100000);
        settle();
        assertEquals(25, recycler.getAdapter().getItemCount());
    }

    @Test
    public void connectTurnsAPersonToPendingOnceAndNeverOneself() throws Exception {
        openSearch(1);
        submit("sha");
        selectTab("People");
        RecyclerView recycler = home.findViewById(R.id.recycler);
        // Only one Connect label shows for the two people found, and row 1 (Ravi Shah) is the one
        // whose button is tapped.
        assertEquals(asList("Asha Patel", "Ravi Shah", "Connect"), texts(R.id.recycler));

        recycler.getChildAt(1).findViewById(R.id.buttonConnect).performClick();
        settle();
        assertEquals(asList("Asha Patel", "Ravi Shah", "Pending"), texts(R.id.recycler));
        // A second tap on the now-Pending button must not store another connection, so the count
        // stays 1.
        recycler.getChildAt(1).findViewById(R.id.buttonConnect).performClick();
        settle();
        assertEquals(1, server.store.array("connections").size());

        submit("ravi");
        selectTab("People");
        // A fresh search still shows Pending, so the state comes from the stored connection rather
        // than from the earlier list.
        assertEquals(asList("Ravi Shah", "Pending"), texts(R.id.recycler));
        ApiInterface api = ((MyApplication) app()).getRetroFitInterface();
        // These calls go to the API directly, skipping the screen: this request and the next one,
        // which gives the same id twice, both answer Failed.
        assertEquals("Failed", api.postSendConnection(new PojoRequestSendConnection(2, 1, "Connect")).execute().body().getStatus());
        assertEquals("Failed", api.postSendConnection(new PojoRequestSendConnection(1, 1, "Connect")).execute().body().getStatus());
        assertEquals(1, server.store.array("connections").size());
    }

    @Test
    public void clearingTheQueryResetsTheScreenAndNoMatchShowsNoRecord() {
        openSearch(1);
        submit("science");
        assertEquals(View.VISIBLE, home.findViewById(R.id.recycler).getVisibility());

        ((SearchView) home.findViewById(R.id.edtSearch)).setQuery("", false);
        settle();
        for (int id : new int[]{R.id.appbarLayout, R.id.recycler, R.id.noRecordFound}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        assertEquals(asList("Type a keyword to search", "Recent searches", "science", "algebra"), texts(R.id.noSearchFound, R.id.textTrading, R.id.recyclerTopTrading));

        submit("zzz");
        // With no match, the prompt, the recent block, the tabs and the list show no text; the
        // only visible string is the no-record message.
        assertEquals(asList("No record found"), texts(R.id.noSearchFound, R.id.textTrading, R.id.noRecordFound, R.id.appbarLayout, R.id.recycler));
    }

    @Test
    public void aSearchThatFailsAfterTheUserLeftIsIgnored() {
        openSearch(1);
        // a reply the app cannot read fails the search
        server.store.data.getAsJsonObject("searchContent").getAsJsonArray("Contest").get(0).getAsJsonObject().addProperty("contestId", "none");
        ((SearchView) home.findViewById(R.id.edtSearch)).setQuery("science", true);
        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        // The home toolbar's search entry is visible again, so the late failure did not break the
        // home screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_search).getVisibility());
    }

    private void openSearch(int userId) {
        loginAs(userId);
        startHome();
        home.findViewById(R.id.toolbar_search).performClick();
        settle();
    }

    private void submit(String keyword) {
        ((SearchView) home.findViewById(R.id.edtSearch)).setQuery(keyword, true);
        settle();
    }

    /**
     * Selects every tab whose text equals label. An unknown label selects nothing, but the helper
     * still settles.
     */
    private void selectTab(String label) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (label.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        settle();
    }

    private List<String> texts(int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.addAll(visibleTexts(home.findViewById(id)));
        }
        return texts;
    }
}
