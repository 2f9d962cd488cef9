/*
 * Lets a signed-in user pick which academy profile to work as, then records that choice and
 * refreshes the account before moving on. When the view is created it reads the stored user id
 * from the Room database and opens the shared preferences. It then posts an academies request
 * whose callback either fills the view model's list and shows a guided hint over it, or, when no
 * profiles come back, clears the profile preferences and navigates away. Tapping a row writes that
 * profile into preferences, asks the view model to make it the default, and posts a user sync
 * request. The sync response is stored in the database and preferences before the fragment starts
 * the home activity or pushes the academy fragment, as chosen by the flag from setArguments.
 */
package com.norroria.view.fragments.manageuser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.base.BaseFragment;
import com.norroria.bean.BeanUserInfo;
import com.norroria.bean.BeanUserPermission;
import com.norroria.databinding.FragmentManageUserBinding;
import com.norroria.interfaces.ManageUserResultCallBack;
import com.norroria.request.PojoRequestAcademics;
import com.norroria.request.PojoRequestUserSync;
import com.norroria.response.PojoAcademics;
import com.norroria.response.PojoUserSync;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.NetworkUtils;
import com.norroria.view.activity.ActivityHome;
import com.norroria.view.fragments.academics.AcademyFragment;
import com.norroria.view.fragments.octostore.OctoStoreFragment;
import com.norroria.viewmodel.ViewModelManageUser;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * The fragment is registered as the binding's click listener, so row taps arrive in
 * onManageUserClicked with the tapped row's position.
 */
public class FragmentManageUser extends BaseFragment implements ManageUserResultCallBack {


    // ViewModel and binding
    private FragmentManageUserBinding manageUserBinding;
    /**
     * Created in onCreateView; both Retrofit callbacks dereference it, so they rely on the view
     * having been created first.
     */
    private ViewModelManageUser mViewModelManageUser;
    /**
     * Stays 0 when the database holds no user row, and that 0 is then sent in both the academies
     * and the sync requests.
     */
    private int uID = 0;

    //Shared Preference
    private SharedPreferences mPreferences;
    /**
     * A single editor is shared by every write in this class; its puts only take effect when
     * apply() is called.
     */
    private SharedPreferences.Editor mPreferencesEditor;
    /**
     * Obtained in onCreateView and read again inside the sync callback, so that callback runs
     * against the same instance.
     */
    private AppDatabase appDatabase;


    //Version
    private int versionCode = 0;
    /**
     * Filled from the package info only when a row is tapped, just before the sync request is
     * built.
     */
    private String versionName = "";
    /**
     * When true, choosing a profile pushes the academy fragment instead of starting the home
     * activity, and an empty profile list does not also push the store fragment.
     */
    private boolean flagRedirection = false;

    /**
     * Set argument value
     */
    public void setArguments(boolean flagRedirect) {
        // The flag is read only when a response arrives or a row is tapped, so setting it any time
        // before then takes effect.
        flagRedirection = flagRedirect;
    }


    /**
     * Handles the academies response and fills the list of profiles to choose from
     */
    private final Callback<PojoAcademics> mCallbackManageUser = new Callback<PojoAcademics>() {
        // Runs when the academies request returns an HTTP response, whatever its status code.
        @Override
        public void onResponse(@NotNull Call<PojoAcademics> call, Response<PojoAcademics> response) {
            // A non-2xx response or an empty body falls through to the generic server-error branch
            // at the end.
            if (response.isSuccessful() && response.body() != null) {
                // The progress bar is hidden here only on this path; each other branch hides it
                // itself.
                mViewModelManageUser.observerProgressBar.set(false);
                PojoAcademics academics = response.body();
                // The status text is compared ignoring case; any other status shows the server's
                // own message instead.
                if (academics.getStatus().equalsIgnoreCase("Success")) {
                    if (academics.getAcademies().size() > 0)
                        mViewModelManageUser.responseDataList.clear();
                    // These entries are what onManageUserClicked later indexes by row position.
                    mViewModelManageUser.responseDataList.addAll(academics.getAcademies());
                    if (academics.getAcademies().size() > 0) {
                        // The list is shown only when at least one profile came back.
                        mViewModelManageUser.observerVisibleRecyclerview.set(true);
                        try {
                            // The sequence id is given to the showcase library, which uses it to
                            // remember whether this hint was already shown; changing the id would
                            // show the hint again.
                            ShowcaseConfig config = new ShowcaseConfig();
                            config.setDelay(100);
                            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(activityMain, "sequenceManageUser");
                            sequence.setConfig(config);
                            sequence.addSequenceItem(
                                    new MaterialShowcaseView.Builder(activityMain)
                                            .setTarget(manageUserBinding.recyclerviewManageUser)
                                            .setDismissText("GOT IT")
                                            .setDismissOnTouch(true)
                                            .setContentText("All students and teachers associated with login number are displayed, select the correct profile to work with, all data shown in app will be based on the profile selected")
                                            .withRectangleShape()
                                            .build()
                            );
                            sequence.start();
                        } catch (Exception e) {
                            Log.e("Error", e.toString());
                        }
                    } else {
                        // No profiles: the academy fragment is pushed, and every profile
                        // preference is reset to empty or zero so that no earlier selection
                        // lingers; the keys must match those written in onManageUserClicked.
                        activityMain.pushFragmentAndAddToBackStack(new AcademyFragment());
                        mViewModelManageUser.observerVisibleRecyclerview.set(false);
                        mPreferencesEditor.putBoolean("isDefalultUser", false);
                        mPreferencesEditor.putString("prefUserName", "");
                        mPreferencesEditor.putString("prefUserRole", "");
                        mPreferencesEditor.putInt("prefUserAcademicesId", 0);
                        mPreferencesEditor.putString("prefUserAcademicesType", "");
                        mPreferencesEditor.putInt("prefRelationId", 0);
                        mPreferencesEditor.putString("prefLogo", "");
                        mPreferencesEditor.putString("prefAcademyName", "");
                        mPreferencesEditor.putString("hashId", "");
                        mPreferencesEditor.apply();
                        // Without the redirect flag, the store fragment is pushed as well, after
                        // the academy fragment.
                        if (!flagRedirection) {
                            activityMain.pushFragments(new OctoStoreFragment());
                        }


                    }
                    // The no-record view shows exactly when the profile list from the server is
                    // empty.
                    mViewModelManageUser.observerNoRecordFound.set(academics.getAcademies().size() <= 0);

                } else {
                    // The server answered but reported a failure; its message goes to the snackbar
                    // and the no-record view stays hidden.
                    mViewModelManageUser.observerSnackBarString.set(academics.getMessage());
                    mViewModelManageUser.observerNoRecordFound.set(false);
                }
            } else {
                // Covers unsuccessful HTTP codes and empty bodies with one generic server message.
                mViewModelManageUser.observerSnackBarInt.set(R.string.msg_server);
                mViewModelManageUser.observerProgressBar.set(false);
                mViewModelManageUser.observerNoRecordFound.set(false);
            }
        }

        // Called for transport or conversion errors; the screen is reset the same way as for a bad
        // HTTP response.
        @Override
        public void onFailure(@NotNull Call<PojoAcademics> call, @NotNull Throwable t) {
            mViewModelManageUser.observerSnackBarInt.set(R.string.msg_server);
            mViewModelManageUser.observerProgressBar.set(false);
            mViewModelManageUser.observerNoRecordFound.set(false);
        }
    };


    /**
     * The binding and view model must exist before the database lookup and request below, because
     * the callback writes into the view model.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        manageUserBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_user, container,
                false);
        // The view model receives a vertical, non-reversed linear layout manager for the profile
        // list.
        mViewModelManageUser = new ViewModelManageUser(new LinearLayoutManager(activityMain, LinearLayoutManager.VERTICAL, false), activityMain);
        manageUserBinding.setManageuser(mViewModelManageUser);
        manageUserBinding.setManageUserClickListener(this);


        // The stored user id must be read before the request at the end of this setup, which sends
        // it.
        appDatabase = AppDatabase.getAppDatabase(activityMain);
        BeanUserInfo userInfo = DatabaseInitializer.getUserInfo(appDatabase);
        if (userInfo != null)
            uID = userInfo.getUserId();

        // Preferences are opened only when the lookup returns non-null; the editor is then shared
        // by every later write.
        if (activityMain.getSharedPreferences("prefApplication", Context.MODE_PRIVATE) != null) {
            mPreferences = activityMain.getSharedPreferences("prefApplication", Context.MODE_PRIVATE);
            mPreferencesEditor = mPreferences.edit();
        }

        setTitle("Manage User");
        // Issued on every view creation, so returning to a recreated view reloads the profiles.
        getRetrofitCallForManageUser(uID);

        // Shown when no profiles are found; part of the text is coloured below.
        String noRecordMessage = "Looks like you are not associated with any Academy...Either contact your academy to get your details verified OR visit our OctoStore to visit some of the best courses";
        SpannableString noRecordSpannable = new SpannableString(noRecordMessage);
        // Highlights the word "OctoStore"
        int startIndexOfLink = 123;
        // The span runs from offset 123 up to but not including 132, nine characters; editing the
        // message text means recomputing both offsets.
        noRecordSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0066b2")), startIndexOfLink, 132,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        manageUserBinding.textNoRecordFound.setText(noRecordSpannable);
        // The whole text view is clickable, not only the coloured part, and it pushes the store
        // fragment onto the back stack.
        manageUserBinding.textNoRecordFound.setOnClickListener(view -> activityMain.pushFragmentAndAddToBackStack(new OctoStoreFragment()));

        return manageUserBinding.getRoot();
    }

    @Override
    public void onGetAcademyClicked() {

    }

    /**
     * The position indexes responseDataList directly, so it assumes the list has not changed since
     * the row was drawn.
     */
    @Override
    public void onManageUserClicked(View v, int position, Object obj) {
        // The last argument depends on the role: for "Parent" (any case) the parent id is sent,
        // for any other role such as "Student" the relation id; prefRelationId below always stores
        // the relation id.
        mViewModelManageUser.getRetrofitCallForDefaultAcademy(mViewModelManageUser.responseDataList.get(position).getUserPageID(),
                uID, mViewModelManageUser.responseDataList.get(position).getRoleId(), mViewModelManageUser.responseDataList.get(position).getRole().equalsIgnoreCase("parent") ?
                        mViewModelManageUser.responseDataList.get(position).getParentId() : mViewModelManageUser.responseDataList.get(position).getRelationId());
        // The chosen profile is written to preferences before the sync request, so the next screen
        // can read it even if the sync fails.
        mPreferencesEditor.putBoolean("isDefalultUser", true);
        mPreferencesEditor.putString("prefUserName", mViewModelManageUser.responseDataList.get(position).getName());
        mPreferencesEditor.putString("prefUserRole", mViewModelManageUser.responseDataList.get(position).getRole());
        // Stores true only when the role equals "Faculty" ignoring case; "faculty" gives true,
        // "Teacher" gives false.
        mPreferencesEditor.putBoolean("isFacultyFlag", mViewModelManageUser.responseDataList.get(position).getRole().equalsIgnoreCase("Faculty"));
        mPreferencesEditor.putInt("prefUserAcademicesId", mViewModelManageUser.responseDataList.get(position).getAcademyId());
        mPreferencesEditor.putString("prefUserAcademicesType", mViewModelManageUser.responseDataList.get(position).getAcademyType());
        mPreferencesEditor.putInt("prefRelationId", mViewModelManageUser.responseDataList.get(position).getRelationId());
        mPreferencesEditor.putString("prefLogo", mViewModelManageUser.responseDataList.get(position).getAcademyLogo());
        mPreferencesEditor.putString("prefAcademyName", mViewModelManageUser.responseDataList.get(position).getAcademyName());
        mPreferencesEditor.putString("hashId",mViewModelManageUser.responseDataList.get(position).getHashId());
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        mPreferencesEditor.apply();

        // The app's own version is read for the sync request; if the lookup throws, the previous
        // values (0 and empty on first use) are sent.
        try {
            PackageInfo pInfo = activityMain.getPackageManager().getPackageInfo(activityMain.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
       // Both calls differ only in the openHome argument: with the redirect flag the academy
       // fragment follows, otherwise the home activity is started.
       if(flagRedirection){
           getRetrofitCallForUserSync(uID, mPreferences.getString("firebase token", ""), versionCode, versionName , false,position);
       }else{
           getRetrofitCallForUserSync(uID, mPreferences.getString("firebase token", ""), versionCode, versionName, true,position);
       }

    }

    /**
     * Restores the toolbar title when the fragment is shown again after being hidden by a fragment
     * transaction.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            setTitle("Manage User");
    }

    /**
     * Retrofit Method for Academy Feed*/
    private void getRetrofitCallForManageUser(int uId) {
        // Offline, only a snackbar is shown: the progress bar is never set and the list stays as
        // it was.
        if (NetworkUtils.checkConnectivity(activityMain)) {
            // Shown until a callback branch hides it.
            mViewModelManageUser.observerProgressBar.set(true);
            PojoRequestAcademics requestManageUser = new PojoRequestAcademics(uId,335);
            ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postAcademies(requestManageUser).enqueue(mCallbackManageUser);
        } else {
            mViewModelManageUser.observerSnackBarInt.set(R.string.internet_connection_msg);
        }
    }

    /**
     * Retrofit 2 for Get User Sync functionality
     */
    private void getRetrofitCallForUserSync(int userId, String firebaseToken, int versionCode, String versionName, boolean openHome,int pos) {
        // Offline, the snackbar is shown but navigation still happens, so the profile choice
        // proceeds without a sync.
        if (NetworkUtils.checkConnectivity(activityMain)) {
            PojoRequestUserSync pojoRequestUserSync = new PojoRequestUserSync(userId, firebaseToken, versionCode, versionName);
            ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postUserSync(pojoRequestUserSync).enqueue(new Callback<PojoUserSync>() {
                @Override
                public void onResponse(@NotNull Call<PojoUserSync> call, @NotNull Response<PojoUserSync> response) {
                    // An unsuccessful response, or a status code other than 200, stores nothing,
                    // but the navigation after this block still runs.
                    if (response.isSuccessful() && response.body() != null) {
                        PojoUserSync userSync = response.body();
                        if (userSync.getStatusCode() == 200) {
                            // A fresh user record is built from the sync data and marked as logged
                            // in with 1.
                            BeanUserInfo userInfo = new BeanUserInfo();
                            userInfo.setUserId(userSync.getUserId());
                            userInfo.setUserLoginName(userSync.getUsername());
                            userInfo.setUniqueId(userSync.getUniqueId());
                            userInfo.setProfileImage(userSync.getProfileImage());
                            userInfo.setProfileReferralCode(userSync.getReferralCode());
                            userInfo.setProfileBG(userSync.getProfileBg());
                            userInfo.setProfileEmail(userSync.getEmail());
                            userInfo.setProfileContactNumber(userSync.getContact());
                            userInfo.setCreatePageFlag(userSync.getCreatePage());
                            userInfo.setCreateEventFlag(userSync.getCreateEvent());
                            userInfo.setVersionCode(userSync.getVersionCode());
                            userInfo.setAllowVideoUpload(userSync.getAllowVideoUpload());
                            userInfo.setUserLoggedIn(1);
                            // An existing row keeps its stored account token, which the sync data
                            // does not carry; a new row is inserted with an empty token.
                            BeanUserInfo storedUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
                            if (storedUserInfo == null) {
                                userInfo.setUserAccountToke("");
                                DatabaseInitializer.addUserInfo(appDatabase, userInfo);
                            } else {
                                userInfo.setUserAccountToke(storedUserInfo.getUserAccountToke());
                                DatabaseInitializer.updateUserInfo(appDatabase, userInfo);
                            }
                            // The same values are mirrored into preferences; these puts are
                            // applied together with the contest and flag values at the end.
                            mPreferencesEditor.putInt("prefUserID", userSync.getUserId());
                            mPreferencesEditor.putString("prefUserLoginName", userSync.getUsername());
                            mPreferencesEditor.putString("prefUniqueId", userSync.getUniqueId());
                            mPreferencesEditor.putString("prefProfileImage", userSync.getProfileImage());
                            mPreferencesEditor.putString("prefProfileReferralCode", userSync.getReferralCode());
                            mPreferencesEditor.putString("prefProfileBg", userSync.getProfileBg());
                            mPreferencesEditor.putString("prefProfileEmail", userSync.getEmail());
                            mPreferencesEditor.putString("prefProfileContactNumber", userSync.getContact());
                            mPreferencesEditor.putString("CreatePageFlag", userSync.getCreatePage());
                            mPreferencesEditor.putString("CreateEventFlag", userSync.getCreateEvent());
                            mPreferencesEditor.putString("VersionCode", userSync.getVersionCode());
                            // Stored as true only when the server value is exactly 1.
                            mPreferencesEditor.putBoolean("allowVideoUpload",userSync.getAllowVideoUpload() == 1);


                            /**
                             * Octo Fire Contest Store in Preference
                             * */
                            if (userSync.getOctoFireList().size() > 0) {
                                // The skip flag stays true only if it was already true and the
                                // stored contest id equals the first contest's id; if the previous
                                // contest was "A" and "A" comes first again it stays true, if "B"
                                // comes first it is reset to false. Only the first contest in the
                                // list is used.
                                if (mPreferences.getBoolean("isContestSkipFlag", false) & mPreferences.getString("ContestID", "").equals(userSync.getOctoFireList().get(0).getContestId())) {
                                    mPreferencesEditor.putBoolean("isContestSkipFlag", true);

                                } else {
                                    mPreferencesEditor.putBoolean("isContestSkipFlag", false);

                                }
                                // The first contest's id is saved here, so the next sync can run
                                // the comparison above.
                                mPreferencesEditor.putBoolean("isOctoFireFlag", true);
                                mPreferencesEditor.putString("ContestID", userSync.getOctoFireList().get(0).getContestId());
                                mPreferencesEditor.putString("ContestTitle", userSync.getOctoFireList().get(0).getContestTitle());
                                mPreferencesEditor.putString("ContestDetail", userSync.getOctoFireList().get(0).getContestDetail());
                                mPreferencesEditor.putString("ContestImage", userSync.getOctoFireList().get(0).getContestImage());
                            } else {
                                // An empty contest list clears only the flag; the previous contest
                                // fields are left in place.
                                mPreferencesEditor.putBoolean("isOctoFireFlag", false);
                            }


                            // Each common module is upserted keyed by its identifier and the
                            // "commonModules" name: when a row exists its id is copied so the
                            // update hits that row, otherwise a new row is inserted.
                            if (userSync.getCommonModulesList().size() > 0)
                                for (PojoUserSync.CommonModules commonModulePojo : userSync.getCommonModulesList()) {
                                    BeanUserPermission beanUserPermission = new BeanUserPermission();
                                    beanUserPermission.setModuleName("commonModules");
                                    beanUserPermission.setModuleIdentifier(commonModulePojo.getModuleIdentifier());
                                    beanUserPermission.setModuleLabel(commonModulePojo.getModuleLabel());
                                    beanUserPermission.setIsActive(commonModulePojo.getIsActive());
                                    BeanUserPermission beanUserPermissionAddUpdate = DatabaseInitializer.getUserPermission(appDatabase, beanUserPermission.getModuleIdentifier(), "commonModules");
                                    if (beanUserPermissionAddUpdate == null) {
                                        DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                    } else if (beanUserPermissionAddUpdate.getModuleIdentifier().equalsIgnoreCase(beanUserPermission.getModuleIdentifier())) {
                                        beanUserPermission.setId(beanUserPermissionAddUpdate.getId());
                                        DatabaseInitializer.updateUserPermission(appDatabase, beanUserPermission);
                                    } else {
                                        DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                    }
                                }
                            // Same upsert for student modules, keyed under "studentModules".
                            if (userSync.getStudentModulesList().size() > 0)
                                for (PojoUserSync.CommonModules studentModulePojo : userSync.getStudentModulesList()) {
                                    BeanUserPermission beanUserPermission = new BeanUserPermission();
                                    beanUserPermission.setModuleName("studentModules");
                                    beanUserPermission.setModuleIdentifier(studentModulePojo.getModuleIdentifier());
                                    beanUserPermission.setModuleLabel(studentModulePojo.getModuleLabel());
                                    beanUserPermission.setIsActive(studentModulePojo.getIsActive());
                                    BeanUserPermission beanUserPermissionAddUpdate = DatabaseInitializer.getUserPermission(appDatabase, beanUserPermission.getModuleIdentifier(), "studentModules");
                                    if (beanUserPermissionAddUpdate == null) {
                                        DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                    } else if (beanUserPermissionAddUpdate.getModuleIdentifier().equalsIgnoreCase(beanUserPermission.getModuleIdentifier())) {
                                        beanUserPermission.setId(beanUserPermissionAddUpdate.getId());
                                        DatabaseInitializer.updateUserPermission(appDatabase, beanUserPermission);
                                    } else {
                                        DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                    }
                                }
                            // Same upsert for faculty modules, keyed under "facultyModules".
                            if (userSync.getFacultyModulesList().size() > 0)
                                for (PojoUserSync.CommonModules facultyModulePojo : userSync.getFacultyModulesList()) {
                                    BeanUserPermission beanUserPermission = new BeanUserPermission();
                                    beanUserPermission.setModuleName("facultyModules");
                                    beanUserPermission.setModuleIdentifier(facultyModulePojo.getModuleIdentifier());
                                    beanUserPermission.setModuleLabel(facultyModulePojo.getModuleLabel());
                                    beanUserPermission.setIsActive(facultyModulePojo.getIsActive());
                                    BeanUserPermission beanUserPermissionAddUpdate = DatabaseInitializer.getUserPermission(appDatabase, beanUserPermission.getModuleIdentifier(), "facultyModules");
                                    if (beanUserPermissionAddUpdate == null) {
                                        DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                    } else if (beanUserPermissionAddUpdate.getModuleIdentifier().equalsIgnoreCase(beanUserPermission.getModuleIdentifier())) {
                                        beanUserPermission.setId(beanUserPermissionAddUpdate.getId());
                                        DatabaseInitializer.updateUserPermission(appDatabase, beanUserPermission);
                                    } else {
                                        DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                    }
                                }
                            // A single apply commits every preference write made since the sync
                            // response was read.
                            mPreferencesEditor.apply();
                        }
                    }
                    // Runs for every response outcome, so the user always moves on after selecting
                    // a profile.
                    if (openHome)
                        activityMain.startActivity(new Intent(activityMain, ActivityHome.class));
                    else
                        activityMain.pushFragmentAndAddToBackStack(new AcademyFragment());
                }

                @Override
                public void onFailure(@NotNull Call<PojoUserSync> call, @NotNull Throwable t) {
                    // A failed sync navigates exactly like a successful one, leaving the stored
                    // data unchanged.
                    if (openHome)
                        activityMain.startActivity(new Intent(activityMain, ActivityHome.class));
                    else
                        activityMain.pushFragmentAndAddToBackStack(new AcademyFragment());
                }
            });
        } else {
            // Shown before navigating, since the sync cannot be sent.
            mViewModelManageUser.observerSnackBarInt.set(R.string.internet_connection_msg);
            if (openHome)
                activityMain.startActivity(new Intent(activityMain, ActivityHome.class));
            else
                activityMain.pushFragmentAndAddToBackStack(new AcademyFragment());
        }
    }


    @Override
    public void onDestroy() {
        // Called before the superclass teardown, releasing the database instance obtained in
        // onCreateView.
        AppDatabase.destroyInstance();
        super.onDestroy();
    }
}
