/*
 * Builds the home explore screen: it reads the stored user id, may offer a contest dialog based on
 * shared preferences, then asks the server for the user's academies and uses the entry marked
 * current to choose the explore request. A current academy sends its relation, role and academy
 * id. Without one, the request is generic with zeros when packages exist, and otherwise the user
 * is sent to manage users. The explore response is flattened into categoriesList, which
 * AdapterExplore shows as titled horizontal rows, together with an auto-cycling slider, a top-feed
 * row and role-specific tabs for assignments, live lectures and a student subject chart. The
 * fields selected and selectedUser are set by the academies callback and later read by several
 * click handlers. A showcase sequence created during view creation gets more steps when the
 * explore data and the options menu arrive.
 */
package com.norroria.view.fragments.explore;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.base.BaseFragment;
import com.norroria.bean.BeanUserInfo;
import com.norroria.bean.BeanUserPermission;
import com.norroria.databinding.FragmentExploreBinding;
import com.norroria.databinding.FragmentExploreRowBinding;
import com.norroria.databinding.FragmentExploreSubVirtualRowBinding;
import com.norroria.databinding.FragmentLiveLecturesRowBinding;
import com.norroria.databinding.FragmentRowExploreFacultyBinding;
import com.norroria.databinding.RowExploreTopFeedBinding;
import com.norroria.request.PojoRequestAcademics;
import com.norroria.request.PojoRequestExplore;
import com.norroria.request.PojoRequestExploreVisibility;
import com.norroria.request.PojoRequestGraphSubjects;
import com.norroria.request.PojoRequestLectureAttendance;
import com.norroria.response.PojoAcademics;
import com.norroria.response.PojoApiGeneral;
import com.norroria.response.PojoExplorePackage;
import com.norroria.response.PojoExplorePackageVirtual;
import com.norroria.response.PojoGraphSubjects;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.NetworkUtils;
import com.norroria.utils.Utils;
import com.norroria.view.fragments.assignment.FragmentAssSubmit;
import com.norroria.view.fragments.assignment.FragmentStuAssView;
import com.norroria.view.fragments.contest.FragmentContestDetail;
import com.norroria.view.fragments.examtimetable.FragmentEngagementReport;
import com.norroria.view.fragments.feed.FragmentFeedDetail;
import com.norroria.view.fragments.manageuser.FragmentManageUser;
import com.norroria.view.fragments.octostore.FragmentPackageDetail;
import com.norroria.view.fragments.octostore.StoreDetailsActivity;
import com.norroria.view.fragments.result.FragmentProfileResult;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class FragmentExplore extends BaseFragment {

    /**
     * Sections rebuilt by each successful explore response. Each holds a title in its explore type
     * plus its flattened cards, and a section whose type equals mTopFeed stands for the top-feed
     * row, which has no cards of its own.
     */
    private List<PojoExplorePackageVirtual.Explore> categoriesList = new ArrayList<>();

    private FragmentExploreBinding binding;

    /**
     * Created in presentShowcaseSequence during onCreateView, before any callback runs. More steps
     * are appended later from the explore callback and from onCreateOptionsMenu, each inside a try
     * block.
     */
    private MaterialShowcaseSequence sequence;

    private static final String SHOWCASE_ID = "sequenceFeed";

    /**
     * Stays 0 when the local database has no user row. Every request this fragment sends carries
     * it.
     */
    private int userId = 0;

    /**
     * Slider items of the last explore response that had any. SliderAdapter holds its own
     * reference to the same list.
     */
    private List<PojoExplorePackage.ExploreSliders> mSliderItems = new ArrayList<>();
    /**
     * Read by AdapterTopFeed at bind time. It is replaced only when a response has at least one
     * top feed.
     */
    private List<PojoExplorePackage.TopFeeds> topFeedsList = new ArrayList<>();

    /**
     * Together with the editor below, assigned only when getSharedPreferences returns non-null.
     * The quiz dialog reads its flags and contest id through these fields and writes the skip flag
     * through them.
     */
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mPreferencesEditor;
    /**
     * Kept as a field because the button listeners are created before the dialog exists and must
     * cancel it when clicked.
     */
    private AlertDialog alertDialogQuiz;

    /**
     * These three lists are replaced from each explore response and passed by reference to the tab
     * adapters.
     */
    private List<PojoExplorePackage.RecentAssignments> recentAssignmentsList = new ArrayList<>();
    private List<PojoExplorePackage.UpcomingAssignments> upcomingAssignmentsList = new ArrayList<>();
    private List<PojoExplorePackage.LiveLectures> liveLecturesList = new ArrayList<>();

    /**
     * The first academy whose isCurrent is 1. It keeps its earlier value when a later response has
     * no current entry.
     */
    private PojoAcademics.PojoResponseData selectedUser;

    private AppDatabase appDatabase;

    /**
     * Type given to the synthetic top-feed section. AdapterExplore compares against it ignoring
     * case.
     */
    private String mTopFeed = "TopFeed";

    /**
     * True once the academies response has found a current academy. It gates the engagement chart
     * request, faculty submission clicks and lecture attendance.
     */
    private boolean selected = false;

    @SuppressLint("CommitPrefEdits")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false);
        setTitle("Explore");
        setSubtitle("");

        //IMP: get user details from database
        appDatabase = AppDatabase.getAppDatabase(activityMain);
        // A null result leaves userId at 0, which is then sent to the server as is.
        BeanUserInfo beanUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
        if (beanUserInfo != null) {
            userId = beanUserInfo.getUserId();
        }

        if (activityMain.getSharedPreferences("prefApplication", Context.MODE_PRIVATE) != null) {
            mPreferences = activityMain.getSharedPreferences("prefApplication", Context.MODE_PRIVATE);
            mPreferencesEditor = mPreferences.edit();
        }

        // The contest the sync stored is offered until the user skips or plays it.
        if (mPreferences.getBoolean("isOctoFireFlag", false) && !mPreferences.getBoolean("isContestSkipFlag", false)) {
            showDialogQuiz();
        }

        // The animated loading drawable goes into the image inside rlProgress, which the request
        // methods show and hide.
        Glide.with(binding.getRoot()).load(R.drawable.loading).into(binding.imgLoadingProgress);

        //IMP: get explore list from server
        getRetrofitCallForManageUser();

        presentShowcaseSequence();

        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    /**
     * Fetches the academies and decides which explore request to make. For example, academies [A
     * with isCurrent 0, B with isCurrent 1] select B. A list with no current entry and
     * packageCount 3 gives the generic request (0, "", 0). With packageCount 0 it opens
     * FragmentManageUser. An empty academies list follows the same package-count rule. When
     * offline, only the internet toast is shown and nothing is requested.
     */
    private void getRetrofitCallForManageUser() {

        if (NetworkUtils.checkConnectivity(activityMain)) {

            binding.rlProgress.setVisibility(View.VISIBLE);

            PojoRequestAcademics requestAcademics = new PojoRequestAcademics(userId, 335);
            Call<PojoAcademics> call = ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postAcademies(requestAcademics);
            call.enqueue(new Callback<PojoAcademics>() {
                @Override
                public void onResponse(@NotNull Call<PojoAcademics> call, @NotNull Response<PojoAcademics> response) {

                    // The spinner is hidden before the outcome is checked. An HTTP error shows the
                    // server toast, and a non-success status shows the server's message.
                    binding.rlProgress.setVisibility(View.GONE);

                    if (response.isSuccessful() && response.body() != null) {
                        PojoAcademics pojoAcademics = response.body();
                        if (pojoAcademics.getStatus().equalsIgnoreCase("Success")) {

                            if (pojoAcademics.getAcademies().size() > 0) {
                                // Reset before the scan so that only this response decides whether
                                // a current academy exists.
                                selected = false;
                                for (int i = 0; i < pojoAcademics.getAcademies().size(); i++) {

                                    // The loop stops at the first entry with isCurrent 1, so later
                                    // current entries are ignored.
                                    if (pojoAcademics.getAcademies().get(i).getIsCurrent() == 1) {
                                        selected = true;
                                        selectedUser = pojoAcademics.getAcademies().get(i);

                                        break;
                                    }
                                }

                                if (selected) {

                                    // A Parent role is sent as Student, so parents get the student
                                    // explore and student tabs. The role string passed here is the
                                    // same one that later chooses the tab set.
                                    getRetrofitCallForExplore(selectedUser.getRelationId(), selectedUser.getRole().equalsIgnoreCase("Parent") ? "Student" : selectedUser.getRole(), selectedUser.getAcademyId());

                                    // The engagement report link gets a listener only when a
                                    // current academy exists. The third argument is true for every
                                    // role except Faculty, compared ignoring case.
                                    binding.textEngagementReport.setOnClickListener(v -> {

                                        FragmentEngagementReport fragmentEngagementReport = new FragmentEngagementReport();

                                        fragmentEngagementReport.setArguments(selectedUser.getAcademyId(), selectedUser.getRelationId(), !selectedUser.getRole().equalsIgnoreCase("Faculty"));

                                        activityMain.addFragmentAndAddToBackStack(fragmentEngagementReport);
                                    });

                                } else {

                                    // With no current academy, the package count alone decides
                                    // between the generic explore and the manage-user screen.
                                    if (pojoAcademics.getPackageCount() > 0) {

                                        getRetrofitCallForExplore(0, "", 0);

                                    } else {

                                        activityMain.pushFragments(new FragmentManageUser());
                                    }
                                }

                            } else if (pojoAcademics.getPackageCount() > 0) {

                                getRetrofitCallForExplore(0, "", 0);

                            } else {

                                activityMain.pushFragments(new FragmentManageUser());
                            }
                        } else {
                            // A reply whose status is not Success shows the server's own message
                            // and leaves the screen without explore data.
                            Utils.showToast(activityMain, pojoAcademics.getMessage());
                        }
                    } else {
                        Utils.showToastServer(activityMain);
                    }
                }

                @Override
                public void onFailure(@NotNull Call<PojoAcademics> call, @NotNull Throwable t) {
                    binding.rlProgress.setVisibility(View.GONE);
                    // A transport failure sends the user to manage users instead of showing a
                    // toast.
                    activityMain.pushFragments(new FragmentManageUser());
                }
            });
        } else {
            Utils.showToastInternet(activityMain);
        }
    }

    /**
     * Loads the explore content for the given relation, role and academy, where zeros and "" mean
     * the generic explore. A reply counts only if HTTP succeeded, the body is present and its
     * statusCode is 200. On success it rebuilds categoriesList, the slider, the top-feed row and
     * the role tabs. Any other outcome shows the server toast. The spinner is hidden after every
     * reply and failure.
     */
    private void getRetrofitCallForExplore(int relationID, String userType, int academyID) {

        if (NetworkUtils.checkConnectivity(activityMain)) {

            binding.rlProgress.setVisibility(View.VISIBLE);

            PojoRequestExplore requestExplore = new PojoRequestExplore(userId, relationID, userType, academyID);
            Call<PojoExplorePackage> call = ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postExplorePackage(requestExplore);
            call.enqueue(new Callback<PojoExplorePackage>() {
                @Override
                public void onResponse(@NotNull Call<PojoExplorePackage> call, @NotNull Response<PojoExplorePackage> response) {

                    if (response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getStatusCode() == 200) {

                        // Cleared before rebuilding so that sections from an earlier response do
                        // not remain.
                        categoriesList.clear();

                        for (int i = 0; i < response.body().getExplore().size(); i++) {

                            // Sections without raw cards are dropped entirely and never reach the
                            // adapter.
                            if (response.body().getExplore().get(i).getExploreCats().size() > 0) {

                                // Flattening example: one Student Academies card with classes [X,
                                // Y] becomes two cards that copy the card fields and add each
                                // class's fields. A Faculty card with three faculty becomes three
                                // cards. Every other card is copied once.
                                PojoExplorePackageVirtual.Explore explore = new PojoExplorePackageVirtual.Explore();

                                explore.setExploreType(response.body().getExplore().get(i).getExploreType());

                                List<PojoExplorePackageVirtual.ExploreCat> exploreCatList = new ArrayList<>();

                                for (int j = 0; j < response.body().getExplore().get(i).getExploreCats().size(); j++) {

                                    // An Academies card with a null user type fails this test and
                                    // is copied once by the else branch, without class or faculty
                                    // fields. Academies cards whose user type is neither Student
                                    // nor Faculty, or whose matching list is null, add nothing.
                                    if (response.body().getExplore().get(i).getExploreCats().get(j).getExploreType().equals("Academies")
                                            & response.body().getExplore().get(i).getExploreCats().get(j).getUserType() != null) {

                                        if (response.body().getExplore().get(i).getExploreCats().get(j).getUserType().equals("Student")
                                                & response.body().getExplore().get(i).getExploreCats().get(j).getClassesList() != null) {

                                            // An Academies card with an empty class or faculty
                                            // list adds nothing. If it is the section's only card,
                                            // the section keeps null cards, and AdapterExplore
                                            // then shows its title with an empty inner list.
                                            if (response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().size() > 0) {

                                                // one entry per class of the student
                                                for (int k = 0; k < response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().size(); k++) {

                                                    PojoExplorePackageVirtual.ExploreCat exploreCat = new PojoExplorePackageVirtual.ExploreCat();

                                                    exploreCat.seteCatId(response.body().getExplore().get(i).getExploreCats().get(j).geteCatId());
                                                    exploreCat.setIsCourse(response.body().getExplore().get(i).getExploreCats().get(j).getIsCourse());
                                                    exploreCat.setRegisteredDevice(response.body().getExplore().get(i).getExploreCats().get(j).getRegisteredDevice());
                                                    exploreCat.setCategoryTitle(response.body().getExplore().get(i).getExploreCats().get(j).getCategoryTitle());
                                                    exploreCat.setCategoryImage(response.body().getExplore().get(i).getExploreCats().get(j).getCategoryImage());
                                                    exploreCat.setHasSubCategory(response.body().getExplore().get(i).getExploreCats().get(j).getHasSubCategory());
                                                    exploreCat.setExploreType(response.body().getExplore().get(i).getExploreCats().get(j).getExploreType());
                                                    exploreCat.setVisibilityFlag(response.body().getExplore().get(i).getExploreCats().get(j).getVisibilityFlag());
                                                    exploreCat.setUserType(response.body().getExplore().get(i).getExploreCats().get(j).getUserType());

                                                    exploreCat.setClassID(response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().get(k).getClassID());
                                                    exploreCat.setClassName(response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().get(k).getClassName());
                                                    exploreCat.setClassImage(response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().get(k).getClassImage());
                                                    exploreCat.setIsInstitute(response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().get(k).getIsInstitute());
                                                    exploreCat.setClasss(response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().get(k).getClasss());
                                                    exploreCat.setStudentName(response.body().getExplore().get(i).getExploreCats().get(j).getClassesList().get(k).getStudentName());

                                                    exploreCatList.add(exploreCat);
                                                }

                                                // The same list object is set again after each card,
                                                // so it collects the entries of every card in the
                                                // section in server order.
                                                explore.setExploreCats(exploreCatList);
                                            }

                                        } else if (response.body().getExplore().get(i).getExploreCats().get(j).getUserType().equals("Faculty")
                                                & response.body().getExplore().get(i).getExploreCats().get(j).getFacultyList() != null) {

                                            if (response.body().getExplore().get(i).getExploreCats().get(j).getFacultyList().size() > 0) {

                                                // one entry per faculty
                                                for (int k = 0; k < response.body().getExplore().get(i).getExploreCats().get(j).getFacultyList().size(); k++) {

                                                    PojoExplorePackageVirtual.ExploreCat exploreCat = new PojoExplorePackageVirtual.ExploreCat();

                                                    exploreCat.seteCatId(response.body().getExplore().get(i).getExploreCats().get(j).geteCatId());
                                                    exploreCat.setIsCourse(response.body().getExplore().get(i).getExploreCats().get(j).getIsCourse());
                                                    exploreCat.setRegisteredDevice(response.body().getExplore().get(i).getExploreCats().get(j).getRegisteredDevice());
                                                    exploreCat.setCategoryTitle(response.body().getExplore().get(i).getExploreCats().get(j).getCategoryTitle());
                                                    exploreCat.setCategoryImage(response.body().getExplore().get(i).getExploreCats().get(j).getCategoryImage());
                                                    exploreCat.setHasSubCategory(response.body().getExplore().get(i).getExploreCats().get(j).getHasSubCategory());
                                                    exploreCat.setExploreType(response.body().getExplore().get(i).getExploreCats().get(j).getExploreType());
                                                    exploreCat.setVisibilityFlag(response.body().getExplore().get(i).getExploreCats().get(j).getVisibilityFlag());
                                                    exploreCat.setUserType(response.body().getExplore().get(i).getExploreCats().get(j).getUserType());

                                                    exploreCat.setFacultyId(response.body().getExplore().get(i).getExploreCats().get(j).getFacultyList().get(k).getFacultyId());
                                                    exploreCat.setFacultyName(response.body().getExplore().get(i).getExploreCats().get(j).getFacultyList().get(k).getFacultyName());

                                                    exploreCatList.add(exploreCat);
                                                }

                                                explore.setExploreCats(exploreCatList);
                                            }
                                        }

                                    } else {

                                        // Non-Academies cards carry only the shared category
                                        // fields. Their class and faculty fields stay unset.
                                        PojoExplorePackageVirtual.ExploreCat exploreCat = new PojoExplorePackageVirtual.ExploreCat();

                                        exploreCat.seteCatId(response.body().getExplore().get(i).getExploreCats().get(j).geteCatId());
                                        exploreCat.setIsCourse(response.body().getExplore().get(i).getExploreCats().get(j).getIsCourse());
                                        exploreCat.setRegisteredDevice(response.body().getExplore().get(i).getExploreCats().get(j).getRegisteredDevice());
                                        exploreCat.setCategoryTitle(response.body().getExplore().get(i).getExploreCats().get(j).getCategoryTitle());
                                        exploreCat.setCategoryImage(response.body().getExplore().get(i).getExploreCats().get(j).getCategoryImage());
                                        exploreCat.setHasSubCategory(response.body().getExplore().get(i).getExploreCats().get(j).getHasSubCategory());
                                        exploreCat.setExploreType(response.body().getExplore().get(i).getExploreCats().get(j).getExploreType());
                                        exploreCat.setVisibilityFlag(response.body().getExplore().get(i).getExploreCats().get(j).getVisibilityFlag());
                                        exploreCat.setUserType(response.body().getExplore().get(i).getExploreCats().get(j).getUserType());

                                        exploreCatList.add(exploreCat);

                                        explore.setExploreCats(exploreCatList);
                                    }
                                }

                                // The section is added once it had any raw cards, even if
                                // flattening produced none.
                                categoriesList.add(explore);
                            }
                        }

                        // The slider is set up and auto-cycles every 4 seconds only when items
                        // exist. With an empty list it is hidden, and the previous mSliderItems is
                        // kept.
                        if (response.body().getExploreSliders().size() > 0) {

                            mSliderItems = response.body().getExploreSliders();

                            SliderAdapter adapter = new SliderAdapter(mSliderItems);

                            binding.imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM);
                            binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                            binding.imageSlider.setAutoCycleDirection(2);
                            binding.imageSlider.setIndicatorSelectedColor(Color.WHITE);
                            binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY);
                            binding.imageSlider.setScrollTimeInSec(4);
                            binding.imageSlider.startAutoCycle();
                            binding.imageSlider.setSliderAdapter(adapter);

                            binding.imageSlider.setVisibility(View.VISIBLE);

                        } else {

                            binding.imageSlider.setVisibility(View.GONE);
                        }

                        // The top-feed section is appended after all server sections, so it
                        // renders as the last row. Its cards stay null because AdapterExplore
                        // recognises it by type and reads topFeedsList instead.
                        if (response.body().getTopFeeds().size() > 0) {

                            PojoExplorePackageVirtual.Explore explore = new PojoExplorePackageVirtual.Explore();

                            explore.setExploreType(mTopFeed);

                            categoriesList.add(explore);

                            topFeedsList = response.body().getTopFeeds();
                        }

                        // A new AdapterExplore is created for each response. It reads
                        // categoriesList directly, so it has no list of its own.
                        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        binding.recycler.setAdapter(new AdapterExplore());

                        // The recycler step is appended to a sequence that has already been
                        // started. Any exception is logged so that the tabs below are still built.
                        try {
                            sequence.addSequenceItem(new MaterialShowcaseView.Builder(activityMain).setTarget(binding.recycler).setDismissText("GOT IT").setDismissOnTouch(true)
                                    .setContentText("Click here to see all the subjects of your class and also posts and galleries from your school").withRectangleShape().build());
                        } catch (Exception e) {
                            Log.e("Error --------------> ", e.toString());
                        }

                        recentAssignmentsList = response.body().getRecentAssignmentsList();
                        upcomingAssignmentsList = response.body().getUpcomingAssignmentsList();
                        liveLecturesList = response.body().getLiveLectures();

                        // userType is the string sent in the request: Student for students and
                        // parents, otherwise the academy role or "" for the generic explore. Every
                        // non-student case, including the generic one, therefore gets the faculty
                        // tabs.
                        if (userType.equalsIgnoreCase("Student")) {

                            // TabLayout selects the first tab added to an empty layout. That
                            // selection happens before the listener below is registered, so the
                            // initial content is set by hand after the listener.
                            TabLayout.Tab firstTab = binding.tabs.newTab();
                            firstTab.setText("My Pending Submissions");
                            binding.tabs.addTab(firstTab);

                            TabLayout.Tab secondTab = binding.tabs.newTab();
                            secondTab.setText("My Upcoming Lectures");
                            binding.tabs.addTab(secondTab);

                            TabLayout.Tab performance = binding.tabs.newTab();
                            performance.setText("My Test Performance");
                            binding.tabs.addTab(performance);


                            // Only onTabSelected does any work. Tapping the tab that is already
                            // selected does nothing, because onTabReselected is empty.
                            binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {

                                    if (binding.tabs.getSelectedTabPosition() == 0) {

                                        binding.textEngagementReport.setVisibility(View.GONE);
                                        binding.chartSubject.setVisibility(View.GONE);
                                        binding.recyclerStudent.setVisibility(View.VISIBLE);

                                        binding.recyclerStudent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                        // The first student tab lists upcomingAssignmentsList
                                        // through AdapterStudent. A new adapter is created on each
                                        // selection.
                                        binding.recyclerStudent.setAdapter(new AdapterStudent(upcomingAssignmentsList));

                                    } else if (binding.tabs.getSelectedTabPosition() == 1) {

                                        binding.textEngagementReport.setVisibility(View.GONE);
                                        binding.chartSubject.setVisibility(View.GONE);
                                        binding.recyclerStudent.setVisibility(View.VISIBLE);

                                        binding.recyclerStudent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                        binding.recyclerStudent.setAdapter(new AdapterLiveLecture(liveLecturesList, "Student"));

                                    } else if (binding.tabs.getSelectedTabPosition() == 2) {

                                        binding.textEngagementReport.setVisibility(View.VISIBLE);
                                        binding.chartSubject.setVisibility(View.VISIBLE);
                                        binding.recyclerStudent.setVisibility(View.GONE);

                                        // Chart data is requested only with a current academy,
                                        // because the request needs its relation and academy. The
                                        // month is the device's two-digit month parsed as an int,
                                        // for example "03" gives 3.
                                        if (selected) {

                                            //IMP:Get chart data
                                            String month = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
                                            String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

                                            // The relation id is passed both as the record id and
                                            // as the relation id. The chart itself is drawn later,
                                            // in the callback.
                                            getRetrofitCallForGraphSubjects(selectedUser.getRelationId(), selectedUser.getAcademyId(), userType, Integer.parseInt(month), Integer.parseInt(year), selectedUser.getRelationId());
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

                            // Initial state matching tab 0, set by hand because the automatic
                            // first selection was not delivered to the listener.
                            binding.appbarLayout.setVisibility(View.VISIBLE);
                            binding.textEngagementReport.setVisibility(View.GONE);
                            binding.chartSubject.setVisibility(View.GONE);
                            binding.recyclerStudent.setVisibility(View.VISIBLE);

                            binding.recyclerStudent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            binding.recyclerStudent.setAdapter(new AdapterStudent(upcomingAssignmentsList));

                        } else {

                            // Faculty and generic users get two tabs: recent submissions through
                            // AdapterFaculty and live lectures tagged Faculty.
                            TabLayout.Tab recentSubmission = binding.tabs.newTab();
                            recentSubmission.setText("Recent Submissions");
                            binding.tabs.addTab(recentSubmission);

                            TabLayout.Tab nextTab = binding.tabs.newTab();
                            nextTab.setText("My Upcoming Lectures");
                            binding.tabs.addTab(nextTab);

                            binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {

                                    if (binding.tabs.getSelectedTabPosition() == 0) {

                                        binding.chartSubject.setVisibility(View.GONE);
                                        binding.recyclerStudent.setVisibility(View.VISIBLE);

                                        binding.recyclerStudent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                        binding.recyclerStudent.setAdapter(new AdapterFaculty(recentAssignmentsList));

                                    } else if (binding.tabs.getSelectedTabPosition() == 1) {

                                        binding.chartSubject.setVisibility(View.GONE);
                                        binding.recyclerStudent.setVisibility(View.VISIBLE);

                                        binding.recyclerStudent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                        binding.recyclerStudent.setAdapter(new AdapterLiveLecture(liveLecturesList, "Faculty"));
                                    }
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });

                            // Initial state matching the first faculty tab, set after the listener
                            // for the same reason as in the student branch.
                            binding.appbarLayout.setVisibility(View.VISIBLE);
                            binding.chartSubject.setVisibility(View.GONE);
                            binding.recyclerStudent.setVisibility(View.VISIBLE);

                            binding.recyclerStudent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                            binding.recyclerStudent.setAdapter(new AdapterFaculty(recentAssignmentsList));
                        }

                    } else {
                        Utils.showToastServer(activityMain);
                    }

                    // Hidden after both the success and the server-error paths of this reply.
                    binding.rlProgress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NotNull Call<PojoExplorePackage> call, @NotNull Throwable t) {
                    Utils.showToastServer(activityMain);
                    binding.rlProgress.setVisibility(View.GONE);
                }
            });
        } else {
            Utils.showToastInternet(activityMain);
        }
    }

    /**
     * Tells the server the user hid the explore card with this id; the third request field is
     * always 0. The caller has already removed the card from its list. The reply is used only to
     * show the server toast when it is not a 200 status, and the removed card stays removed either
     * way.
     */
    private void getRetrofitCallForExploreVisibility(int exploreCatId) {

        if (NetworkUtils.checkConnectivity(activityMain)) {

            binding.rlProgress.setVisibility(View.VISIBLE);

            PojoRequestExploreVisibility requestExploreVisibility = new PojoRequestExploreVisibility(userId, exploreCatId, 0);
            Call<PojoApiGeneral> call = ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postExploreVisibility(requestExploreVisibility);
            call.enqueue(new Callback<PojoApiGeneral>() {
                @Override
                public void onResponse(@NotNull Call<PojoApiGeneral> call, @NotNull Response<PojoApiGeneral> response) {

                    if (!(response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getStatusCode() == 200)) {
                        Utils.showToastServer(activityMain);
                    }

                    binding.rlProgress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NotNull Call<PojoApiGeneral> call, @NotNull Throwable t) {
                    Utils.showToastServer(activityMain);
                    binding.rlProgress.setVisibility(View.GONE);
                }
            });
        } else {
            Utils.showToastInternet(activityMain);
            binding.rlProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activityMain.findViewById(R.id.nav_view).setVisibility(View.VISIBLE);

        ((AppBarLayout.LayoutParams) activityMain.findViewById(R.id.toolbar).getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    /**
     * Builds the first tour with a 100 ms delay between steps: academics, notifications and, when
     * the search view exists and the Search permission is active, search. It then starts the tour.
     * Later code appends more steps to the same sequence. Any exception here, such as a missing
     * target view, is only logged.
     */
    private void presentShowcaseSequence() {

        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(100);

            sequence = new MaterialShowcaseSequence(activityMain, SHOWCASE_ID);
            sequence.setConfig(config);

            sequence.addSequenceItem(new MaterialShowcaseView.Builder(activityMain).setTarget(activityMain.findViewById(R.id.navigation_academics)).setDismissText("GOT IT").setDismissOnTouch(true)
                    .setContentText("Review your day to day homework, attendance, syllabus, timetable").withCircleShape().build());

            sequence.addSequenceItem(new MaterialShowcaseView.Builder(activityMain).setTarget(activityMain.findViewById(R.id.navigation_notifications)).setDismissText("GOT IT").setDismissOnTouch(true)
                    .setContentText("Notification").withCircleShape().build());

            BeanUserPermission beanSearch = DatabaseInitializer.getUserPermission(appDatabase, "Search", "commonModules");
            // Both operands of the non-short-circuit & are evaluated. The active flag is read only
            // after both the view and the permission row are known to exist.
            if (activityMain.findViewById(R.id.toolbar_search) != null & beanSearch != null) {
                if (beanSearch.getIsActive() == 1) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(activityMain).setTarget(activityMain.findViewById(R.id.toolbar_search)).setDismissOnTouch(true).setDismissText("GOT IT")
                            .setContentText("Search the vast content of Brightdesk for post, tests, teachers and your fellow students.").withRectangleShape().build());
                }
            }

            sequence.start();

        } catch (Exception e) {

            Log.e("Error", e.toString());
        }
    }

    /**
     * Shows the contest dialog. Both buttons set isContestSkipFlag, so the check in onCreateView
     * stops showing it after either button is pressed. Play also opens the contest stored under
     * ContestID and hides the bottom navigation through setBottom. The dialog cannot be dismissed
     * with back or by touching outside it, so the buttons are the only way to close it.
     */
    private void showDialogQuiz() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityMain);
        View dialogView = getLayoutInflater().inflate(R.layout.fragment_dialog, null);
        // The fire_quiz raw resource is loaded into the dialog image through Glide before the
        // dialog is shown.
        Glide.with(dialogView.getRootView()).load(R.raw.fire_quiz).into((ImageView) dialogView.findViewById(R.id.image_quiz));

        Button mButtonSkip = dialogView.findViewById(R.id.btn_skip);
        Button mButtonPlay = dialogView.findViewById(R.id.btn_play);

        mButtonSkip.setOnClickListener((View view) -> {
            mPreferencesEditor.putBoolean("isContestSkipFlag", true).apply();
            alertDialogQuiz.cancel();
        });
        mButtonPlay.setOnClickListener((View view) -> {

            mPreferencesEditor.putBoolean("isContestSkipFlag", true).apply();
            Bundle b = new Bundle();
            // ContestID is stored as a string and must hold a decimal integer. When it is absent,
            // the default "0" gives a feed id of 0.
            b.putInt("FeedId", Integer.parseInt(mPreferences.getString("ContestID", "0")));
            Fragment fragment = new FragmentContestDetail();
            fragment.setArguments(b);
            activityMain.pushFragmentAndAddToBackStack(fragment);
            alertDialogQuiz.cancel();
            setBottom();
        });

        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        alertDialogQuiz = alertDialogBuilder.create();
        alertDialogQuiz.setCanceledOnTouchOutside(false);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        Objects.requireNonNull(alertDialogQuiz.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogQuiz.show();
    }

    /**
     * Hides the bottom navigation and clears the toolbar scroll flags for the screen opened from
     * the dialog. onResume reverses both changes.
     */
    private void setBottom() {
        activityMain.findViewById(R.id.nav_view).setVisibility(View.GONE);
        ((AppBarLayout.LayoutParams) activityMain.findViewById(R.id.toolbar).getLayoutParams()).setScrollFlags(0);
    }

    /**
     * Requests per-subject results for one month and year. No spinner is shown for this call. A
     * Success reply with at least one subject draws the chart, and an empty list leaves the chart
     * as it was. A non-Success status shows the server's message, and other errors show the server
     * toast.
     */
    private void getRetrofitCallForGraphSubjects(int recordId, int academyId, String recordType, int monthId, int yearId, int relationId) {

        if (NetworkUtils.checkConnectivity(activityMain)) {

            PojoRequestGraphSubjects requestGraphSubjects = new PojoRequestGraphSubjects(recordId, academyId, recordType, monthId, yearId, relationId, userId);
            Call<PojoGraphSubjects> call = ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postGraphSubjects(requestGraphSubjects);
            call.enqueue(new Callback<PojoGraphSubjects>() {
                @Override
                public void onResponse(@NotNull Call<PojoGraphSubjects> call, @NotNull Response<PojoGraphSubjects> response) {

                    if (response.isSuccessful() && response.body() != null) {

                        if (Objects.requireNonNull(response.body()).getStatus().equalsIgnoreCase("Success")) {

                            if (response.body().getGraphSubjects().size() > 0) {

                                showSubjectChart(response.body().getGraphSubjects(), recordType, monthId, yearId, relationId);
                            }

                        } else {

                            Utils.showToast(activityMain, response.body().getMessage());
                        }

                    } else {

                        Utils.showToastServer(activityMain);
                    }
                }

                @Override
                public void onFailure(@NotNull Call<PojoGraphSubjects> call, @NotNull Throwable t) {

                    Utils.showToastServer(activityMain);
                }
            });
        } else {

            Utils.showToastInternet(activityMain);
        }
    }

    /**
     * Draws a donut chart with one slice per subject, sized by its total percent and labelled with
     * the subject's name. The full subject object is attached to each entry as its data. Tapping
     * any slice opens the personal profile result for the relation, whichever subject was tapped.
     */
    private void showSubjectChart(List<PojoGraphSubjects.GraphSubjects> graphDetailsList, String recordType, int monthId, int yearId, int relationId) {

        binding.chartSubject.setUsePercentValues(true);
        binding.chartSubject.getDescription().setEnabled(false);
        binding.chartSubject.setExtraOffsets(5.f, 5.f, 5.f, 5.f);

        binding.chartSubject.setDragDecelerationFrictionCoef(0.95f);

        binding.chartSubject.setDrawHoleEnabled(true);
        binding.chartSubject.setHoleColor(Color.WHITE);

        binding.chartSubject.setTransparentCircleColor(Color.WHITE);
        binding.chartSubject.setTransparentCircleAlpha(110);

        // The hole radius of 60 with a transparent ring to 62 makes the chart a thin donut with a
        // faint inner edge.
        binding.chartSubject.setHoleRadius(60f);
        binding.chartSubject.setTransparentCircleRadius(62f);

        binding.chartSubject.setDrawCenterText(true);

        binding.chartSubject.setRotationAngle(0);
        // disable rotation of the chart by touch
        binding.chartSubject.setRotationEnabled(false);
        binding.chartSubject.setHighlightPerTapEnabled(true);

        // The vertical reveal animation runs for 1400 ms each time data is set.
        binding.chartSubject.animateY(1400, Easing.EaseInOutQuad);

        binding.chartSubject.setEntryLabelColor(Color.WHITE);
        binding.chartSubject.setEntryLabelTextSize(12f);

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < graphDetailsList.size(); i++) {

            entries.add(new PieEntry(graphDetailsList.get(i).getTotalPercent(), graphDetailsList.get(i).getSubjectName(), graphDetailsList.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        // With zero slice space and zero selection shift, slices touch and a tapped slice does not
        // move outward.
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(0f);

        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {

                return String.valueOf(Math.round(pieEntry.getY()));
            }
        });

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(true);
        // Values are drawn outside their slices, in black, because the white entry labels are
        // drawn inside them.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        binding.chartSubject.setData(data);

        Legend legend = binding.chartSubject.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // undo all highlights
        binding.chartSubject.highlightValues(null);
        // Forces a redraw with the new data and the cleared highlights.
        binding.chartSubject.invalidate();

        binding.chartSubject.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Guards the navigation against a null entry, so only a real slice opens the
                // result screen.
                if (e == null) return;
                Fragment fragment = new FragmentProfileResult();
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Personal");
                bundle.putInt("RelationId", relationId);
                fragment.setArguments(bundle);
                activityMain.pushFragmentAndAddToBackStack(fragment);
            }

            @Override
            public void onNothingSelected() {

                Log.e("onNothing", "Selected");
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_child);
        item.setVisible(true);

        //Fire showCase on chat
        try {
            BeanUserPermission beanChat = DatabaseInitializer.getUserPermission(appDatabase, "Communicate", "commonModules");

            // Both operands of the non-short-circuit & are evaluated before the active flag is
            // checked.
            if (menu.findItem(R.id.action_chat).getActionView() != null & beanChat != null) {
                if (beanChat.getIsActive() == 1) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(activityMain).setTarget(menu.findItem(R.id.action_chat).getActionView()).setDismissText("GOT IT").setDismissOnTouch(true)
                            .setContentText("Send voice chats, pic chats and text chats to your connections and teachers").withRectangleShape().build());
                }
            }

            if (menu.findItem(R.id.action_child).getActionView() != null) {
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activityMain).setTarget(menu.findItem(R.id.action_child).getActionView()).setDismissText("GOT IT").setDismissOnTouch(true)
                        .setContentText("Use this button to switch between user profiles so that data with the selected user profile is displayed").withRectangleShape().build());
            }

        } catch (Exception e) {
            Log.e("Error", e.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_child:

                activityMain.pushFragmentAndAddToBackStack(new FragmentManageUser());

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One row per section in categoriesList, each with a title and a horizontal inner list. The
     * top-feed section is bound to AdapterTopFeed. Any other section with cards gets an
     * AdapterExploreSubClass, which also receives the row's position so click handlers can read
     * the section title.
     */
    private class AdapterExplore extends RecyclerView.Adapter<AdapterExplore.ExploreViewHolder> {

        AdapterExplore() {
        }

        @NonNull
        @Override
        public ExploreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentExploreRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_explore_row, parent, false);
            return new ExploreViewHolder(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ExploreViewHolder holder, int position) {


            // getExploreType must not be null for any section, because this comparison calls a
            // method on it.
            if (categoriesList.get(position).getExploreType().equalsIgnoreCase(mTopFeed)) {

                holder.mBinding.textExploreCategory.setText("Top Feeds");

                holder.mBinding.recyclerSubCategory.setLayoutManager(new LinearLayoutManager(activityMain, RecyclerView.HORIZONTAL, false));
                holder.mBinding.recyclerSubCategory.setAdapter(new AdapterTopFeed());

            } else {

                holder.mBinding.textExploreCategory.setText(categoriesList.get(position).getExploreType());

                // Sections with null cards keep only their title. A recycled holder drops the inner
                // adapter it had before.
                if (categoriesList.get(position).getExploreCats() != null) {

                    holder.mBinding.recyclerSubCategory.setLayoutManager(new LinearLayoutManager(activityMain, RecyclerView.HORIZONTAL, false));
                    holder.mBinding.recyclerSubCategory.setAdapter(new AdapterExploreSubClass(categoriesList.get(position).getExploreCats(), position));
                } else {
                    holder.mBinding.recyclerSubCategory.setAdapter(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return categoriesList.size();
        }

        private class ExploreViewHolder extends RecyclerView.ViewHolder {

            FragmentExploreRowBinding mBinding;

            ExploreViewHolder(FragmentExploreRowBinding itemView) {
                super(itemView.getRoot());
                mBinding = itemView;
            }
        }
    }

    /**
     * Renders the flattened cards of one section. Academies cards show text: the faculty name with
     * the category title, or the student name with the class. All other cards show the category
     * image. A card with a nonzero visibility flag shows a hide icon, which reports the card and
     * removes it. A tap routes by explore type to the academy, course, package, standard, subject
     * or other screens.
     */
    private class AdapterExploreSubClass extends RecyclerView.Adapter<AdapterExploreSubClass.ExploreViewHolder> {

        /**
         * This is the same list object held by the section in categoriesList, so removals here
         * also change that section.
         */
        private List<PojoExplorePackageVirtual.ExploreCat> exploreCatsClasses;
        /**
         * Index of the owning section in categoriesList, read when clicked to pass the section
         * title onward.
         */
        private int mainPosition;

        private AdapterExploreSubClass(List<PojoExplorePackageVirtual.ExploreCat> exploreCats, int main) {
            this.exploreCatsClasses = exploreCats;
            mainPosition = main;
        }

        @NonNull
        @Override
        public ExploreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            FragmentExploreSubVirtualRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_explore_sub_virtual_row, parent, false);
            return new ExploreViewHolder(binding);
        }

        @SuppressLint("HardwareIds")
        @Override
        public void onBindViewHolder(@NonNull ExploreViewHolder holder, int position) {

            if (exploreCatsClasses.get(position).getExploreType().equals("Academies")) {

                // The constant goes first so that a null user type simply matches neither branch.
                // With neither role, the text is not set here.
                if ("Faculty".equals(exploreCatsClasses.get(position).getUserType())) {

                    holder.binding.textExploreCategory.setText(String.format("%s\n%s", exploreCatsClasses.get(position).getFacultyName(), exploreCatsClasses.get(position).getCategoryTitle()));

                } else if ("Student".equals(exploreCatsClasses.get(position).getUserType())) {

                    holder.binding.textExploreCategory.setText(String.format("%s\n%s", exploreCatsClasses.get(position).getStudentName(), exploreCatsClasses.get(position).getClasss()));
                }

                holder.binding.imgExploreCategory.setVisibility(View.GONE);
                holder.binding.textExploreCategory.setVisibility(View.VISIBLE);

            } else {

                // The launcher icon is shown while loading and on error. Images are cached on disk
                // at every stage and requested at high priority.
                RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher_foreground).error(R.mipmap.ic_launcher_foreground).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

                Glide.with(binding.getRoot()).load(exploreCatsClasses.get(position).getCategoryImage()).apply(requestOptions).into(holder.binding.imgExploreCategory);

                holder.binding.imgExploreCategory.setVisibility(View.VISIBLE);
                holder.binding.textExploreCategory.setVisibility(View.GONE);
            }

            // Any nonzero visibility flag shows the hide icon. Only 0 hides it.
            if (exploreCatsClasses.get(position).getVisibilityFlag() == 0) {

                holder.binding.imageHide.setVisibility(View.GONE);

            } else {

                holder.binding.imageHide.setVisibility(View.VISIBLE);
            }

            // The listener captures the bind-time position. notifyDataSetChanged rebinds every
            // row, so the remaining listeners get fresh positions. Example: with cards [A, B, C],
            // hiding B sends B's id, leaves [A, C] and rebinds C at position 1.
            holder.binding.imageHide.setOnClickListener(view -> {

                getRetrofitCallForExploreVisibility(exploreCatsClasses.get(position).geteCatId());
                exploreCatsClasses.remove(position);
                notifyDataSetChanged();
            });

            holder.binding.mainLayout.setOnClickListener(v -> {

                // Routing ignores case here, while the display branch above compares Academies
                // exactly.
                if (exploreCatsClasses.get(position).getExploreType().equalsIgnoreCase("Academies")) {

                    FragmentExploreAcademy fragmentExploreAcademy = new FragmentExploreAcademy();
                    fragmentExploreAcademy.setArguments(exploreCatsClasses.get(position).geteCatId(), exploreCatsClasses.get(position).getExploreType(), exploreCatsClasses.get(position).getClassID());
                    activityMain.addFragmentAndAddToBackStack(fragmentExploreAcademy);

                } else if (exploreCatsClasses.get(position).getExploreType().equalsIgnoreCase("Package")) {

                    // Course packages go to the course subject screen, and all other packages go
                    // to the package screen.
                    if (exploreCatsClasses.get(position).getIsCourse() == 1) {

                        // a course may only be opened on the device it is registered to
                        if (exploreCatsClasses.get(position).getRegisteredDevice() == null || exploreCatsClasses.get(position).getRegisteredDevice().length() == 0 || exploreCatsClasses.get(position).getRegisteredDevice().equalsIgnoreCase(Settings.Secure.getString(activityMain.getContentResolver(), Settings.Secure.ANDROID_ID))) {

                            FragmentCourseSubject fragmentCourseSubject = new FragmentCourseSubject();
                            fragmentCourseSubject.setArguments(exploreCatsClasses.get(position).geteCatId());
                            activityMain.addFragmentAndAddToBackStack(fragmentCourseSubject);

                        } else {

                            // For any other device only an informational dialog is shown. Its OK
                            // handler does nothing beyond closing it.
                            new AlertDialog.Builder(activityMain).setTitle("Message").setMessage("This course has not been mapped to your device, use it from the phone you purchased or you can call us on 5550 100 199 between 10 am to 7pm and get your device ID changed...thanks").setPositiveButton("OK", (dialog, which) -> {

                            }).create().show();
                        }

                    } else {

                        FragmentExplorePackage fragmentExplorePackage = new FragmentExplorePackage();
                        fragmentExplorePackage.setArguments(exploreCatsClasses.get(position).geteCatId());
                        activityMain.addFragmentAndAddToBackStack(fragmentExplorePackage);
                    }

                } else if (exploreCatsClasses.get(position).getExploreType().equalsIgnoreCase("Standards")) {

                    FragmentExploreStandard fragmentExploreStandard = new FragmentExploreStandard();
                    // Standards screens receive the owning section's title as their second
                    // argument.
                    fragmentExploreStandard.setArguments(exploreCatsClasses.get(position).geteCatId(), categoriesList.get(mainPosition).getExploreType());
                    activityMain.addFragmentAndAddToBackStack(fragmentExploreStandard);

                } else if (exploreCatsClasses.get(position).getExploreType().equalsIgnoreCase("Subjects")) {

                    FragmentExploreSubject fragmentExploreSubject = new FragmentExploreSubject();
                    fragmentExploreSubject.setArguments(exploreCatsClasses.get(position).geteCatId(), 0, categoriesList.get(mainPosition).getExploreType());
                    activityMain.addFragmentAndAddToBackStack(fragmentExploreSubject);

                } else if (exploreCatsClasses.get(position).getExploreType().equalsIgnoreCase("Other")) {

                    // A hasSubCategory of 0 goes straight to the details screen. Any other value
                    // opens the sub-category list titled with the card's category title.
                    if (exploreCatsClasses.get(position).getHasSubCategory() == 0) {

                        FragmentExploreDetails fragmentExploreDetails = new FragmentExploreDetails();
                        fragmentExploreDetails.setArguments(exploreCatsClasses.get(position).geteCatId(), 0, 0, categoriesList.get(mainPosition).getExploreType());
                        activityMain.addFragmentAndAddToBackStack(fragmentExploreDetails);

                    } else {

                        FragmentExploreSubCategory fragmentExploreSubCategory = new FragmentExploreSubCategory();
                        fragmentExploreSubCategory.setArguments(exploreCatsClasses.get(position).geteCatId(), exploreCatsClasses.get(position).getCategoryTitle(), categoriesList.get(mainPosition).getExploreType());
                        activityMain.addFragmentAndAddToBackStack(fragmentExploreSubCategory);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return exploreCatsClasses.size();
        }

        private class ExploreViewHolder extends RecyclerView.ViewHolder {

            FragmentExploreSubVirtualRowBinding binding;

            ExploreViewHolder(FragmentExploreSubVirtualRowBinding itemView) {
                super(itemView.getRoot());
                binding = itemView;
            }
        }
    }

    /**
     * Binds slider items and routes their taps. Octofire slides show the bundled logo with the
     * animated overlay, and the other types load the slide image and hide the overlay. Package
     * slides open the store activity when combined, or else the package detail. Octofire opens the
     * contest detail. Any other type opens the feed detail.
     */
    private class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

        private List<PojoExplorePackage.ExploreSliders> mSliderItems;

        SliderAdapter(List<PojoExplorePackage.ExploreSliders> sliderItems) {
            mSliderItems = sliderItems;
        }

        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
            return new SliderAdapterVH(inflate);
        }

        @Override
        public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

            viewHolder.textViewDescription.setText(mSliderItems.get(position).getSliderTitle());

            viewHolder.textViewDescription.setTextSize(16);
            viewHolder.textViewDescription.setTextColor(Color.WHITE);

            // getSliderType must not be null for any item, because it is compared here and again
            // when the slide is tapped.
            if (mSliderItems.get(position).getSliderType().equalsIgnoreCase("Octofire")) {

                Glide.with(viewHolder.itemView).load(R.mipmap.octo_fire_logo).into(viewHolder.imageViewBackground);
                Glide.with(viewHolder.itemView).load(R.raw.fire_quiz).into(viewHolder.iv_provider);
                viewHolder.iv_provider.setVisibility(View.VISIBLE);

            } else {

                Glide.with(viewHolder.itemView).load(mSliderItems.get(position).getSliderImage()).into(viewHolder.imageViewBackground);
                viewHolder.iv_provider.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(v -> {

                if (mSliderItems.get(position).getSliderType().equalsIgnoreCase("Package")) {

                    // A combined package is passed to StoreDetailsActivity through the packageId
                    // intent extra instead of a fragment argument.
                    if (mSliderItems.get(position).getIsCombined() == 1) {

                        Intent intent = new Intent(activityMain, StoreDetailsActivity.class);
                        intent.putExtra("packageId", mSliderItems.get(position).getSliderId());
                        startActivity(intent);

                    } else {

                        FragmentPackageDetail fragmentPackageDetail = new FragmentPackageDetail();
                        fragmentPackageDetail.setArguments(mSliderItems.get(position).getSliderId());
                        activityMain.addFragmentAndAddToBackStack(fragmentPackageDetail);
                    }

                } else if (mSliderItems.get(position).getSliderType().equalsIgnoreCase("Octofire")) {

                    Bundle b = new Bundle();
                    b.putInt("FeedId", mSliderItems.get(position).getSliderId());
                    Fragment fragment = new FragmentContestDetail();
                    fragment.setArguments(b);
                    activityMain.addFragmentAndAddToBackStack(fragment);

                } else {

                    Fragment fragment = new FragmentFeedDetail();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FeedId", mSliderItems.get(position).getSliderId());
                    // The slider id fills FeedId, RelationId and PageId alike, and the slide type
                    // goes in as Type.
                    bundle.putInt("RelationId", mSliderItems.get(position).getSliderId());
                    bundle.putString("Type", mSliderItems.get(position).getSliderType());
                    bundle.putInt("PageId", mSliderItems.get(position).getSliderId());
                    fragment.setArguments(bundle);
                    activityMain.pushFragmentAndAddToBackStack(fragment);
                }
            });
        }

        @Override
        public int getCount() {
            // Counts the list given at construction, which is the same object as the fragment's
            // mSliderItems at that time.
            return mSliderItems.size();
        }

        class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

            View itemView;
            ImageView imageViewBackground;
            ImageView iv_provider;
            TextView textViewDescription;

            SliderAdapterVH(View itemView) {
                super(itemView);
                imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
                iv_provider = itemView.findViewById(R.id.iv_provider);
                textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
                this.itemView = itemView;
            }
        }
    }

    /**
     * Lists the top feeds horizontally from the fragment's topFeedsList field, read at bind time
     * rather than copied. Each card shows the title, like and comment counts and an image loaded
     * through Glide. Tapping a card opens its feed detail using the feed's UFID.
     */
    private class AdapterTopFeed extends RecyclerView.Adapter<AdapterTopFeed.ViewHolderTopFeed> {

        AdapterTopFeed() {
        }

        @NonNull
        @Override
        public ViewHolderTopFeed onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            RowExploreTopFeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_explore_top_feed, parent, false);
            return new ViewHolderTopFeed(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderTopFeed holder, int position) {

            // Like and comment counts are numbers, so they go through String.valueOf; TextView
            // treats a bare int as a resource id.
            holder.binding.textTopFeedTitle.setText(topFeedsList.get(position).getFeedTitle());
            holder.binding.textTopFeedLike.setText(String.valueOf(topFeedsList.get(position).getLikeCount()));
            holder.binding.textTopFeedComment.setText(String.valueOf(topFeedsList.get(position).getCommentCount()));

            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher_foreground).error(R.mipmap.ic_launcher_foreground).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

            Glide.with(binding.getRoot()).load(topFeedsList.get(position).getFeedImage()).apply(requestOptions).into(holder.binding.imageTopFeed);

            holder.binding.cardBorder.setOnClickListener(v -> {

                Bundle bundle = new Bundle();
                bundle.putInt("FeedId", topFeedsList.get(position).getUFID());
                Fragment fragment = new FragmentFeedDetail();
                fragment.setArguments(bundle);
                activityMain.addFragmentAndAddToBackStack(fragment);
            });
        }

        @Override
        public int getItemCount() {
            return topFeedsList.size();
        }

        class ViewHolderTopFeed extends RecyclerView.ViewHolder {

            private RowExploreTopFeedBinding binding;

            ViewHolderTopFeed(RowExploreTopFeedBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Lists recent submissions with the student name and subject. A tap opens the submission
     * screen only while a current academy is selected, using that academy's relation. In the
     * generic explore a tap does nothing.
     */
    private class AdapterFaculty extends RecyclerView.Adapter<AdapterFaculty.ViewHolderFaculty> {

        private List<PojoExplorePackage.RecentAssignments> mRecentAssignmentsList;

        AdapterFaculty(List<PojoExplorePackage.RecentAssignments> recentAssignmentsList) {
            mRecentAssignmentsList = recentAssignmentsList;
        }

        @NonNull
        @Override
        public ViewHolderFaculty onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            FragmentRowExploreFacultyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_row_explore_faculty, parent, false);
            return new ViewHolderFaculty(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderFaculty holder, int position) {

            holder.binding.textStudentName.setText(mRecentAssignmentsList.get(position).getStudentName());
            holder.binding.textSubject.setText(mRecentAssignmentsList.get(position).getSubjectName());

            holder.binding.constraint.setOnClickListener(v -> {

                if (selected) {

                    FragmentAssSubmit fragmentAssSubmit = new FragmentAssSubmit();
                    // Academy id, assignment subject id and status come from the row, and the
                    // relation id comes from the current academy.
                    fragmentAssSubmit.setArguments(mRecentAssignmentsList.get(position).getAcademyId(), mRecentAssignmentsList.get(position).getAssignmentsubjectId(), mRecentAssignmentsList.get(position).getStatus(), selectedUser.getRelationId());
                    activityMain.pushFragmentAndAddToBackStack(fragmentAssSubmit);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecentAssignmentsList.size();
        }

        class ViewHolderFaculty extends RecyclerView.ViewHolder {

            private FragmentRowExploreFacultyBinding binding;

            ViewHolderFaculty(FragmentRowExploreFacultyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Reuses the faculty row layout for upcoming assignments: the name field shows the subject and
     * the subject field shows the due date. A tap opens the student assignment view with the row's
     * subject name and id plus the current academy and relation from selectedUser.
     */
    private class AdapterStudent extends RecyclerView.Adapter<AdapterStudent.ViewHolderFaculty> {

        private List<PojoExplorePackage.UpcomingAssignments> mUpcomingAssignmentsList;

        AdapterStudent(List<PojoExplorePackage.UpcomingAssignments> assignmentsList) {
            mUpcomingAssignmentsList = assignmentsList;
        }

        @NonNull
        @Override
        public ViewHolderFaculty onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            FragmentRowExploreFacultyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_row_explore_faculty, parent, false);
            return new ViewHolderFaculty(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderFaculty holder, int position) {

            holder.binding.textStudentName.setText(mUpcomingAssignmentsList.get(position).getSubjectName());
            holder.binding.textSubject.setText(mUpcomingAssignmentsList.get(position).getDueDate());

            holder.binding.constraint.setOnClickListener(v -> {

                FragmentStuAssView fragmentStuAssView = new FragmentStuAssView();
                fragmentStuAssView.setArguments(mUpcomingAssignmentsList.get(position).getSubjectName(), selectedUser.getAcademyId(), selectedUser.getRelationId(), mUpcomingAssignmentsList.get(position).getSubjectId());
                activityMain.pushFragmentAndAddToBackStack(fragmentStuAssView);
            });
        }

        @Override
        public int getItemCount() {
            return mUpcomingAssignmentsList.size();
        }

        class ViewHolderFaculty extends RecyclerView.ViewHolder {

            private FragmentRowExploreFacultyBinding binding;

            ViewHolderFaculty(FragmentRowExploreFacultyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Lists live lectures with a time range of the form "start To end", the subject, the academy
     * and the detail text. The user type given at construction, Student or Faculty, is sent with
     * the attendance record when the user joins.
     */
    private class AdapterLiveLecture extends RecyclerView.Adapter<AdapterLiveLecture.ViewHolderLiveLecture> {

        private List<PojoExplorePackage.LiveLectures> liveLecturesList;
        private String userType;

        AdapterLiveLecture(List<PojoExplorePackage.LiveLectures> list, String userType) {

            liveLecturesList = list;
            this.userType = userType;
        }

        @NonNull
        @Override
        public ViewHolderLiveLecture onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            FragmentLiveLecturesRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_live_lectures_row, parent, false);
            return new ViewHolderLiveLecture(binding);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull ViewHolderLiveLecture holder, int position) {

            holder.binding.textviewTime.setText(String.format("%s To %s", liveLecturesList.get(position).getStartTime(), liveLecturesList.get(position).getEndTime()));
            holder.binding.textviewSubjectName.setText(liveLecturesList.get(position).getSubjectName());
            holder.binding.textviewAcademyName.setText(liveLecturesList.get(position).getAcademyName());
            holder.binding.textviewLectureDetail.setText(liveLecturesList.get(position).getLectureDetail());

            holder.binding.txtJoinNow.setOnClickListener(v -> {

                // Only the first URL found in the lecture link is opened. A link with no URL makes
                // Join do nothing.
                List<String> urlList = Utils.extractUrls(liveLecturesList.get(position).getLectureLink());

                if (urlList.size() > 0) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlList.get(0)));
                    startActivity(intent);

                    // Attendance is sent after the viewer intent has been started, and its result
                    // is ignored. It needs the relation of a current academy, so the generic
                    // explore opens the link only.
                    if (selected) setLectureAttendance(liveLecturesList.get(position).getLectureId(), selectedUser.getRelationId(), userType);
                }
            });
        }

        @Override
        public int getItemCount() {
            return liveLecturesList.size();
        }

        class ViewHolderLiveLecture extends RecyclerView.ViewHolder {

            FragmentLiveLecturesRowBinding binding;

            ViewHolderLiveLecture(FragmentLiveLecturesRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Sends one attendance record for the lecture and ignores both its reply and any failure. Only
     * the offline case shows feedback.
     */
    private void setLectureAttendance(int lectureId, int relationId, String userType) {

        if (NetworkUtils.checkConnectivity(activityMain)) {

            PojoRequestLectureAttendance requestLectureAttendance = new PojoRequestLectureAttendance(lectureId, relationId, userId, userType);
            Call<PojoApiGeneral> call = ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postLectureAttendance(requestLectureAttendance);
            call.enqueue(new Callback<PojoApiGeneral>() {
                @Override
                public void onResponse(@NotNull Call<PojoApiGeneral> call, @NotNull Response<PojoApiGeneral> response) {

                }

                @Override
                public void onFailure(@NotNull Call<PojoApiGeneral> call, @NotNull Throwable t) {

                }
            });

        } else {

            Utils.showToastInternet(activityMain);
        }
    }

    @Override
    public void onDestroy() {

        // The database instance is released before the superclass teardown. onCreateView obtains
        // it again through getAppDatabase each time the view is created.
        AppDatabase.destroyInstance();
        super.onDestroy();
    }
}
