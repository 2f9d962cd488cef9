/*
 * Shows the contents of one package in three tabs: offline tests, online tests and learning aids.
 * Each tab is backed by the same server call, sent with a different medium name. Creating the view
 * sends one request that only builds the tabs in the server's label order. Adding the first tab to
 * the empty TabLayout selects it, and each selection then fetches that tab's list once and caches
 * it in this fragment's fields. The row adapters read those fields directly and use the purchase
 * and assignment flags of the latest response to decide whether a tap opens the item or offers a
 * purchase. A filter dialog narrows the current tab's list by subject, and an unfiltered copy is
 * kept in a parallel main list.
 */
package com.norroria.view.fragments.explore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.base.BaseFragment;
import com.norroria.bean.BeanUserInfo;
import com.norroria.databinding.ActivitySelectFeedPageRowBinding;
import com.norroria.databinding.FragmentExploreDetailsBinding;
import com.norroria.databinding.FragmentExploreFeedsRowBinding;
import com.norroria.databinding.RowExploreRelatedContestBinding;
import com.norroria.request.PojoRequestExplorePackage;
import com.norroria.response.PojoCategoryFeeds;
import com.norroria.response.PojoVirtualClassRoom;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.NetworkUtils;
import com.norroria.utils.Utils;
import com.norroria.view.activity.Activity_Explore_ExoPlayer;
import com.norroria.view.activity.Activity_Explore_YouTube;
import com.norroria.view.fragments.assignment.FragmentGiveAssignment;
import com.norroria.view.fragments.contest.FragmentContestDetail;
import com.norroria.view.fragments.octostore.StoreDetailsActivity;
import com.norroria.view.fragments.profile.ScrollingProfileFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each adapter below is an inner class that reads and mutates this fragment's list fields rather
 * than holding its own copy. A notifyDataSetChanged on the recycler's current adapter is therefore
 * enough after a list is filtered in place.
 */
public class FragmentExplorePackage extends BaseFragment {

    /**
     * Used by the server callbacks and by every adapter, so it must be assigned in onCreateView
     * before any request or binding happens.
     */
    private FragmentExploreDetailsBinding binding;
    /**
     * Holds the filter dialog currently shown, so that the button listeners created before the
     * dialog exists can close it later.
     */
    private AlertDialog alertDialog;
    /**
     * Read at bind and click time for the isFacultyFlag entry, which decides whether the
     * give-assignment icon shows and which isAssignment value is passed on.
     */
    private SharedPreferences mPreferences;
    /**
     * Set when an offline-test or learning-aid row is opened, and reused by onCreateView to reopen
     * the player when mRedirect is set.
     */
    private PojoCategoryFeeds.VFeeds vFeedsSelected;
    /**
     * Displayed list for the offline tab. A server response replaces it, and the filter clears and
     * refills it in place.
     */
    private List<PojoVirtualClassRoom.OfflineTest> offlineTestList = new ArrayList<>();
    /**
     * Unfiltered copy of the offline list, built with addAll so that clearing the displayed list
     * during filtering leaves this copy intact.
     */
    private List<PojoVirtualClassRoom.OfflineTest> offlineTestListMain = new ArrayList<>();
    /**
     * Subjects offered in the filter dialog for the offline tab. It is only replaced when a
     * response carries a non-empty subject list.
     */
    private List<PojoVirtualClassRoom.PackageSubjects> offlineSubjectList = new ArrayList<>();
    private List<PojoVirtualClassRoom.OnlineTest> onlineTestList = new ArrayList<>();
    private List<PojoVirtualClassRoom.OnlineTest> onlineTestListMain = new ArrayList<>();
    private List<PojoVirtualClassRoom.PackageSubjects> onlineSubjectList = new ArrayList<>();
    private List<PojoVirtualClassRoom.LearningAids> learningAidsList = new ArrayList<>();
    private List<PojoVirtualClassRoom.LearningAids> learningAidsListMain = new ArrayList<>();
    private List<PojoVirtualClassRoom.PackageSubjects> learningSubjectList = new ArrayList<>();
    /**
     * Subject ids ticked in the offline filter dialog. They persist across dialog openings and
     * also survive Cancel, because the checkboxes update this list as soon as they change.
     */
    private ArrayList<Integer> selectedOfflineIdList = new ArrayList<>();
    private ArrayList<Integer> selectedOnlineIdList = new ArrayList<>();
    private ArrayList<Integer> selectedLearningIdList = new ArrayList<>();
    /**
     * Sent with every request and passed to the store screen. It stays 0 unless setArguments(int)
     * is called before the view is created.
     */
    private int packageId = 0;
    private int userId = 0;
    /**
     * Copied from each successful response; the row click rules treat the value 1 as purchased.
     */
    private int isPurchased = 0;
    private int isAssigned = 0;
    /**
     * Set by onActivityResult after a player returns OK, and consumed on the next onCreateView to
     * reopen the player for vFeedsSelected.
     */
    private Boolean mRedirect = false;
    /**
     * These three strings serve as the medium name sent to the server, as the tab tag, and as the
     * key matched case-insensitively against the server's label order. Tags are set to these same
     * objects, so equals comparisons against them succeed.
     */
    private String mOffline = "Offline";
    private String mOnline = "Online";
    private String mLearningAids = "LearningAids";

    /**
     * Overload taking a plain id instead of a Bundle. It is not saved in fragment arguments, so it
     * applies only to this instance.
     */
    public void setArguments(int packageId) {
        this.packageId = packageId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything below touches binding, so inflation has to come first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_details, container, false);

        setTitle("Explore");
        setSubtitle("");
        // With no stored user, userId keeps its default 0 and that value is sent in requests.
        BeanUserInfo userInfo = DatabaseInitializer.getUserInfo(AppDatabase.getAppDatabase(activityMain));
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
        // Only the isFacultyFlag boolean is read from these preferences in this class.
        mPreferences = activityMain.getSharedPreferences("prefApplication", Context.MODE_PRIVATE);
        // Plays the loading animation inside the progress overlay that rlProgress toggles around
        // requests.
        Glide.with(binding.getRoot())
                .load(R.drawable.loading)
                .into(binding.imgLoadingProgress);

        // Registered before the tab-building request is sent. Otherwise the automatic selection of
        // the first added tab would be missed and no list would load.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tab name", " ---------------------- " + tab.getTag());
                // The layout manager is reset on every selection, so switching tabs always shows a
                // two-column grid.
                binding.recycler.setLayoutManager(new GridLayoutManager(activityMain, 2));
                // Tabs are matched by tag, not by position, so their order can follow whatever
                // label order the server sends. A tab with no tag matches none and loads nothing.
                if (mOffline.equals(tab.getTag())) {
                    // An empty cached list is treated as not loaded and triggers a request. A tab
                    // whose server list was empty, or whose filter removed every row, therefore
                    // fetches again each time it is selected, and that fetch replaces both the
                    // displayed and the main list.
                    if (offlineTestList.size() == 0) {
                        getRetrofitCallForExplore(mOffline, false);
                    } else {
                        binding.recycler.setVisibility(View.VISIBLE);
                        binding.noRecordFound.setVisibility(View.GONE);
                        binding.recycler.setAdapter(new AdapterOfflineTest());
                    }
                    // The filter button follows the cached subject list. If no subjects were ever
                    // loaded for this tab, it stays hidden until the request completes.
                    if (offlineSubjectList.size() > 0) {
                        binding.fabFilter.show();
                    } else {
                        binding.fabFilter.hide();
                    }
                } else if (mOnline.equals(tab.getTag())) {
                    if (onlineTestList.size() == 0) {
                        getRetrofitCallForExplore(mOnline, false);
                    } else {
                        binding.recycler.setVisibility(View.VISIBLE);
                        binding.noRecordFound.setVisibility(View.GONE);
                        binding.recycler.setAdapter(new AdapterQuiz());
                    }
                    if (onlineSubjectList.size() > 0) {
                        binding.fabFilter.show();
                    } else {
                        binding.fabFilter.hide();
                    }
                } else if (mLearningAids.equals(tab.getTag())) {
                    if (learningAidsList.size() == 0) {
                        getRetrofitCallForExplore(mLearningAids, false);
                    } else {
                        binding.recycler.setVisibility(View.VISIBLE);
                        binding.noRecordFound.setVisibility(View.GONE);
                        binding.recycler.setAdapter(new AdapterLearningAids());
                    }
                    if (learningSubjectList.size() > 0) {
                        binding.fabFilter.show();
                    } else {
                        binding.fabFilter.hide();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Passing true makes the response build the tabs only; the list data in that reply is
        // ignored. The first addTab then selects the first tab, which fires onTabSelected and
        // performs the real content fetch with false.
        getRetrofitCallForExplore(mOffline, true);

        // After a player returned an OK result, onActivityResult pushed another fragment. When the
        // back stack brings this fragment's view back, the player is reopened for the same item
        // and the flag is cleared so that this happens once.
        if (mRedirect) {
            mRedirect = false;
            // The same rule as the row click: a URL containing the YouTube host opens the YouTube
            // activity, and any other URL opens the ExoPlayer activity. Both use request code 50
            // so that onActivityResult handles their result.
            if (vFeedsSelected.getVideoURL().contains("www.youtube.com")) {
                Intent intent = new Intent(activityMain, Activity_Explore_YouTube.class);
                intent.putExtra("CategoryFeeds", vFeedsSelected);
                startActivityForResult(intent, 50);
            } else {
                Intent intent = new Intent(activityMain, Activity_Explore_ExoPlayer.class);
                intent.putExtra("CategoryFeeds", vFeedsSelected);
                startActivityForResult(intent, 50);
            }

        }
        // The dialog is built from whichever tab is selected when the button is pressed.
        binding.fabFilter.setOnClickListener((View view) -> showDialogFilter());

        return binding.getRoot();
    }

    /**
     * When flagTab is true, the call adds tabs from the label order. When it is false, it stores
     * the list for mediumName, shows it and sets up the filter button. Both modes refresh
     * isPurchased and isAssigned.
     */
    private void getRetrofitCallForExplore(String mediumName, boolean flagTab) {
        // Without connectivity, no request is made, a snackbar is shown, and the overlay is
        // hidden.
        if (NetworkUtils.checkConnectivity(activityMain)) {
            binding.rlProgress.setVisibility(View.VISIBLE);
            // The request carries the user, the package and the medium name; the server replies
            // with that medium's list plus the package flags and labels.
            PojoRequestExplorePackage requestExplorePackage = new PojoRequestExplorePackage(userId,
                    packageId,
                    mediumName,
                    335);
            // The Retrofit interface is taken from the application object, so the context must be
            // the MyApplication instance.
            Call<PojoVirtualClassRoom> getVirtualClassCall = ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface()
                    .postPackageContents(requestExplorePackage);
            getVirtualClassCall.enqueue(new Callback<PojoVirtualClassRoom>() {
                @Override
                public void onResponse(@NonNull Call<PojoVirtualClassRoom> call, @NonNull Response<PojoVirtualClassRoom> response) {
                    // A reply that arrives after the user has left this screen is dropped.
                    if (!isAdded()) return;
                    // A reply counts as good only if HTTP succeeded, a body exists and its own
                    // status code is 200. Any other reply falls through to the server-error
                    // snackbar.
                    if (response.isSuccessful() && response.body() != null &&
                            Objects.requireNonNull(response.body()).getStatusCode() == 200) {
                        binding.recycler.setLayoutManager(new GridLayoutManager(activityMain, 2));
                        // Overwritten by every good reply, so the flags used by the adapters are
                        // those from the latest request.
                        isPurchased = response.body().getIsPurchased();
                        isAssigned = response.body().getIsAssigned();
                        if (flagTab) {
                            // An empty label order adds no tabs. Then nothing is selected, no
                            // content request follows, and selectedTabTag has no tab to read.
                            if (response.body().getLabelOrder().size() > 0) {
                                for (String tabLabel : response.body().getLabelOrder()) {
                                    // A label that matches none of the three names still becomes a
                                    // tab, but with no text and no tag.
                                    TabLayout.Tab tab = binding.tabs.newTab();
                                    if (tabLabel.equalsIgnoreCase(mOffline)) {
                                        tab.setText(response.body().getLabelOfflineTest());
                                        tab.setTag(mOffline);
                                    } else if (tabLabel.equalsIgnoreCase(mOnline)) {
                                        tab.setText(response.body().getLabelOnlineTest());
                                        tab.setTag(mOnline);
                                    } else if (tabLabel.equalsIgnoreCase(mLearningAids)) {
                                        tab.setText(response.body().getLabelLearningAids());
                                        tab.setTag(mLearningAids);
                                    }
                                    // Adding the first tab to an empty TabLayout selects it. That
                                    // selection starts the first content load.
                                    binding.tabs.addTab(tab);
                                }
                            }
                        } else {
                            // The medium name is matched case-insensitively here, while the tabs
                            // use exact tag equality. Both use the same field strings, so they
                            // agree.
                            if (mediumName.equalsIgnoreCase(mLearningAids)) {
                                // The displayed list becomes the server's list object. The next
                                // line copies it into the separate main list that the filter reads
                                // from.
                                learningAidsList = response.body().getLearningAidsList();
                                learningAidsListMain.clear();
                                learningAidsListMain.addAll(learningAidsList);
                                // A new adapter is set even when the list is empty. The empty
                                // state then shows noRecordFound, and the recycler is set
                                // INVISIBLE rather than GONE.
                                binding.recycler.setAdapter(new AdapterLearningAids());
                                if (learningAidsList.size() == 0) {
                                    binding.recycler.setVisibility(View.INVISIBLE);
                                    binding.noRecordFound.setVisibility(View.VISIBLE);
                                } else {
                                    binding.recycler.setVisibility(View.VISIBLE);
                                    binding.noRecordFound.setVisibility(View.GONE);
                                }
                                // The subject list is only replaced when the reply has subjects.
                                // An empty reply hides the filter button but leaves any earlier
                                // subject list in place.
                                if (response.body().getPackageSubjectsList().size() > 0) {
                                    learningSubjectList = response.body().getPackageSubjectsList();
                                    binding.fabFilter.show();
                                } else {
                                    binding.fabFilter.hide();
                                }
                            } else if (mediumName.equalsIgnoreCase(mOnline)) {
                                onlineTestList = response.body().getOnlineTestList();
                                onlineTestListMain.clear();
                                onlineTestListMain.addAll(onlineTestList);
                                binding.recycler.setAdapter(new AdapterQuiz());
                                if (onlineTestList.size() == 0) {
                                    binding.recycler.setVisibility(View.INVISIBLE);
                                    binding.noRecordFound.setVisibility(View.VISIBLE);
                                } else {
                                    binding.recycler.setVisibility(View.VISIBLE);
                                    binding.noRecordFound.setVisibility(View.GONE);
                                }
                                if (response.body().getPackageSubjectsList().size() > 0) {
                                    onlineSubjectList = response.body().getPackageSubjectsList();
                                    binding.fabFilter.show();
                                } else {
                                    binding.fabFilter.hide();
                                }
                            } else if (mediumName.equalsIgnoreCase(mOffline)) {
                                offlineTestList = response.body().getOfflineTestList();
                                offlineTestListMain.clear();
                                offlineTestListMain.addAll(offlineTestList);
                                binding.recycler.setAdapter(new AdapterOfflineTest());
                                if (offlineTestList.size() == 0) {
                                    binding.recycler.setVisibility(View.INVISIBLE);
                                    binding.noRecordFound.setVisibility(View.VISIBLE);
                                } else {
                                    binding.recycler.setVisibility(View.VISIBLE);
                                    binding.noRecordFound.setVisibility(View.GONE);
                                }
                                if (response.body().getPackageSubjectsList().size() > 0) {
                                    offlineSubjectList = response.body().getPackageSubjectsList();
                                    binding.fabFilter.show();
                                } else {
                                    binding.fabFilter.hide();
                                }
                            }
                        }

                    } else {
                        // Covers both HTTP errors and replies whose own status code is not 200.
                        Utils.showSnackBar(binding.getRoot(), getString(R.string.msg_server));
                    }
                    // Reached for both good and bad replies, so the overlay never stays up after a
                    // response.
                    binding.rlProgress.setVisibility(View.GONE);
                }

                // A network or conversion failure shows the same server message as a bad reply,
                // and is likewise ignored once the fragment is no longer added.
                @Override
                public void onFailure(@NonNull Call<PojoVirtualClassRoom> call, @NonNull Throwable t) {
                    if (!isAdded()) return;
                    Utils.showSnackBar(binding.getRoot(), getString(R.string.msg_server));
                    binding.rlProgress.setVisibility(View.GONE);
                }
            });
        } else {
            Utils.showSnackBar(binding.getRoot(), getString(R.string.internet_connection_msg));
            binding.rlProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the result of the player activities started with request code 50. The extras choose
     * one of three follow-up screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 && resultCode == Activity.RESULT_OK && data != null) {
            // Set before navigating, so that coming back to this fragment reopens the player (see
            // onCreateView).
            mRedirect = true;
            // IsPageFlag takes priority over IsFeedFlag; a RelationId missing from the result
            // falls back to 0.
            if (data.getBooleanExtra("IsPageFlag", false)) {
                Fragment fragment = new ScrollingProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Page");
                bundle.putInt("RelationId", data.getIntExtra("RelationId", 0));
                fragment.setArguments(bundle);
                activityMain.pushFragmentAndAddToBackStack(fragment);
            } else if (data.getBooleanExtra("IsFeedFlag", false)) {
                Fragment fragment = new FragmentExplorePDF();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CategoryFeeds", data.getSerializableExtra("CategoryFeeds"));
                fragment.setArguments(bundle);
                activityMain.pushFragmentAndAddToBackStack(fragment);
            } else {
                Fragment fragment = new FragmentExploreContest();
                Bundle bundle = new Bundle();
                bundle.putInt("FeedId", data.getIntExtra("FeedId", 0));
                fragment.setArguments(bundle);
                activityMain.pushFragmentAndAddToBackStack(fragment);
            }
        }
    }

    /**
     * Restores the toolbar title and subtitle as the fragment loses focus, so screens returning
     * here, or using the toolbar, start from the Explore title.
     */
    @Override
    public void onPause() {
        super.onPause();
        setTitle("Explore");
        setSubtitle("");
    }

    /**
     * Shows the shared popup menu with only the give-assignment entry visible. Choosing that entry
     * opens FragmentGiveAssignment for the given feed id, with the other two arguments set to 0.
     */
    private void popupAssignment(View view, int feedId) {
        PopupMenu popup = new PopupMenu(activityMain, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        Menu menu = popup.getMenu();
        // The menu resource is shared with other screens, so entries that do not apply here are
        // hidden explicitly.
        menu.findItem(R.id.editFeed).setVisible(false);
        menu.findItem(R.id.deleteFeed).setVisible(false);
        menu.findItem(R.id.reportSpam).setVisible(false);
        menu.findItem(R.id.giveAsAssignment).setVisible(true);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.giveAsAssignment) {
                FragmentGiveAssignment assignmentFragment = new FragmentGiveAssignment();
                assignmentFragment.setArgument(0, feedId, 0);
                activityMain.pushFragmentAndAddToBackStack(assignmentFragment);
            }
            // Returning true marks every click as handled, including clicks on items other than
            // give-assignment.
            return true;
        });
        popup.show();
    }

    /**
     * Offered when a row's click rule fails. Buy Now opens the store screen for this package, and
     * Cancel only dismisses the dialog.
     */
    private void showDialogPurchase() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityMain);
        builder.setTitle("Message");
        builder.setMessage("purchase now");
        builder.setPositiveButton("Buy Now", (dialog, which) -> {
            Intent intent = new Intent(activityMain, StoreDetailsActivity.class);
            intent.putExtra("packageId", packageId);
            startActivity(intent);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {

        });
        builder.create().show();
    }

    /**
     * Builds a non-cancelable dialog listing the current tab's subjects as checkboxes. Filter
     * rebuilds the displayed list from its main copy, keeping rows whose subject id is ticked. For
     * example, main rows with subjects 3, 5 and 3 and ticked ids [3] leave the first and third
     * rows. With nothing ticked, the full list is restored.
     */
    private void showDialogFilter() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activityMain);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter, null);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        Button btnFilter = dialogView.findViewById(R.id.btnFilter);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler);

        // alertDialog is read only when the button is clicked, by which point it has been assigned
        // further down.
        btnCancel.setOnClickListener(view -> {
            alertDialog.cancel();
        });

        alertBuilder.setView(dialogView);
        // Outside taps and the back key do not close the dialog, so only Cancel or Filter can
        // dismiss it.
        alertBuilder.setCancelable(false);

        // If the selected tab has no tag, none of the branches below runs. The dialog then shows
        // an empty list, and its Filter button does nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(activityMain, LinearLayoutManager.VERTICAL, false));
        // The tab is chosen here by its tag, as in onTabSelected, and the adapter below makes the
        // same choice.
        if (mOffline.equals(selectedTabTag())) {
            recyclerView.setAdapter(new AdapterFeedMediums(offlineSubjectList));
            btnFilter.setOnClickListener(view -> {
                // The displayed list is cleared and refilled in place rather than replaced,
                // because the adapters read this same object.
                offlineTestList.clear();
                if (selectedOfflineIdList.size() > 0) {
                    for (int i = 0; i < offlineTestListMain.size(); i++) {
                        if (selectedOfflineIdList.contains(offlineTestListMain.get(i).getSubjectId())) {
                            offlineTestList.add(offlineTestListMain.get(i));
                        }
                    }
                } else {
                    offlineTestList.addAll(offlineTestListMain);
                }
                // The recycler's current adapter belongs to the selected tab, because
                // onTabSelected and the fetch callback set it. Notifying it redraws the filtered
                // list.
                Objects.requireNonNull(binding.recycler.getAdapter()).notifyDataSetChanged();
                alertDialog.cancel();
            });
        } else if (mOnline.equals(selectedTabTag())) {
            recyclerView.setAdapter(new AdapterFeedMediums(onlineSubjectList));
            btnFilter.setOnClickListener(view -> {
                onlineTestList.clear();
                if (selectedOnlineIdList.size() > 0) {
                    for (int i = 0; i < onlineTestListMain.size(); i++) {
                        if (selectedOnlineIdList.contains(onlineTestListMain.get(i).getSubjectId())) {
                            onlineTestList.add(onlineTestListMain.get(i));
                        }
                    }
                } else {
                    onlineTestList.addAll(onlineTestListMain);
                }
                Objects.requireNonNull(binding.recycler.getAdapter()).notifyDataSetChanged();
                alertDialog.cancel();
            });
        } else if (mLearningAids.equals(selectedTabTag())) {
            recyclerView.setAdapter(new AdapterFeedMediums(learningSubjectList));
            btnFilter.setOnClickListener(view -> {
                learningAidsList.clear();
                if (selectedLearningIdList.size() > 0) {
                    for (int i = 0; i < learningAidsListMain.size(); i++) {
                        if (selectedLearningIdList.contains(learningAidsListMain.get(i).getSubjectId())) {
                            learningAidsList.add(learningAidsListMain.get(i));
                        }
                    }
                } else {
                    learningAidsList.addAll(learningAidsListMain);
                }
                Objects.requireNonNull(binding.recycler.getAdapter()).notifyDataSetChanged();
                alertDialog.cancel();
            });
        }

        // Created after the branches above have set up the adapter and the Filter listener. The
        // field is assigned here so those listeners can close this dialog.
        alertDialog = alertBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the dialog layout draw its own shape. getWindow
        // must not be null at this point.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Assumes at least one tab exists and one is selected. If none is selected, getTabAt gets -1,
     * returns null, and requireNonNull throws.
     */
    private Object selectedTabTag() {
        return Objects.requireNonNull(binding.tabs.getTabAt(binding.tabs.getSelectedTabPosition())).getTag();
    }

    /**
     * Releases the database singleton that onCreateView read the user from, before the fragment's
     * own teardown.
     */
    @Override
    public void onDestroy() {
        AppDatabase.destroyInstance();
        super.onDestroy();
    }

    /**
     * Lists subjects as checkboxes for the filter dialog. Ticks are written straight into the
     * selected-id list of the tab that is selected at bind time.
     */
    class AdapterFeedMediums extends RecyclerView.Adapter<AdapterFeedMediums.FeedPageViewHolder> {
        private List<PojoVirtualClassRoom.PackageSubjects> subjectList;

        AdapterFeedMediums(List<PojoVirtualClassRoom.PackageSubjects> subjectList) {
            this.subjectList = subjectList;
        }

        @NonNull
        @Override
        public FeedPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ActivitySelectFeedPageRowBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.activity_select_feed_page_row, parent, false);
            return new FeedPageViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FeedPageViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The tab is checked again on every bind. Binding therefore relies on the selected tab
            // not changing while the dialog is open, which the non-cancelable dialog helps ensure.
            holder.binding.checkboxPage.setText(subjectList.get(position).getSubjectName());
            if (mOffline.equals(selectedTabTag())) {
                // The listener is replaced before setChecked below. That way, restoring the state
                // of a recycled holder does not fire the previous row's listener with this row's
                // state.
                holder.binding.checkboxPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked & !selectedOfflineIdList.contains(subjectList.get(position).getSubjectId())) {
                        selectedOfflineIdList.add(subjectList.get(position).getSubjectId());
                    } else if (!isChecked & selectedOfflineIdList.contains(subjectList.get(position).getSubjectId())) {
                        selectedOfflineIdList.remove(subjectList.get(position).getSubjectId());
                    }
                });
                // Restoring the box from the selected list fires the new listener, but the state
                // already matches the list. Neither condition in the listener holds, so the list
                // is unchanged.
                if (!selectedOfflineIdList.contains(subjectList.get(position).getSubjectId())) {
                    holder.binding.checkboxPage.setChecked(false);
                } else {
                    holder.binding.checkboxPage.setChecked(true);
                }
            } else if (mOnline.equals(selectedTabTag())) {
                holder.binding.checkboxPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked & !selectedOnlineIdList.contains(subjectList.get(position).getSubjectId())) {
                        selectedOnlineIdList.add(subjectList.get(position).getSubjectId());
                    } else if (!isChecked & selectedOnlineIdList.contains(subjectList.get(position).getSubjectId())) {
                        selectedOnlineIdList.remove(subjectList.get(position).getSubjectId());
                    }
                });
                if (!selectedOnlineIdList.contains(subjectList.get(position).getSubjectId())) {
                    holder.binding.checkboxPage.setChecked(false);
                } else {
                    holder.binding.checkboxPage.setChecked(true);
                }
            } else if (mLearningAids.equals(selectedTabTag())) {
                holder.binding.checkboxPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked & !selectedLearningIdList.contains(subjectList.get(position).getSubjectId())) {
                        selectedLearningIdList.add(subjectList.get(position).getSubjectId());
                    } else if (!isChecked & selectedLearningIdList.contains(subjectList.get(position).getSubjectId())) {
                        selectedLearningIdList.remove(subjectList.get(position).getSubjectId());
                    }
                });
                if (!selectedLearningIdList.contains(subjectList.get(position).getSubjectId())) {
                    holder.binding.checkboxPage.setChecked(false);
                } else {
                    holder.binding.checkboxPage.setChecked(true);
                }
            }

        }

        /**
         * Follows the subject list passed in, which is the fragment's field object at the time the
         * dialog was built.
         */
        @Override
        public int getItemCount() {
            return subjectList.size();
        }

        class FeedPageViewHolder extends RecyclerView.ViewHolder {
            ActivitySelectFeedPageRowBinding binding;

            private FeedPageViewHolder(ActivitySelectFeedPageRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Shows online tests as cards. A tap opens the contest details or, when the click rule fails,
     * the purchase dialog.
     */
    private class AdapterQuiz extends RecyclerView.Adapter<AdapterQuiz.QuizViewHolder> {

        @NonNull
        @Override
        public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowExploreRelatedContestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.row_explore_related_contest, parent, false);
            return new QuizViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull QuizViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // The title is written both to the label and to the text shown in place of the image
            // when the image is null (see below).
            holder.binding.textLabel.setText(onlineTestList.get(position).getContestTitle());
            holder.binding.textContestImage.setText(onlineTestList.get(position).getContestTitle());

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            // The image request is tied to the fragment's root view rather than to the row, and a
            // null image falls back to the placeholder through the error option.
            Glide.with(binding.getRoot())
                    .load(onlineTestList.get(position).getContestImage())
                    .apply(options)
                    .into(holder.binding.imgContestImage);

            // purchased or assigned packages open directly; free contests only while their status is 2
            holder.binding.cardBorder.setOnClickListener(view -> {
                // & binds tighter than |, so this reads: purchased, or assigned, or (free and
                // status 2). For example, with isPurchased 0, isAssigned 0, a free item and status
                // 2, the tap opens; with status 1 it shows the purchase dialog. An assigned
                // package opens whatever the status is.
                boolean clickFlag = isPurchased == 1 | isAssigned == 1
                        | onlineTestList.get(position).getIsFree() == 1 & onlineTestList.get(position).getContestStatus() == 2;
                if (clickFlag) {
                    FragmentContestDetail fragment = new FragmentContestDetail();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FeedId", onlineTestList.get(position).getContestId());
                    // isAssignment is false only for a faculty user who purchased the package, or
                    // for a faculty user opening a free item in an assigned but unpurchased
                    // package. Every other case passes true, including a purchaser who is not
                    // faculty.
                    if (isPurchased == 1 & mPreferences.getBoolean("isFacultyFlag", false)) {
                        bundle.putBoolean("isAssignment", false);
                    } else if (isPurchased == 0 & isAssigned == 1) {
                        if (onlineTestList.get(position).getIsFree() == 1 & mPreferences.getBoolean("isFacultyFlag", false)) {
                            bundle.putBoolean("isAssignment", false);
                        } else {
                            bundle.putBoolean("isAssignment", true);
                        }
                    } else {
                        bundle.putBoolean("isAssignment", true);
                    }
                    fragment.setArguments(bundle);
                    // Uses add rather than push, unlike the other rows, which push their
                    // fragments.
                    activityMain.addFragmentAndAddToBackStack(fragment);
                } else {
                    showDialogPurchase();
                }
            });

            // A null image swaps the image view for the text layout holding the title; any
            // non-null value shows the image instead.
            if (onlineTestList.get(position).getContestImage() == null) {
                holder.binding.imgContestImage.setVisibility(View.GONE);
                holder.binding.layoutContest.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgContestImage.setVisibility(View.VISIBLE);
                holder.binding.layoutContest.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return onlineTestList.size();
        }

        class QuizViewHolder extends RecyclerView.ViewHolder {

            private RowExploreRelatedContestBinding binding;

            QuizViewHolder(@NonNull RowExploreRelatedContestBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Shows offline tests as feed cards with their counts and a PDF or play icon. Taps open the
     * PDF fragment or a video player. Faculty users may also see a give-assignment icon.
     */
    private class AdapterOfflineTest extends RecyclerView.Adapter<AdapterOfflineTest.ExploreViewHolder> {

        @NonNull
        @Override
        public ExploreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentExploreFeedsRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_explore_feeds_row, parent, false);
            return new ExploreViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ExploreViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The counts are shown as plain numbers, with no formatting.
            holder.binding.textExploreTitle.setText(offlineTestList.get(position).getFeedTitle());
            holder.binding.txtFeedLike.setText(String.valueOf(offlineTestList.get(position).getLikeCount()));
            holder.binding.txtFeedComment.setText(String.valueOf(offlineTestList.get(position).getCommentCount()));
            holder.binding.txtFeedViews.setText(String.valueOf(offlineTestList.get(position).getViewCount()));

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            // Here the image request is tied to the activity, so it is not cancelled with the row
            // view.
            Glide.with(activityMain)
                    .load(offlineTestList.get(position).getCoverImage())
                    .apply(options)
                    .into(holder.binding.imgExplore);

            // The feed type is compared case-insensitively with "File"; any other value, including
            // an unknown type, shows the play icon.
            if (offlineTestList.get(position).getFeedType().equalsIgnoreCase("File")) {
                holder.binding.imgExploreIcon.setImageResource(R.mipmap.ic_pdf_blue);
            } else {
                holder.binding.imgExploreIcon.setImageResource(R.mipmap.ic_play);
            }
            holder.binding.cardBorder.setOnClickListener(view -> {
                // & binds tighter than |, so this is: purchased, or (free and not purchased and
                // assigned). For example, isPurchased 0, isAssigned 1 and a free item opens; the
                // same item in an unassigned package shows the purchase dialog. Unlike
                // AdapterQuiz, assignment alone does not open a paid item.
                boolean clickFlag = (isPurchased == 1) | (offlineTestList.get(position).getIsFree() == 1) & (isPurchased == 0) & (isAssigned == 1);
                if (clickFlag) {
                    // A new VFeeds is built from the row and kept in the field, because
                    // onCreateView reopens the player from this object after a redirect.
                    vFeedsSelected = new PojoCategoryFeeds.VFeeds();
                    vFeedsSelected.setFeedId(offlineTestList.get(position).getFeedId());
                    vFeedsSelected.setFeedTitle(offlineTestList.get(position).getFeedTitle());
                    vFeedsSelected.setFeedDescription(offlineTestList.get(position).getFeedDescription());
                    vFeedsSelected.setFeedType(offlineTestList.get(position).getFeedType());
                    vFeedsSelected.setCoverImage(offlineTestList.get(position).getCoverImage());
                    vFeedsSelected.setVideoURL(offlineTestList.get(position).getVideoURL());
                    vFeedsSelected.setAuthorName(offlineTestList.get(position).getAuthorName());
                    vFeedsSelected.setPostedOn(offlineTestList.get(position).getPostedOn());
                    vFeedsSelected.setLikeCount(offlineTestList.get(position).getLikeCount());
                    vFeedsSelected.setCommentCount(offlineTestList.get(position).getCommentCount());
                    vFeedsSelected.setViewCount(offlineTestList.get(position).getViewCount());
                    vFeedsSelected.setMappingType(offlineTestList.get(position).getMappingType());
                    // Files open in-app as a PDF fragment. Videos go to a player activity chosen
                    // by whether the URL contains the YouTube host, with request code 50 so that
                    // onActivityResult sees the outcome.
                    if (offlineTestList.get(position).getFeedType().equalsIgnoreCase("File")) {
                        Fragment fragment = new FragmentExplorePDF();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CategoryFeeds", vFeedsSelected);
                        fragment.setArguments(bundle);
                        activityMain.pushFragmentAndAddToBackStack(fragment);
                    } else {
                        if (offlineTestList.get(position).getVideoURL().contains("www.youtube.com")) {
                            Intent intent = new Intent(activityMain, Activity_Explore_YouTube.class);
                            intent.putExtra("CategoryFeeds", vFeedsSelected);
                            startActivityForResult(intent, 50);
                        } else {
                            Intent intent = new Intent(activityMain, Activity_Explore_ExoPlayer.class);
                            intent.putExtra("CategoryFeeds", vFeedsSelected);
                            startActivityForResult(intent, 50);
                        }
                    }

                } else {
                    showDialogPurchase();
                }
            });
            // give assignment button visibility
            if (isPurchased == 1 & mPreferences.getBoolean("isFacultyFlag", false)) {
                // The icon shows for a faculty user on a purchased package, or on a free item of
                // an assigned, unpurchased package; every other case hides it.
                holder.binding.imgExploreGiveAssignment.setVisibility(View.VISIBLE);
            } else if (isPurchased == 0 & isAssigned == 1 & offlineTestList.get(position).getIsFree() == 1 & mPreferences.getBoolean("isFacultyFlag", false)) {
                holder.binding.imgExploreGiveAssignment.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgExploreGiveAssignment.setVisibility(View.GONE);
            }
            // The feed id is read from the list when tapped, not when bound, so after a filter it
            // follows the row now at that position.
            holder.binding.imgExploreGiveAssignment.setOnClickListener(view -> popupAssignment(holder.binding.imgExploreGiveAssignment,
                    offlineTestList.get(position).getFeedId()));
        }

        @Override
        public int getItemCount() {
            return offlineTestList.size();
        }

        private class ExploreViewHolder extends RecyclerView.ViewHolder {
            FragmentExploreFeedsRowBinding binding;

            ExploreViewHolder(FragmentExploreFeedsRowBinding binding) {
                super(binding.getRoot());

                this.binding = binding;
            }
        }
    }

    /**
     * Same layout and rules as AdapterOfflineTest, applied to the learning-aids list.
     */
    private class AdapterLearningAids extends RecyclerView.Adapter<AdapterLearningAids.ExploreViewHolder> {
        @NonNull
        @Override
        public ExploreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentExploreFeedsRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_explore_feeds_row, parent, false);
            return new ExploreViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ExploreViewHolder holder, @SuppressLint("RecyclerView") int position) {

            holder.binding.textExploreTitle.setText(learningAidsList.get(position).getFeedTitle());
            holder.binding.txtFeedLike.setText(String.valueOf(learningAidsList.get(position).getLikeCount()));
            holder.binding.txtFeedComment.setText(String.valueOf(learningAidsList.get(position).getCommentCount()));
            holder.binding.txtFeedViews.setText(String.valueOf(learningAidsList.get(position).getViewCount()));

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(activityMain)
                    .load(learningAidsList.get(position).getCoverImage())
                    .apply(options)
                    .into(holder.binding.imgExplore);

            if (learningAidsList.get(position).getFeedType().equalsIgnoreCase("File")) {
                holder.binding.imgExploreIcon.setImageResource(R.mipmap.ic_pdf_blue);
            } else {
                holder.binding.imgExploreIcon.setImageResource(R.mipmap.ic_play);
            }
            holder.binding.cardBorder.setOnClickListener(view -> {
                // The same precedence as the offline rule: purchased, or free in an assigned,
                // unpurchased package. Any other case leads to the purchase dialog.
                boolean clickFlag = (isPurchased == 1) | (learningAidsList.get(position).getIsFree() == 1) & (isPurchased == 0) & (isAssigned == 1);
                if (clickFlag) {
                    vFeedsSelected = new PojoCategoryFeeds.VFeeds();
                    vFeedsSelected.setFeedId(learningAidsList.get(position).getFeedId());
                    vFeedsSelected.setFeedTitle(learningAidsList.get(position).getFeedTitle());
                    vFeedsSelected.setFeedDescription(learningAidsList.get(position).getFeedDescription());
                    vFeedsSelected.setFeedType(learningAidsList.get(position).getFeedType());
                    vFeedsSelected.setCoverImage(learningAidsList.get(position).getCoverImage());
                    vFeedsSelected.setVideoURL(learningAidsList.get(position).getVideoURL());
                    vFeedsSelected.setAuthorName(learningAidsList.get(position).getAuthorName());
                    vFeedsSelected.setPostedOn(learningAidsList.get(position).getPostedOn());
                    vFeedsSelected.setLikeCount(learningAidsList.get(position).getLikeCount());
                    vFeedsSelected.setCommentCount(learningAidsList.get(position).getCommentCount());
                    vFeedsSelected.setViewCount(learningAidsList.get(position).getViewCount());
                    vFeedsSelected.setMappingType(learningAidsList.get(position).getMappingType());
                    // Files push the PDF fragment. Videos start a player with request code 50,
                    // which ties them into the redirect flow in onActivityResult and onCreateView.
                    if (learningAidsList.get(position).getFeedType().equalsIgnoreCase("File")) {
                        Fragment fragment = new FragmentExplorePDF();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CategoryFeeds", vFeedsSelected);
                        fragment.setArguments(bundle);
                        activityMain.pushFragmentAndAddToBackStack(fragment);
                    } else {
                        if (learningAidsList.get(position).getVideoURL().contains("www.youtube.com")) {
                            Intent intent = new Intent(activityMain, Activity_Explore_YouTube.class);
                            intent.putExtra("CategoryFeeds", vFeedsSelected);
                            startActivityForResult(intent, 50);
                        } else {
                            Intent intent = new Intent(activityMain, Activity_Explore_ExoPlayer.class);
                            intent.putExtra("CategoryFeeds", vFeedsSelected);
                            startActivityForResult(intent, 50);
                        }
                    }

                } else {
                    showDialogPurchase();
                }
            });
            // give assignment button visibility
            if (isPurchased == 1 & mPreferences.getBoolean("isFacultyFlag", false)) {
                holder.binding.imgExploreGiveAssignment.setVisibility(View.VISIBLE);
            } else if (isPurchased == 0 & isAssigned == 1 & learningAidsList.get(position).getIsFree() == 1 & mPreferences.getBoolean("isFacultyFlag", false)) {
                holder.binding.imgExploreGiveAssignment.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgExploreGiveAssignment.setVisibility(View.GONE);
            }
            // Opens the popup that offers to give this learning aid as an assignment, passing its
            // feed id.
            holder.binding.imgExploreGiveAssignment.setOnClickListener(view -> popupAssignment(holder.binding.imgExploreGiveAssignment, learningAidsList.get(position).getFeedId()));

        }

        @Override
        public int getItemCount() {
            // Reads the field at call time, so refilling the list in place after a filter changes
            // the count.
            return learningAidsList.size();
        }

        /**
         * Private to this adapter, so it is a separate type from
         * AdapterOfflineTest.ExploreViewHolder, although both wrap the same row binding.
         */
        private class ExploreViewHolder extends RecyclerView.ViewHolder {
            FragmentExploreFeedsRowBinding binding;

            ExploreViewHolder(FragmentExploreFeedsRowBinding binding) {
                super(binding.getRoot());

                this.binding = binding;
            }
        }
    }
}
