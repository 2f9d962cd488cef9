/*
 * Opens the package screen, which lists a package's items in one tab per medium. The tests cover
 * tab order, per-tab caching, locks on items the user may not open, and which screen each item
 * opens. They also cover the faculty assignment action and the subject filter. Most tests call
 * open, which signs in, sets the package id argument and shows the fragment in home; helpers then
 * read the tab bar, the item list and its rows. The store is changed between steps to show whether
 * the screen asks the server again.
 */
package com.norroria.explorepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.view.activity.Activity_Explore_ExoPlayer;
import com.norroria.view.activity.Activity_Explore_YouTube;
import com.norroria.view.fragments.explore.FragmentExplore;
import com.norroria.view.fragments.explore.FragmentExplorePackage;
import com.norroria.view.fragments.octostore.StoreDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentExplorePackageTest extends AppTestBase {

    /**
     * The fragment under test, set by open or by the test itself. Every helper reads its view.
     */
    private FragmentExplorePackage mFragment;

    /** Signs the user in and opens the package as an explore card does. */
    private void open(int userId, int packageId) {
        loginAs(userId);
        mFragment = new FragmentExplorePackage();
        mFragment.setArguments(packageId);
        show(mFragment);
    }

    private void selectTab(int position) {
        ((TabLayout) mFragment.getView().findViewById(R.id.tabs)).getTabAt(position).select();
        settle();
    }

    private RecyclerView list() {
        return mFragment.getView().findViewById(R.id.recycler);
    }

    /** The first text of each row: the item's title. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Reads only attached rows, so it sees the whole list only when every row fits on screen.
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.add(visibleTexts(list().getChildAt(i)).get(0));
        }
        return titles;
    }

    private View card(int position) {
        // The row must be bound; otherwise findViewHolderForAdapterPosition returns null.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardBorder);
    }

    private Intent startedActivity() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tabsFollowTheLabelOrderAndEachMediumLoadsOnce() {
        open(1, 1);
        TabLayout tabs = mFragment.getView().findViewById(R.id.tabs);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(tabs.getTabAt(i).getText().toString());
        }
        // Tab labels follow the package's labelOrder.
        assertEquals(Arrays.asList("Study Notes", "Practice Papers", "Online Tests"), labels);
        assertEquals(Arrays.asList("Light and reflection notes", "Acids and bases explained", "Human digestive system"), titles());

        selectTab(1);
        assertEquals(Arrays.asList("Physics practice paper 1", "Chemistry practice paper 1"), titles());
        selectTab(2);
        assertEquals(Arrays.asList("Weekly Science Quiz", "Chemistry unit test"), titles());

        // a second request would now bring empty lists
        server.store.find("packages", "packageId", 1).add("items", new JsonObject());
        // Going back to each tab still shows its first lists, so each medium's list is kept after
        // its first load.
        selectTab(0);
        assertEquals(3, titles().size());
        selectTab(1);
        assertEquals(Arrays.asList("Physics practice paper 1", "Chemistry practice paper 1"), titles());
    }

    @Test
    public void aLabelOfNoMediumGetsAnEmptyTabAndTheOthersStillLoad() {
        // The first label now matches no medium. That tab exists but is empty, and the other tabs
        // still load their items.
        server.store.find("packages", "packageId", 1).getAsJsonArray("labelOrder").set(0, new JsonPrimitive("Quizzes"));
        open(1, 1);
        selectTab(1);
        assertEquals(Arrays.asList("Physics practice paper 1", "Chemistry practice paper 1"), titles());
    }

    @Test
    public void leavingBeforeAnErrorReplyArrivesKeepsTheExploreHome() {
        loginAs(1);
        startHome();
        mFragment = new FragmentExplorePackage();
        mFragment.setArguments(99); // no such package: the reply is an error
        home.pushFragmentAndAddToBackStack(mFragment);
        home.getSupportFragmentManager().executePendingTransactions();
        // The pop happens at once, before the error reply is handled; explore must still be on top
        // afterwards.
        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentExplore);
    }

    @Test
    public void lockedItemAsksToPurchaseAndBuyNowOpensTheStorePage() {
        open(1, 2); // free lesson of a package neither purchased nor assigned
        selectTab(1);
        // Tapping a locked item opens a purchase dialog. Its positive button opens the store page
        // for package 2.
        card(0).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("purchase now", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent intent = startedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("packageId", 0));
    }

    @Test
    public void assignedPackageOpensFreeItems() {
        open(1, 1);
        // Card 1 is a video link item. It starts the YouTube activity, with the item list passed
        // as the serializable CategoryFeeds extra.
        card(1).performClick();
        Intent intent = startedActivity();
        assertEquals(Activity_Explore_YouTube.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getSerializableExtra("CategoryFeeds").toString().contains("https://www.youtube.com/watch?v=acidbase101"));

        // Card 0, a notes item, pushes a viewer into the container whose first text holds the
        // item's title.
        card(0).performClick();
        settle();
        assertTrue(visibleTexts(home.findViewById(R.id.container)).get(0).contains("Light and reflection notes"));

        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        // Card 2 is paid, and without a purchase it raises the purchase dialog.
        card(2).performClick();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void purchaseRecordedByTestCodeOpensPaidItems() {
        // A recorded purchase for user 1 and package 1 unlocks card 2, which then opens the
        // ExoPlayer activity.
        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", 1);
        purchase.addProperty("packageId", 1);
        server.store.array("packagePurchases").add(purchase);
        open(1, 1);
        card(2).performClick();
        Intent intent = startedActivity();
        assertEquals(Activity_Explore_ExoPlayer.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getSerializableExtra("CategoryFeeds").toString().contains("digestion.mp4"));
    }

    @Test
    public void facultyGivesAllowedItemsAsAssignment() {
        // With the faculty flag on, row 0 shows the give-assignment icon and row 2 does not.
        prefs().edit().putBoolean("isFacultyFlag", true).commit();
        open(2, 1);
        View give = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgExploreGiveAssignment);
        assertEquals(View.VISIBLE, give.getVisibility());
        assertEquals(View.GONE, list().findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.imgExploreGiveAssignment).getVisibility());

        give.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the menu item, in place of a tap on the
        // shown menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.giveAsAssignment));
        settle();
        assertTrue(visibleTexts(home.findViewById(R.id.container)).get(0).contains("FeedId: 601"));
    }

    @Test
    public void subjectFilterNarrowsAndAnEmptySelectionRestores() {
        open(1, 1);
        mFragment.getView().findViewById(R.id.fabFilter).performClick();
        // The filter toggles: choosing Chemistry narrows the list to one item, and choosing it
        // again clears the selection and restores all three.
        filter("Chemistry");
        assertEquals(Arrays.asList("Acids and bases explained"), titles());

        mFragment.getView().findViewById(R.id.fabFilter).performClick();
        filter("Chemistry");
        assertEquals(3, titles().size());
    }

    /** Toggles the subject in the open filter dialog and applies it. */
    private void filter(String subject) {
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog lists the subjects in this order. The matching child is clicked, then
        // btnFilter applies the choice.
        RecyclerView subjects = dialog.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Physics", "Chemistry", "Biology"), visibleTexts(subjects));
        subjects.getChildAt(visibleTexts(subjects).indexOf(subject)).performClick();
        dialog.findViewById(R.id.btnFilter).performClick();
        settle();
    }
}
