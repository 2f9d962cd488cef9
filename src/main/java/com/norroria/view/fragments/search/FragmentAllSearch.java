/*
 * Runs a keyword search screen backed by server calls. Until the user types, it shows recent
 * keywords from the server. A first search fills eight category lists and adds one tab for each
 * category that has rows. Selecting a tab attaches that category's adapter to a two-column grid
 * and points pageIndex, mSearchType and mainSize at that category. Scrolling to the last row then
 * requests the next page of that category alone and appends it to the same list. Row taps come
 * back through SearchResultCallBack and open a detail fragment or a player activity, and results
 * from those activities under request code 50 are routed onward. The tab texts set in the
 * first-search reply must match the strings compared in onTabSelected character for character.
 */
package com.norroria.view.fragments.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.base.BaseFragment;
import com.norroria.bean.BeanUserInfo;
import com.norroria.databinding.FragmentAllSearchBinding;
import com.norroria.databinding.RowSearchTradingBinding;
import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.request.PojoRequestRecentSearch;
import com.norroria.request.PojoRequestSearch;
import com.norroria.request.PojoRequestSearchFilter;
import com.norroria.request.PojoRequestSendConnection;
import com.norroria.response.PojoApiGeneral;
import com.norroria.response.PojoCategoryFeeds;
import com.norroria.response.PojoRecentSearch;
import com.norroria.response.PojoSearch;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.NetworkUtils;
import com.norroria.utils.Utils;
import com.norroria.view.activity.Activity_Explore_ExoPlayer;
import com.norroria.view.activity.Activity_Explore_YouTube;
import com.norroria.view.adapter.AdapterSearchContest;
import com.norroria.view.adapter.AdapterSearchEvents;
import com.norroria.view.adapter.AdapterSearchExplore;
import com.norroria.view.adapter.AdapterSearchFeed;
import com.norroria.view.adapter.AdapterSearchGallery;
import com.norroria.view.adapter.AdapterSearchGroup;
import com.norroria.view.adapter.AdapterSearchPage;
import com.norroria.view.adapter.AdapterSearchUser;
import com.norroria.view.fragments.contest.FragmentContestDetail;
import com.norroria.view.fragments.event.FragmentUserEventDetail;
import com.norroria.view.fragments.explore.FragmentExploreContest;
import com.norroria.view.fragments.explore.FragmentExplorePDF;
import com.norroria.view.fragments.feed.FragmentFeedDetail;
import com.norroria.view.fragments.feed.FragmentGalleryFeed;
import com.norroria.view.fragments.group.FragmentGroupDetail;
import com.norroria.view.fragments.profile.ScrollingProfileFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own SearchResultCallBack, so every result adapter reports taps to the methods
 * below. The callBack field is set to this in onActivityCreated, before any adapter is built.
 */
public class FragmentAllSearch extends BaseFragment implements SearchResultCallBack {

    /**
     * Each category keeps its own next-page number. A value of -1 means the server has no more
     * rows for that category. pageIndex is a copy of the counter for the selected tab, and the
     * scroll listener reads it. mainSize is the row count of the list shown; when the last
     * fully visible row reaches index mainSize - 1, the next page loads. It starts at 20, the page
     * size the server returns.
     */
    private int userId = 0, pageIndex = 1, pageIndexFeed = 1, pageIndexExplore = 1, pageIndexUser = 1, pageIndexPages = 1, pageIndexEvent = 1,
            pageIndexGroup = 1, pageIndexGallery = 1, pageIndexContests = 1, mainSize = 20;
    /**
     * One list per category. A new keyword clears and refills them, and paging appends to them.
     * Each list is handed to its category's adapter whenever that tab is selected.
     */
    private final List<PojoSearch.SearchData.SearchExplore> pojoSearchExplore = new ArrayList<>();
    private final List<PojoSearch.SearchData.SearchFeed> pojoSearchFeed = new ArrayList<>();
    private final List<PojoSearch.SearchData.SearchUser> pojoSearchUser = new ArrayList<>();
    private final List<PojoSearch.SearchData.SearchPages> pojoSearchPages = new ArrayList<>();
    private final List<PojoSearch.SearchData.SearchEvent> pojoSearchEvent = new ArrayList<>();
    private final List<PojoSearch.SearchData.SearchGroup> pojoSearchGroup = new ArrayList<>();
    private final List<PojoSearch.SearchData.SearchGallery> pojoSearchGallery = new ArrayList<>();
    private final List<PojoSearch.SearchData.SearchContests> pojoSearchContests = new ArrayList<>();
    /**
     * Category names are sent as searchType in paging requests and used as case labels in the
     * paging reply. Because they are final fields initialised from literals, they count as
     * constant expressions, which case labels require.
     */
    private final String mFeed = "Feed", mGallery = "Gallery", mExplore = "Explore", mPerson = "Person", mPage = "Page", mEvent = "Event", mGroup = "Group", mContest = "Contest";
    /**
     * Always this fragment once onActivityCreated has run, and passed to every adapter built in
     * onTabSelected.
     */
    private SearchResultCallBack callBack;
    private FragmentAllSearchBinding searchBinding;
    /**
     * Kept as a field, unlike the other adapters, because retrofitCallForConnection refreshes it
     * after a connect request succeeds. It stays null until the People tab has been selected once.
     */
    private AdapterSearchUser adapterSearchUser;
    /**
     * Empty until a tab is selected. The scroll listener sends it as the category of the next page
     * request.
     */
    private String mSearchType = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToParent false; the root is returned from this method so the
        // fragment manager attaches it.
        searchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_search, container, false);
        setTitle("Search");

        // userId keeps its default of 0 when no stored user is found. It is then sent as 0 in
        // search requests and compared against profile ids in onConnectUserClicked.
        BeanUserInfo beanUserInfo = DatabaseInitializer.getUserInfo(AppDatabase.getAppDatabase(activityMain));
        if (beanUserInfo != null) {
            userId = beanUserInfo.getUserId();
        }
        setHasOptionsMenu(true);
        Utils.setFirebaseAnalyticsName(activityMain, "Search All");
        // Focuses the search field and forces the keyboard open so the user can type at once.
        // hideSoftKeyboard closes it again after a search starts.
        searchBinding.edtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) activityMain.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Recent keywords are fetched once each time the view is created, not on every return to
        // the screen.
        getRetrofitCallForRecentSearch();
        return searchBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Glide plays the loading drawable inside the progress overlay. Whether it is seen depends
        // only on rlProgress visibility, which each request toggles.
        Glide.with(searchBinding.getRoot()).load(R.drawable.loading).into(searchBinding.imgLoadingProgress);
        searchBinding.noRecordFound.setVisibility(View.GONE);
        // Searches with the trimmed query, so a query of only spaces does nothing and does not
        // hide the keyboard.
        searchBinding.imgSearch.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(searchBinding.edtSearch.getQuery().toString().trim())) {
                getRetrofitCallForSearch(searchBinding.edtSearch.getQuery().toString().trim());
                hideSoftKeyboard(activityMain);
            }
        });

        searchBinding.edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Checks the submitted text but searches with the field's current query, which
                // holds the same text at submit time. Returning false leaves SearchView's own
                // submit handling in place.
                if (!TextUtils.isEmpty(query.trim())) {
                    getRetrofitCallForSearch(searchBinding.edtSearch.getQuery().toString().trim());
                    hideSoftKeyboard(activityMain);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the field hides results, tabs and the empty message, so the
                // recent-keyword panel below becomes the only content shown.
                if (newText.length() == 0) {
                    searchBinding.noRecordFound.setVisibility(View.GONE);
                    searchBinding.appbarLayout.setVisibility(View.GONE);
                    searchBinding.recycler.setVisibility(View.GONE);
                }
                // These three lines run on every change: any typed character hides the
                // recent-keyword panel, and an empty field shows it again.
                searchBinding.noSearchFound.setVisibility(newText.length() == 0 ? View.VISIBLE : View.GONE);
                searchBinding.textTrading.setVisibility(newText.length() == 0 ? View.VISIBLE : View.GONE);
                searchBinding.recyclerTopTrading.setVisibility(newText.length() == 0 ? View.VISIBLE : View.GONE);
                return false;
            }
        });

        // Must be set before a tab can be selected, because each branch in onTabSelected passes
        // callBack to the new adapter.
        callBack = this;
        // Two columns. The scroll listener casts this manager to LinearLayoutManager, which works
        // because GridLayoutManager extends it.
        searchBinding.recycler.setLayoutManager(new GridLayoutManager(activityMain, 2));
        // Adding the first tab to an empty TabLayout selects it automatically, so onTabSelected
        // runs during the first-search reply and the first non-empty category gets an adapter
        // without a tap.
        searchBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // requireNonNull throws if a tab has no text. Every tab added in
                // getRetrofitCallForSearch is given text before addTab.
                if (Objects.requireNonNull(tab.getText()).equals("Assignment/Worksheets/Videos/Notes")) {
                    AdapterSearchExplore adapterSearchExplore = new AdapterSearchExplore(pojoSearchExplore, callBack);
                    searchBinding.recycler.setAdapter(adapterSearchExplore);
                    mSearchType = mExplore;
                    pageIndex = pageIndexExplore;
                } else if (tab.getText().equals("Practice Test")) {
                    AdapterSearchContest adapterSearchContest = new AdapterSearchContest(pojoSearchContests, callBack);
                    searchBinding.recycler.setAdapter(adapterSearchContest);
                    mSearchType = mContest;
                    pageIndex = pageIndexContests;
                } else if (tab.getText().equals("Feed")) {
                    AdapterSearchFeed adapterSearchFeed = new AdapterSearchFeed(pojoSearchFeed, callBack);
                    searchBinding.recycler.setAdapter(adapterSearchFeed);
                    mSearchType = mFeed;
                    pageIndex = pageIndexFeed;
                } else if (tab.getText().equals("People")) {
                    adapterSearchUser = new AdapterSearchUser(pojoSearchUser, callBack, userId);
                    searchBinding.recycler.setAdapter(adapterSearchUser);
                    mSearchType = mPerson;
                    pageIndex = pageIndexUser;
                } else if (tab.getText().equals("Pages")) {
                    AdapterSearchPage adapterSearchPage = new AdapterSearchPage(pojoSearchPages, callBack);
                    searchBinding.recycler.setAdapter(adapterSearchPage);
                    mSearchType = mPage;
                    pageIndex = pageIndexPages;
                } else if (tab.getText().equals("Events")) {
                    AdapterSearchEvents adapterSearchEvents = new AdapterSearchEvents(pojoSearchEvent, callBack);
                    searchBinding.recycler.setAdapter(adapterSearchEvents);
                    mSearchType = mEvent;
                    pageIndex = pageIndexEvent;
                } else if (tab.getText().equals("Group")) {
                    AdapterSearchGroup adapterSearchGroup = new AdapterSearchGroup(pojoSearchGroup, callBack);
                    searchBinding.recycler.setAdapter(adapterSearchGroup);
                    mSearchType = mGroup;
                    pageIndex = pageIndexGroup;
                } else if (tab.getText().equals("Gallery")) {
                    AdapterSearchGallery adapterSearchGallery = new AdapterSearchGallery(pojoSearchGallery, callBack);
                    searchBinding.recycler.setAdapter(adapterSearchGallery);
                    mSearchType = mGallery;
                    pageIndex = pageIndexGallery;
                }
                // Takes the row count of the adapter now attached, so the scroll trigger fires at
                // this category's last row. For example, 20 feed rows give mainSize 20, and the
                // next page is requested when row 19 is fully visible. If no branch matched, the
                // count comes from the adapter that was already attached.
                mainSize = Objects.requireNonNull(searchBinding.recycler.getAdapter()).getItemCount();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Drives paging for the selected tab only, using the pageIndex, mainSize and mSearchType
        // that onTabSelected and the paging reply keep current.
        searchBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A visible progress overlay means some request is in flight, whether a search, a
                // page, a recent-keyword or a connect request. Skipping here stops repeated scroll
                // events from sending the same page twice.
                if (searchBinding.rlProgress.getVisibility() != View.VISIBLE) {
                    // A value of -1 means the category is complete, so scrolling then never calls
                    // the server.
                    if (pageIndex > 0) {
                        // Fires only when the exact last row is fully visible. After 40 rows are
                        // loaded, mainSize is 40 and the trigger is index 39.
                        if (llm != null && llm.findLastCompletelyVisibleItemPosition() == mainSize - 1) {
                            // After a new keyword, the first page request for a category sends 1,
                            // and each full page of 20 raises the number by one.
                            getRetrofitCallForSearch(searchBinding.edtSearch.getQuery().toString().trim(), pageIndex, mSearchType);
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the keyboard from whichever view in the activity has focus. If nothing has focus, the
     * keyboard is left as it is.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusLayout = activity.getCurrentFocus();
        if (currentFocusLayout != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loads recent keywords into recyclerTopTrading. A failure hides the panel, while a
     * non-success reply only shows a toast.
     */
    private void getRetrofitCallForRecentSearch() {
        if (NetworkUtils.checkConnectivity(activityMain)) {
            // The overlay also blocks scroll paging until this call finishes.
            searchBinding.rlProgress.setVisibility(View.VISIBLE);
            PojoRequestRecentSearch pojoRequestRecentSearch = new PojoRequestRecentSearch(213);
            ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface()
                    .postRecentSearch(pojoRequestRecentSearch).enqueue(new Callback<PojoRecentSearch>() {
                @Override
                public void onResponse(@NotNull Call<PojoRecentSearch> call, @NotNull Response<PojoRecentSearch> response) {
                    // The panel is shown only when keywords came back and the query is still
                    // empty, since the user may have typed while the request was pending.
                    if (response.isSuccessful() && response.body() != null) {
                        searchBinding.recyclerTopTrading.setLayoutManager(new LinearLayoutManager(activityMain, RecyclerView.VERTICAL, false));
                        searchBinding.textTrading.setVisibility(response.body().getRecentSearchList().size() > 0 && searchBinding.edtSearch.getQuery().toString().length() == 0 ? View.VISIBLE : View.GONE);
                        searchBinding.recyclerTopTrading.setVisibility(response.body().getRecentSearchList().size() > 0 && searchBinding.edtSearch.getQuery().toString().length() == 0 ? View.VISIBLE : View.GONE);
                        searchBinding.recyclerTopTrading.setAdapter(new AdapterTopSearch(response.body().getRecentSearchList()));
                    } else if (isAdded())
                        Utils.showToast(activityMain, getResources().getString(R.string.msg_server));
                    // Hidden after both success and error replies. onFailure hides it separately.
                    searchBinding.rlProgress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NotNull Call<PojoRecentSearch> call, @NotNull Throwable t) {
                    // On a network failure, the recent-keyword panel is hidden as well as the
                    // overlay, leaving only the search field.
                    searchBinding.rlProgress.setVisibility(View.GONE);
                    if (isAdded())
                        Utils.showToast(activityMain, getResources().getString(R.string.msg_server));
                    searchBinding.textTrading.setVisibility(View.GONE);
                    searchBinding.recyclerTopTrading.setVisibility(View.GONE);
                }
            });
        } else
            Utils.showToast(activityMain, getResources().getString(R.string.internet_connection_msg));
    }

    /**
     * Copies the search row into a PojoCategoryFeeds.VFeeds, because each of the three target
     * screens reads its data from a "CategoryFeeds" argument or extra. The author name is always
     * set to null.
     */
    @Override
    public void onExploreClicked(View v, int position, Object object) {
        PojoSearch.SearchData.SearchExplore searchExplore = (PojoSearch.SearchData.SearchExplore) object;
        PojoCategoryFeeds.VFeeds categoryFeeds = new PojoCategoryFeeds.VFeeds();
        categoryFeeds.setFeedId(searchExplore.getFeedId());
        categoryFeeds.setFeedTitle(searchExplore.getFeedTitle());
        categoryFeeds.setFeedDescription(searchExplore.getFeedDescription());
        categoryFeeds.setFeedType(searchExplore.getFeedType());
        categoryFeeds.setCoverImage(searchExplore.getFeedImage());
        categoryFeeds.setVideoURL(searchExplore.getVideoURL());
        categoryFeeds.setAuthorName(null);
        categoryFeeds.setPostedOn(searchExplore.getCreatedOn());
        categoryFeeds.setLikeCount(searchExplore.getLikeCount());
        categoryFeeds.setCommentCount(searchExplore.getCommentCount());
        categoryFeeds.setViewCount(searchExplore.getViewCount());
        categoryFeeds.setMappingType(searchExplore.getMappingType());
        // A feed type of "File", compared without case, opens the PDF fragment in this activity.
        // Any other type is treated as a video and opens a player activity.
        if (searchExplore.getFeedType().equalsIgnoreCase("File")) {
            Fragment fragmentExplorePDF = new FragmentExplorePDF();
            Bundle args = new Bundle();
            args.putSerializable("CategoryFeeds", categoryFeeds);
            fragmentExplorePDF.setArguments(args);
            activityMain.addFragmentAndAddToBackStack(fragmentExplorePDF);
        } else {
            // A null video URL skips the YouTube check and falls through to the ExoPlayer
            // activity.
            if (searchExplore.getVideoURL() != null && searchExplore.getVideoURL().contains("www.youtube.com")) {
                Intent intent = new Intent(activityMain, Activity_Explore_YouTube.class);
                intent.putExtra("CategoryFeeds", categoryFeeds);
                // Request code 50 is the only code onActivityResult acts on, so both player
                // activities must keep using it.
                startActivityForResult(intent, 50);
            } else {
                Intent intent = new Intent(activityMain, Activity_Explore_ExoPlayer.class);
                intent.putExtra("CategoryFeeds", categoryFeeds);
                startActivityForResult(intent, 50);
            }
        }
    }

    /**
     * Opens the feed detail with only the feed id; the detail screen receives nothing else from
     * the search row.
     */
    @Override
    public void onFeedClicked(View v, int position, Object object) {

        PojoSearch.SearchData.SearchFeed searchFeed = (PojoSearch.SearchData.SearchFeed) object;
        Bundle bundle = new Bundle();
        bundle.putInt("FeedId", searchFeed.getFeedId());
        Fragment fragmentFeedDetail = new FragmentFeedDetail();
        fragmentFeedDetail.setArguments(bundle);
        activityMain.addFragmentAndAddToBackStack(fragmentFeedDetail);
    }

    /**
     * Passes feed id, feed type and page id to the gallery screen, each under its own bundle key.
     */
    @Override
    public void onGalleryClicked(View v, int position, Object object) {

        PojoSearch.SearchData.SearchGallery searchGallery = (PojoSearch.SearchData.SearchGallery) object;
        Bundle bundle = new Bundle();
        bundle.putInt("FeedId", searchGallery.getFeedId());
        bundle.putString("Type", searchGallery.getFeedType());
        bundle.putInt("PageId", searchGallery.getPageId());
        Fragment fragmentGalleryFeed = new FragmentGalleryFeed();
        fragmentGalleryFeed.setArguments(bundle);
        activityMain.addFragmentAndAddToBackStack(fragmentGalleryFeed);
    }

    /**
     * Opens the shared profile fragment with Type "User". onPagesClicked and onActivityResult use
     * the same fragment with Type "Page".
     */
    @Override
    public void onUserClicked(View v, int position, Object object) {
        PojoSearch.SearchData.SearchUser searchUser = (PojoSearch.SearchData.SearchUser) object;

        Fragment fragment = new ScrollingProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", "User");
        bundle.putInt("RelationId", searchUser.getProfileId());
        fragment.setArguments(bundle);
        activityMain.addFragmentAndAddToBackStack(fragment);
    }

    /**
     * Sends a request only when all three conditions hold. For example, a user already marked
     * "Pending" after a successful request has a non-null status, so a second tap sends nothing.
     * Tapping one's own profile also sends nothing, because its id equals userId.
     */
    @Override
    public void onConnectUserClicked(View v, int position, Object object) {
        PojoSearch.SearchData.SearchUser searchUser = (PojoSearch.SearchData.SearchUser) object;
        if (searchUser.getIsConnected() == 0 && searchUser.getConnectionStatus() == null && searchUser.getProfileId() != userId) {
            retrofitCallForConnection(position, userId, searchUser.getProfileId());
        }
    }

    /**
     * Same profile fragment as onUserClicked, but keyed by page id with Type "Page".
     */
    @Override
    public void onPagesClicked(View v, int position, Object object) {
        PojoSearch.SearchData.SearchPages searchPages = (PojoSearch.SearchData.SearchPages) object;
        Fragment fragment = new ScrollingProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", "Page");
        bundle.putInt("RelationId", searchPages.getPageId());
        fragment.setArguments(bundle);
        activityMain.addFragmentAndAddToBackStack(fragment);
    }

    /**
     * Passes the event id as RelationId with Type "Event" to the event detail fragment.
     */
    @Override
    public void onEventsClicked(View v, int position, Object object) {
        PojoSearch.SearchData.SearchEvent searchEvent = (PojoSearch.SearchData.SearchEvent) object;
        Fragment fragment = new FragmentUserEventDetail();
        Bundle bundle = new Bundle();
        bundle.putString("Type", "Event");
        bundle.putInt("RelationId", searchEvent.getEventId());
        fragment.setArguments(bundle);
        activityMain.addFragmentAndAddToBackStack(fragment);
    }

    /**
     * Hands the group id directly to FragmentGroupDetail's setArguments instead of building a
     * Bundle as the other handlers do.
     */
    @Override
    public void onGroupClicked(View v, int position, Object object) {
        PojoSearch.SearchData.SearchGroup searchGroup = (PojoSearch.SearchData.SearchGroup) object;
        FragmentGroupDetail fragmentGroupDetail = new FragmentGroupDetail();
        fragmentGroupDetail.setArguments(searchGroup.getGroupId());
        activityMain.addFragmentAndAddToBackStack(fragmentGroupDetail);
    }

    /**
     * The contest id travels under the key "FeedId", which is the key the contest detail fragment
     * is given here.
     */
    @Override
    public void onContestClicked(View v, int position, Object object) {
        PojoSearch.SearchData.SearchContests contests = (PojoSearch.SearchData.SearchContests) object;
        Bundle argument = new Bundle();
        argument.putInt("FeedId", contests.getContestId());
        Fragment fragmentContestDetail = new FragmentContestDetail();
        fragmentContestDetail.setArguments(argument);
        activityMain.addFragmentAndAddToBackStack(fragmentContestDetail);
    }

    /**
     * Hides the activity's search action while this screen owns the options menu, since searching
     * happens in this fragment's own field.
     */
    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    /**
     * Runs a fresh search for a keyword. A reply with status 200 replaces all eight lists and
     * every tab, and resets paging.
     */
    private void getRetrofitCallForSearch(String searchKeyword) {
        if (NetworkUtils.checkConnectivity(activityMain)) {
            searchBinding.rlProgress.setVisibility(View.VISIBLE);
            PojoRequestSearch pojoRequestSearch = new PojoRequestSearch(userId, searchKeyword, 335);
            ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface()
                    .postSearch(pojoRequestSearch).enqueue(new Callback<PojoSearch>() {
                @Override
                public void onResponse(@NotNull Call<PojoSearch> call, @NotNull Response<PojoSearch> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        PojoSearch pojoSearch = response.body();
                        if (pojoSearch.getStatusCode() == 200) {
                            // Tabs are removed before the lists are cleared and rebuilt. They are
                            // added back in a fixed order: Explore, Practice Test, Feed, Gallery,
                            // People, Pages, Events, Group. The first tab added becomes the
                            // selected one.
                            searchBinding.tabs.removeAllTabs();
                            pojoSearchExplore.clear();
                            pojoSearchFeed.clear();
                            pojoSearchUser.clear();
                            pojoSearchPages.clear();
                            pojoSearchEvent.clear();
                            pojoSearchGroup.clear();
                            pojoSearchGallery.clear();
                            pojoSearchContests.clear();
                            // A new keyword pages every category from the start again.
                            pageIndexFeed = pageIndexExplore = pageIndexUser = pageIndexPages = pageIndexEvent = pageIndexGroup = pageIndexGallery = pageIndexContests = 1;
                            // Matches the page size of 20 used in the checks below, and is
                            // replaced by the real count as soon as a tab is selected.
                            mainSize = 20;

                            if (pojoSearch.getSearch().getExplore() != null && pojoSearch.getSearch().getExplore().size() > 0) {
                                // Fewer than 20 rows means the first reply already holds the whole
                                // category, so its counter becomes -1 and paging never starts. For
                                // example, 7 events give -1, while exactly 20 leave 1 and allow a
                                // page request. The counter is set before addTab, because
                                // selecting the first tab copies it into pageIndex.
                                if (pojoSearch.getSearch().getExplore().size() < 20) {
                                    pageIndexExplore = -1;
                                }
                                pojoSearchExplore.addAll(pojoSearch.getSearch().getExplore());

                                TabLayout.Tab tabExplore = searchBinding.tabs.newTab();
                                tabExplore.setText("Assignment/Worksheets/Videos/Notes");
                                searchBinding.tabs.addTab(tabExplore);
                            }
                            if (pojoSearch.getSearch().getContests() != null && pojoSearch.getSearch().getContests().size() > 0) {
                                if (pojoSearch.getSearch().getContests().size() < 20) {
                                    pageIndexContests = -1;
                                }
                                pojoSearchContests.addAll(pojoSearch.getSearch().getContests());

                                TabLayout.Tab tabContest = searchBinding.tabs.newTab();
                                tabContest.setText("Practice Test");
                                searchBinding.tabs.addTab(tabContest);
                            }
                            if (pojoSearch.getSearch().getFeeds() != null && pojoSearch.getSearch().getFeeds().size() > 0) {
                                if (pojoSearch.getSearch().getFeeds().size() < 20) {
                                    pageIndexFeed = -1;
                                }
                                pojoSearchFeed.addAll(pojoSearch.getSearch().getFeeds());

                                TabLayout.Tab tabFeed = searchBinding.tabs.newTab();
                                tabFeed.setText("Feed");
                                searchBinding.tabs.addTab(tabFeed);
                            }
                            if (pojoSearch.getSearch().getGallery() != null && pojoSearch.getSearch().getGallery().size() > 0) {
                                if (pojoSearch.getSearch().getGallery().size() < 20) {
                                    pageIndexGallery = -1;
                                }
                                pojoSearchGallery.addAll(pojoSearch.getSearch().getGallery());

                                TabLayout.Tab tabGallery = searchBinding.tabs.newTab();
                                tabGallery.setText("Gallery");
                                searchBinding.tabs.addTab(tabGallery);
                            }
                            if (pojoSearch.getSearch().getUser() != null && pojoSearch.getSearch().getUser().size() > 0) {
                                if (pojoSearch.getSearch().getUser().size() < 20) {
                                    pageIndexUser = -1;
                                }
                                pojoSearchUser.addAll(pojoSearch.getSearch().getUser());

                                TabLayout.Tab tabPerson = searchBinding.tabs.newTab();
                                tabPerson.setText("People");
                                searchBinding.tabs.addTab(tabPerson);
                            }
                            if (pojoSearch.getSearch().getPages() != null && pojoSearch.getSearch().getPages().size() > 0) {
                                if (pojoSearch.getSearch().getPages().size() < 20) {
                                    pageIndexPages = -1;
                                }
                                pojoSearchPages.addAll(pojoSearch.getSearch().getPages());

                                TabLayout.Tab tabPage = searchBinding.tabs.newTab();
                                tabPage.setText("Pages");
                                searchBinding.tabs.addTab(tabPage);
                            }
                            if (pojoSearch.getSearch().getEvent() != null && pojoSearch.getSearch().getEvent().size() > 0) {
                                if (pojoSearch.getSearch().getEvent().size() < 20) {
                                    pageIndexEvent = -1;
                                }
                                pojoSearchEvent.addAll(pojoSearch.getSearch().getEvent());

                                TabLayout.Tab tabEvent = searchBinding.tabs.newTab();
                                tabEvent.setText("Events");
                                searchBinding.tabs.addTab(tabEvent);
                            }
                            if (pojoSearch.getSearch().getGroups() != null && pojoSearch.getSearch().getGroups().size() > 0) {
                                if (pojoSearch.getSearch().getGroups().size() < 20) {
                                    pageIndexGroup = -1;
                                }
                                pojoSearchGroup.addAll(pojoSearch.getSearch().getGroups());

                                TabLayout.Tab tabGroup = searchBinding.tabs.newTab();
                                tabGroup.setText("Group");
                                searchBinding.tabs.addTab(tabGroup);
                            }
                            // When all eight lists are empty, only the empty message is shown.
                            // Otherwise the tabs and the grid are shown.
                            if (pojoSearchExplore.size() == 0 & pojoSearchFeed.size() == 0 & pojoSearchUser.size() == 0 & pojoSearchGroup.size() == 0 & pojoSearchPages.size() == 0 & pojoSearchEvent.size() == 0 & pojoSearchGallery.size() == 0 & pojoSearchContests.size() == 0) {
                                searchBinding.noRecordFound.setVisibility(View.VISIBLE);
                                searchBinding.appbarLayout.setVisibility(View.GONE);
                                searchBinding.recycler.setVisibility(View.GONE);
                            } else {
                                searchBinding.noRecordFound.setVisibility(View.GONE);
                                searchBinding.appbarLayout.setVisibility(View.VISIBLE);
                                searchBinding.recycler.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A reply that arrives but carries a status other than 200 leaves the
                            // previous results in place and shows the server's message.
                            Utils.showToast(activityMain, pojoSearch.getMessage());
                        }
                    } else {
                        if (isAdded())
                            Utils.showToast(activityMain, getResources().getString(R.string.msg_server));
                        searchBinding.noRecordFound.setVisibility(View.GONE);
                    }
                    searchBinding.rlProgress.setVisibility(View.GONE);
                    // If the user cleared the field while the request was pending, results stay
                    // hidden so the recent-keyword panel remains the visible content.
                    if (searchBinding.edtSearch.getQuery().toString().length() == 0) {
                        searchBinding.noRecordFound.setVisibility(View.GONE);
                        searchBinding.appbarLayout.setVisibility(View.GONE);
                        searchBinding.recycler.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NotNull Call<PojoSearch> call, @NotNull Throwable t) {
                    // The reply may come after the user left the screen; the fragment is detached then.
                    if (isAdded())
                        Utils.showToast(activityMain, getResources().getString(R.string.msg_server));
                    searchBinding.rlProgress.setVisibility(View.GONE);
                }
            });
        } else
            Utils.showToast(activityMain, getResources().getString(R.string.internet_connection_msg));
    }

    /**
     * Fetches one more page for one category and appends it. The pageIndex parameter shadows the
     * field, which is why the reply writes to FragmentAllSearch.this.pageIndex.
     */
    private void getRetrofitCallForSearch(String searchKeyword, int pageIndex, String searchType) {
        if (NetworkUtils.checkConnectivity(activityMain)) {
            searchBinding.rlProgress.setVisibility(View.VISIBLE);
            // Sends the trimmed query as it stands now, not the keyword of the first search,
            // together with the selected category's page number.
            PojoRequestSearchFilter pojoRequestSearchFilter = new PojoRequestSearchFilter(userId, searchKeyword, pageIndex, searchType);
            ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface()
                    .postSearchFilter(pojoRequestSearchFilter).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonObject jsonObject = response.body();
                        // Both sides of & are evaluated. A reply without "statusCode" fails at
                        // get, and one with status 200 but no "search" array goes to the message
                        // branch.
                        if (jsonObject.get("statusCode").getAsInt() == 200 & jsonObject.has("search")) {
                            Gson gson = new Gson();
                            // Switches on searchType as captured when the request was sent, so the
                            // rows go to the category that was asked for.
                            switch (searchType) {
                                case mPerson:
                                    List<PojoSearch.SearchData.SearchUser> userList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchUser>>() {
                                    }.getType());
                                    // Exactly 20 rows raise the counter, and anything else ends
                                    // paging. For example, pageIndexUser 1 with 20 rows becomes 2;
                                    // a later reply with 5 rows sets it to -1. The same number is
                                    // copied into pageIndex for the scroll listener.
                                    if (userList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexUser;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexUser = -1;
                                    pojoSearchUser.addAll(userList);
                                    // The new total moves the scroll trigger to the new last row.
                                    // After a first reply of 20 and one page of 20, mainSize is 40
                                    // and the trigger is index 39.
                                    mainSize = pojoSearchUser.size();
                                    break;
                                case mExplore:
                                    List<PojoSearch.SearchData.SearchExplore> exploreList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchExplore>>() {
                                    }.getType());
                                    if (exploreList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexExplore;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexExplore = -1;
                                    pojoSearchExplore.addAll(exploreList);
                                    mainSize = pojoSearchExplore.size();
                                    break;
                                case mFeed:
                                    List<PojoSearch.SearchData.SearchFeed> feedList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchFeed>>() {
                                    }.getType());
                                    if (feedList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexFeed;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexFeed = -1;
                                    pojoSearchFeed.addAll(feedList);
                                    mainSize = pojoSearchFeed.size();
                                    break;
                                case mGallery:
                                    List<PojoSearch.SearchData.SearchGallery> galleryList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchGallery>>() {
                                    }.getType());
                                    if (galleryList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexGallery;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexGallery = -1;
                                    pojoSearchGallery.addAll(galleryList);
                                    mainSize = pojoSearchGallery.size();
                                    break;
                                case mPage:
                                    List<PojoSearch.SearchData.SearchPages> pageList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchPages>>() {
                                    }.getType());
                                    if (pageList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexPages;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexPages = -1;
                                    pojoSearchPages.addAll(pageList);
                                    mainSize = pojoSearchPages.size();
                                    break;
                                case mEvent:
                                    List<PojoSearch.SearchData.SearchEvent> eventList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchEvent>>() {
                                    }.getType());
                                    if (eventList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexEvent;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexEvent = -1;
                                    pojoSearchEvent.addAll(eventList);
                                    mainSize = pojoSearchEvent.size();
                                    break;
                                case mGroup:
                                    List<PojoSearch.SearchData.SearchGroup> groupList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchGroup>>() {
                                    }.getType());
                                    if (groupList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexGroup;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexGroup = -1;
                                    pojoSearchGroup.addAll(groupList);
                                    mainSize = pojoSearchGroup.size();
                                    break;
                                case mContest:
                                    List<PojoSearch.SearchData.SearchContests> contestList = gson.fromJson(jsonObject.getAsJsonArray("search"), new TypeToken<List<PojoSearch.SearchData.SearchContests>>() {
                                    }.getType());
                                    if (contestList.size() == 20)
                                        FragmentAllSearch.this.pageIndex = ++pageIndexContests;
                                    else
                                        FragmentAllSearch.this.pageIndex = pageIndexContests = -1;
                                    pojoSearchContests.addAll(contestList);
                                    mainSize = pojoSearchContests.size();
                                    break;
                            }
                            // Refreshes whichever adapter is attached when the reply arrives.
                            Objects.requireNonNull(searchBinding.recycler.getAdapter()).notifyDataSetChanged();
                        } else
                            Utils.showToast(activityMain, jsonObject.get("message").getAsString());
                    } else {
                        if (isAdded())
                            Utils.showToast(activityMain, getResources().getString(R.string.msg_server));
                        // On an error reply the empty message is hidden, but the lists and tabs
                        // already shown stay as they were.
                        searchBinding.noRecordFound.setVisibility(View.GONE);
                    }
                    searchBinding.rlProgress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                    if (isAdded())
                        Utils.showToast(activityMain, getResources().getString(R.string.msg_server));
                    searchBinding.rlProgress.setVisibility(View.GONE);
                }
            });
        } else {
            Utils.showToast(activityMain, getResources().getString(R.string.internet_connection_msg));
        }
    }

    /**
     * Sends a connect request from senderId to receiverId. On "Success", compared without case, it
     * marks the user that was at position when the request was sent as Pending, even if a new
     * search has replaced pojoSearchUser by the time the reply arrives.
     */
    private void retrofitCallForConnection(int position, int senderId, int receiverId) {
        if (NetworkUtils.checkConnectivity(activityMain)) {
            searchBinding.rlProgress.setVisibility(View.VISIBLE);
            // Takes the row object now, so the reply updates the object that was at position when
            // the request was sent.
            PojoSearch.SearchData.SearchUser searchUser = pojoSearchUser.get(position);
            PojoRequestSendConnection pojoRequestSendConnection = new PojoRequestSendConnection(senderId, receiverId, "Connect");
            ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface()
                    .postSendConnection(pojoRequestSendConnection).enqueue(new Callback<PojoApiGeneral>() {
                @Override
                public void onResponse(@NotNull Call<PojoApiGeneral> call, @NotNull Response<PojoApiGeneral> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a status of "Success" changes the row. Any other status, an error
                        // reply or a failure leaves it unchanged apart from the overlay.
                        if (response.body().getStatus().equalsIgnoreCase("Success")) {
                            searchUser.setConnectionStatus("Pending");
                            // A non-null connection status is what stops onConnectUserClicked from
                            // sending again. isConnected stays 0.
                            searchUser.setIsConnected(0);
                            adapterSearchUser.notifyDataSetChanged();
                        }
                    }
                    searchBinding.rlProgress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NotNull Call<PojoApiGeneral> call, @NotNull Throwable t) {
                    searchBinding.rlProgress.setVisibility(View.GONE);
                }
            });
        } else
            Utils.showToast(activityMain, getResources().getString(R.string.internet_connection_msg));
    }

    /**
     * Acts only on request code 50 with RESULT_OK and data. The extras choose the next screen:
     * IsPageFlag opens a page profile, IsFeedFlag opens the PDF fragment, and anything else opens
     * the contest screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("IsPageFlag", false)) {
                Fragment fragment = new ScrollingProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Page");
                // Missing ids default to 0, and that 0 is passed on to the profile fragment.
                bundle.putInt("RelationId", data.getIntExtra("RelationId", 0));
                fragment.setArguments(bundle);
                activityMain.addFragmentAndAddToBackStack(fragment);
            } else if (data.getBooleanExtra("IsFeedFlag", false)) {
                Fragment fragment = new FragmentExplorePDF();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CategoryFeeds", data.getSerializableExtra("CategoryFeeds"));
                fragment.setArguments(bundle);
                // This branch calls pushFragmentAndAddToBackStack, while the other branches call
                // addFragmentAndAddToBackStack.
                activityMain.pushFragmentAndAddToBackStack(fragment);
            } else {
                FragmentExploreContest fragmentExploreContest = new FragmentExploreContest();
                Bundle args = new Bundle();
                args.putInt("FeedId", data.getIntExtra("FeedId", 0));
                fragmentExploreContest.setArguments(args);
                // FeedId defaults to 0 when the player activity sets no id.
                activityMain.addFragmentAndAddToBackStack(fragmentExploreContest);
            }
        }
    }

    /**
     * Hides the activity's own search toolbar and bottom navigation and clears the toolbar's
     * scroll flags, so the toolbar stays fixed on this screen. Returning to this screen hides them
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        activityMain.findViewById(R.id.toolbar_search).setVisibility(View.GONE);
        activityMain.findViewById(R.id.nav_view).setVisibility(View.GONE);
        ((AppBarLayout.LayoutParams) activityMain.findViewById(R.id.toolbar).getLayoutParams()).setScrollFlags(0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The shared database instance is released before super.onDestroy. The next
        // AppDatabase.getAppDatabase call has to build it again.
        AppDatabase.destroyInstance();
        super.onDestroy();
        // Shows the search toolbar and navigation again for the screen underneath. The toolbar
        // scroll flags cleared in onResume are not restored here.
        activityMain.findViewById(R.id.toolbar_search).setVisibility(View.VISIBLE);
        activityMain.findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * An inner class rather than a static one, so rows can reach searchBinding,
     * getRetrofitCallForSearch and activityMain of the enclosing fragment.
     */
    class AdapterTopSearch extends RecyclerView.Adapter<AdapterTopSearch.TopSearchViewHolder> {

        private List<PojoRecentSearch.RecentSearch> topTrending;

        AdapterTopSearch(List<PojoRecentSearch.RecentSearch> topTrending) {
            this.topTrending = topTrending;
        }

        @NonNull
        @Override
        public TopSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowSearchTradingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_search_trading, parent, false);
            return new TopSearchViewHolder(binding);
        }

        /**
         * The click listener captures position, which is the pattern the suppressed lint check
         * reports.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull TopSearchViewHolder holder, int position) {

            holder.binding.textTradingSearch.setText(topTrending.get(position).getKeyword());
            holder.binding.textTradingSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false means onQueryTextSubmit does not fire, so the search below is
                    // the only one sent. The text change still triggers onQueryTextChange, which
                    // hides this panel.
                    searchBinding.edtSearch.setQuery(topTrending.get(position).getKeyword(), false);
                    // Only the trimmed keyword is searched, even though the field shows it
                    // untrimmed.
                    getRetrofitCallForSearch(topTrending.get(position).getKeyword().trim());
                    hideSoftKeyboard(activityMain);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the list given at construction; each successful recent-keyword reply builds a
            // new adapter.
            return topTrending.size();
        }

        /**
         * Holds the row binding so onBindViewHolder can set the keyword text and its click
         * listener.
         */
        class TopSearchViewHolder extends RecyclerView.ViewHolder {
            private RowSearchTradingBinding binding;

            TopSearchViewHolder(RowSearchTradingBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

}
