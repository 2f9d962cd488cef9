/*
 * Shows the launch screen, asks for an app language on first run, and then either sends a
 * signed-out user to the credentials screen or syncs a signed-in user with the server before
 * opening the home screen. A successful sync writes the profile into the Room database and mirrors
 * it into the "prefApplication" preferences. It also stores the first contest entry and upserts
 * the common, student and faculty module permissions. A maintenance flag or a forced update stops
 * the flow on this screen instead. Extras from a notification launch are carried through to the
 * home screen.
 */
package com.norroria.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.bean.BeanUserInfo;
import com.norroria.bean.BeanUserPermission;
import com.norroria.databinding.ActivitySplashBinding;
import com.norroria.request.PojoRequestUserSync;
import com.norroria.response.PojoUserSync;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.LocaleHelper;
import com.norroria.utils.Logger;
import com.norroria.utils.NetworkUtils;
import com.norroria.utils.Utils;
import com.norroria.view.activity.auth.ActivityUserCredentials;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySplash extends AppCompatActivity {

    private ActivitySplashBinding mBinding;

    private SharedPreferences mPreferences;
    /**
     * Shared by the sync callback and setLocale. Edits queued during a sync reach storage only at
     * the apply() call at the end of the success path, or at the next commit().
     */
    private SharedPreferences.Editor mPreferencesEditor;
    private MyApplication mApplication;
    private Snackbar snackbar;
    /**
     * Read once in onCreate. It is an empty string when no token was ever stored, and it is still
     * sent in the sync request.
     */
    private String notificationToken;
    private AppDatabase appDatabase;
    /**
     * Set only when the launch intent carries "notificationType". Without it, homeScreen forwards
     * none of the notification fields below, even if they were present.
     */
    private boolean isNotification = false;
    /**
     * Copied from the launch intent extras as given. They stay null when an extra is absent.
     */
    private String notificationType, relationId, redirectOn, academicsData;
    /**
     * Both stay at their defaults (null and 0) if the package lookup in onCreate throws, and are
     * sent to the server as-is.
     */
    private String versionName;
    private int versionCode;


    /**
     * The editor is created here but only applied or committed later (in the sync callback or
     * setLocale), which is why the lint check on uncommitted edits is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        mPreferences = getSharedPreferences("prefApplication", Context.MODE_PRIVATE);
        mPreferencesEditor = mPreferences.edit();
        appDatabase = AppDatabase.getAppDatabase(this);

        Utils.setFirebaseAnalyticsName(this, "Splash Screen");

        // Clears the typewriter view so nothing shows until the sync animation starts.
        mBinding.typeWriter.setText("");

        if (getIntent().hasExtra("notificationType")) {
            isNotification = true;
            notificationType = getIntent().getStringExtra("notificationType");
        }
        if (getIntent().hasExtra("relationId")) {
            relationId = getIntent().getStringExtra("relationId");
        }
        if (getIntent().hasExtra("redirectOn")) {
            redirectOn = getIntent().getStringExtra("redirectOn");
        }
        if (getIntent().hasExtra("data")) {
            academicsData = getIntent().getStringExtra("data");
        }
        mApplication = (MyApplication) getApplicationContext();

        // The token is read from preferences rather than fetched, so whatever value was last saved
        // under "firebase token" is used.
        notificationToken = mPreferences.getString("firebase token", "");

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Used on the force-update panel. If no app can handle the view intent, startActivity
        // throws and a toast is shown instead.
        mBinding.txtUpradeNow.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.norroria.perfect")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });

        // On first run, navigation waits until the user picks a language; setLocale then records
        // the choice and calls navigateFromSplash.
        if(!mPreferences.getBoolean("language_selected", false)) {
            setBottomSheetDialog();
        } else {
            navigateFromSplash();
        }
    }

    /**
     * Reached either straight from onCreate or from setLocale after a language is chosen, so it
     * can run after the activity has been visible for some time.
     */
    private void navigateFromSplash() {
        if (mPreferences.getBoolean("prefUserLoggedIn", false)) {
            // The typing animation only covers the wait for the network reply. It is hidden again
            // if the sync reports maintenance or a forced update.
            mBinding.typeWriter.setCharacterDelay(150);
            mBinding.typeWriter.animateText("Syncing... Please Wait");
            getRetrofitCallForUserSync(notificationToken, versionCode, versionName);
        } else {
            // A signed-out user waits one second on a worker thread, then the credentials screen
            // opens and this activity finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Logger.e(ActivitySplash.class.getSimpleName(), e.toString());
                    }
                    startActivity(new Intent(ActivitySplash.this, ActivityUserCredentials.class));
                    overridePendingTransition(0, 0);
                    finish();
                }
            }).start();
        }
    }

    /**
     * Only enqueues the request; the outcome is handled asynchronously in mCallbackUserSync. When
     * offline, only a snackbar appears and nothing retries, so the splash stays on screen.
     */
    private void getRetrofitCallForUserSync(String notificationToken, int versionCode, String versionName) {
        if (NetworkUtils.checkConnectivity(this)) {
            // The Room row takes priority for the user id. The preference value is a fallback, and
            // it defaults to 0 when neither source has an id.
            BeanUserInfo beanUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
            int userId;
            if (beanUserInfo != null) {
                userId = beanUserInfo.getUserId();
            } else {
                userId = mPreferences.getInt("prefUserID", 0);
            }
            PojoRequestUserSync sync = new PojoRequestUserSync(userId, notificationToken, versionCode, versionName);
            mApplication.getRetroFitInterface().postUserSync(sync).enqueue(mCallbackUserSync);
        } else {
            snackbar = Snackbar.make(mBinding.rlMainSplash, R.string.internet_connection_msg, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Handles the sync reply in three ways. A failed HTTP call or a missing body gives a generic
     * retry message. A body whose statusCode is not 200 shows the server's own message. A 200 body
     * is then checked for maintenance, then forced update, and only then persisted.
     */
    private final Callback<PojoUserSync> mCallbackUserSync = new Callback<PojoUserSync>() {
        @Override
        public void onResponse(@NotNull Call<PojoUserSync> call, Response<PojoUserSync> response) {
            if (response.isSuccessful() && response.body() != null) {
                PojoUserSync pojoUserSync = response.body();
                if (pojoUserSync.getStatusCode() == 200) {

                    // Maintenance is checked before forced update, so when both are set only the
                    // maintenance dialog appears.
                    if (pojoUserSync.getIsMaintenance().equals("1")) {
                        showOnMaintenance(pojoUserSync.getMaintenanceMessage());
                        mBinding.typeWriter.setVisibility(View.GONE);
                    } else if (pojoUserSync.getIsForceUpdate() == 1) {
                        mBinding.typeWriter.setVisibility(View.GONE);
                        mBinding.rlForceUpdate.setVisibility(View.VISIBLE);
                    } else {
                        // Builds a fresh row from the response fields, marked as logged in.
                        BeanUserInfo beanUserInfo = new BeanUserInfo();
                        beanUserInfo.setUserId(pojoUserSync.getUserId());
                        beanUserInfo.setUserLoginName(pojoUserSync.getUsername());
                        beanUserInfo.setUniqueId(pojoUserSync.getUniqueId());
                        beanUserInfo.setProfileImage(pojoUserSync.getProfileImage());
                        beanUserInfo.setProfileReferralCode(pojoUserSync.getReferralCode());
                        beanUserInfo.setProfileBG(pojoUserSync.getProfileBg());
                        beanUserInfo.setProfileEmail(pojoUserSync.getEmail());
                        beanUserInfo.setProfileContactNumber(pojoUserSync.getContact());
                        beanUserInfo.setCreatePageFlag(pojoUserSync.getCreatePage());
                        beanUserInfo.setCreateEventFlag(pojoUserSync.getCreateEvent());
                        beanUserInfo.setVersionCode(pojoUserSync.getVersionCode());
                        beanUserInfo.setAllowVideoUpload(pojoUserSync.getAllowVideoUpload());
                        beanUserInfo.setUserLoggedIn(1);

                        // The account token is not among the response fields copied above. It is
                        // carried over from the stored row, and a brand-new row gets an empty
                        // token.
                        BeanUserInfo storedUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
                        if (storedUserInfo == null) {
                            beanUserInfo.setUserAccountToke("");
                            DatabaseInitializer.addUserInfo(appDatabase, beanUserInfo);
                        } else {
                            beanUserInfo.setUserAccountToke(storedUserInfo.getUserAccountToke());
                            DatabaseInitializer.updateUserInfo(appDatabase, beanUserInfo);
                        }

                        // Mirrors the same profile values into preferences, keyed as shown.
                        mPreferencesEditor.putInt("prefUserID", pojoUserSync.getUserId());
                        mPreferencesEditor.putString("prefUserLoginName", pojoUserSync.getUsername());
                        mPreferencesEditor.putString("prefUniqueId", pojoUserSync.getUniqueId());
                        mPreferencesEditor.putString("prefProfileImage", pojoUserSync.getProfileImage());
                        mPreferencesEditor.putString("prefProfileReferralCode", pojoUserSync.getReferralCode());
                        mPreferencesEditor.putString("prefProfileBg", pojoUserSync.getProfileBg());
                        mPreferencesEditor.putString("prefProfileEmail", pojoUserSync.getEmail());
                        mPreferencesEditor.putString("prefProfileContactNumber", pojoUserSync.getContact());
                        mPreferencesEditor.putString("CreatePageFlag", pojoUserSync.getCreatePage());
                        mPreferencesEditor.putString("CreateEventFlag", pojoUserSync.getCreateEvent());
                        mPreferencesEditor.putString("VersionCode", pojoUserSync.getVersionCode());
                        // Stored as true only when the server value is exactly 1. For example, 0
                        // or 2 both give false.
                        mPreferencesEditor.putBoolean("allowVideoUpload", pojoUserSync.getAllowVideoUpload() == 1);

                        // Only the first entry of the contest list is used; any further entries
                        // are ignored.
                        if (pojoUserSync.getOctoFireList().size() > 0) {

                            // Keep the skip flag only while the contest stays the same
                            mPreferencesEditor.putBoolean("isContestSkipFlag", mPreferences.getBoolean("isContestSkipFlag", false) & mPreferences.getString("ContestID", "").equals(pojoUserSync.getOctoFireList().get(0).getContestId()));
                            mPreferencesEditor.putBoolean("isOctoFireFlag", true);
                            // mPreferences reads see only stored values, not edits pending in this
                            // editor. So the skip-flag comparison above checks against the
                            // ContestID from the previous sync, whatever the order of these put
                            // calls.
                            mPreferencesEditor.putString("ContestID", pojoUserSync.getOctoFireList().get(0).getContestId());
                            mPreferencesEditor.putString("ContestTitle", pojoUserSync.getOctoFireList().get(0).getContestTitle());
                            mPreferencesEditor.putString("ContestDetail", pojoUserSync.getOctoFireList().get(0).getContestDetail());
                            mPreferencesEditor.putString("ContestImage", pojoUserSync.getOctoFireList().get(0).getContestImage());

                        } else {
                            // An empty list only clears the flag. The stored contest id, title,
                            // detail and image stay as they were.
                            mPreferencesEditor.putBoolean("isOctoFireFlag", false);
                        }

                        // Upserts each common module. An existing row is found by identifier
                        // within "commonModules" and updated under its own id; otherwise a new row
                        // is added.
                        if (pojoUserSync.getCommonModulesList().size() > 0) {
                            for (PojoUserSync.CommonModules commonModules : pojoUserSync.getCommonModulesList()) {
                                BeanUserPermission beanUserPermission = new BeanUserPermission();
                                beanUserPermission.setModuleName("commonModules");
                                beanUserPermission.setModuleIdentifier(commonModules.getModuleIdentifier());
                                beanUserPermission.setModuleLabel(commonModules.getModuleLabel());
                                beanUserPermission.setIsActive(commonModules.getIsActive());

                                BeanUserPermission storedPermission = DatabaseInitializer.getUserPermission(appDatabase, beanUserPermission.getModuleIdentifier(), "commonModules");
                                // The identifier is checked again case-insensitively. For example,
                                // a stored "Feed" matches an incoming "feed", so that row is
                                // updated rather than duplicated.
                                if (storedPermission != null && storedPermission.getModuleIdentifier().equalsIgnoreCase(beanUserPermission.getModuleIdentifier())) {
                                    // Reusing the stored id makes the update overwrite the
                                    // existing row instead of creating another.
                                    beanUserPermission.setId(storedPermission.getId());
                                    DatabaseInitializer.updateUserPermission(appDatabase, beanUserPermission);
                                } else {
                                    DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                }
                            }
                        }

                        // Same upsert as the common modules, but scoped to "studentModules". The
                        // same identifier in two lists therefore produces separate rows.
                        if (pojoUserSync.getStudentModulesList().size() > 0) {
                            for (PojoUserSync.CommonModules commonModules : pojoUserSync.getStudentModulesList()) {
                                BeanUserPermission beanUserPermission = new BeanUserPermission();
                                beanUserPermission.setModuleName("studentModules");
                                beanUserPermission.setModuleIdentifier(commonModules.getModuleIdentifier());
                                beanUserPermission.setModuleLabel(commonModules.getModuleLabel());
                                beanUserPermission.setIsActive(commonModules.getIsActive());

                                BeanUserPermission storedPermission = DatabaseInitializer.getUserPermission(appDatabase, beanUserPermission.getModuleIdentifier(), "studentModules");
                                if (storedPermission != null && storedPermission.getModuleIdentifier().equalsIgnoreCase(beanUserPermission.getModuleIdentifier())) {
                                    beanUserPermission.setId(storedPermission.getId());
                                    DatabaseInitializer.updateUserPermission(appDatabase, beanUserPermission);
                                } else {
                                    DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                }
                            }
                        }

                        // Same upsert again, scoped to "facultyModules".
                        if (pojoUserSync.getFacultyModulesList().size() > 0) {
                            for (PojoUserSync.CommonModules commonModules : pojoUserSync.getFacultyModulesList()) {
                                BeanUserPermission beanUserPermission = new BeanUserPermission();
                                beanUserPermission.setModuleName("facultyModules");
                                beanUserPermission.setModuleIdentifier(commonModules.getModuleIdentifier());
                                beanUserPermission.setModuleLabel(commonModules.getModuleLabel());
                                beanUserPermission.setIsActive(commonModules.getIsActive());

                                BeanUserPermission storedPermission = DatabaseInitializer.getUserPermission(appDatabase, beanUserPermission.getModuleIdentifier(), "facultyModules");
                                if (storedPermission != null && storedPermission.getModuleIdentifier().equalsIgnoreCase(beanUserPermission.getModuleIdentifier())) {
                                    beanUserPermission.setId(storedPermission.getId());
                                    DatabaseInitializer.updateUserPermission(appDatabase, beanUserPermission);
                                } else {
                                    DatabaseInitializer.addUserPermission(appDatabase, beanUserPermission);
                                }
                            }
                        }

                        // This is the only point where the sync's preference edits are written.
                        // The maintenance and forced-update paths never reach it.
                        mPreferencesEditor.apply();
                        // Navigation happens only after every database and preference write above
                        // has been issued.
                        homeScreen();
                    }
                } else {
                    // A non-200 status leaves the user on the splash with the server's message and
                    // no retry.
                    snackbar = Snackbar.make(mBinding.rlMainSplash, pojoUserSync.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(mBinding.rlMainSplash, R.string.msg_try, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }

        @Override
        public void onFailure(@NotNull Call<PojoUserSync> call, @NotNull Throwable t) {
            // Network or parsing failures are treated the same as an unsuccessful HTTP reply.
            snackbar = Snackbar.make(mBinding.rlMainSplash, R.string.msg_try, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    };

    /**
     * Opens the home screen and finishes the splash. The "data" extra is renamed to
     * "AcademicsData" on the way through.
     */
    private void homeScreen() {
        Intent intent = new Intent(ActivitySplash.this, ActivityHome.class);
        if (isNotification) {
            intent.putExtra("IsNotification", true);
            intent.putExtra("notificationType", notificationType);
            intent.putExtra("relationId", relationId);
            intent.putExtra("redirectOn", redirectOn);
            intent.putExtra("AcademicsData", academicsData);
        }
        // Clears any activities above an existing home-screen instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * OK finishes the activity. The dialog ignores outside touches, but setCancelable(true) still
     * lets the back key dismiss it without finishing, which leaves the splash visible.
     */
    private void showOnMaintenance(String message) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(ActivitySplash.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.ic_alert_vector);
        builder.setPositiveButton("OK", (dialog, id) -> finish());
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Releases the shared database instance when the splash is destroyed.
     */
    @Override
    protected void onDestroy() {
        AppDatabase.destroyInstance();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets LocaleHelper supply the context whose resources this activity uses, so a saved
        // language choice applies when the activity is created.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Applies the chosen language code to the resources of the context returned by LocaleHelper,
     * then records that a language was chosen. Finally it continues the same navigation that
     * onCreate would have started.
     */
    public void setLocale(String language) {
        Context context = LocaleHelper.setLocale(this, language);
        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        // commit() writes synchronously, so "language_selected" is saved before navigation starts.
        // Any other edits pending in the shared editor are written along with it.
        mPreferencesEditor
                .putBoolean("language_selected",true)
                .commit();
        navigateFromSplash();
    }

    /**
     * Stays empty until a language row is tapped; until then Select does nothing.
     */
    String currentLanguage = "";

    /**
     * The sheet cannot be cancelled, so the user must pick a row and press Select before
     * navigation continues.
     */
    private void setBottomSheetDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ActivitySplash.this);
        mBottomSheetDialog.setCancelable(false);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.dialog_select_language, null);
        mBottomSheetDialog.setContentView(bottomSheetView);

        TextView txtEnglish = bottomSheetView.findViewById(R.id.txtEnglish);
        TextView txtGujarati = bottomSheetView.findViewById(R.id.txtGujarati);
        TextView txtMarathi = bottomSheetView.findViewById(R.id.txtMarathi);
        TextView txtBengali = bottomSheetView.findViewById(R.id.txtBengali);
        TextView txtSelect = bottomSheetView.findViewById(R.id.txtSelect);

        // Each row stores its language code and marks itself selected (blue background, white
        // text) while resetting the other three rows. Only the last tap counts.
        txtEnglish.setOnClickListener(v -> {
            currentLanguage = "en";
            txtEnglish.setBackgroundResource(R.drawable.background_submit_blue);
            txtGujarati.setBackgroundResource(R.drawable.bg_language);
            txtMarathi.setBackgroundResource(R.drawable.bg_language);
            txtBengali.setBackgroundResource(R.drawable.bg_language);

            txtEnglish.setTextColor(Color.WHITE);
            txtGujarati.setTextColor(Color.BLACK);
            txtMarathi.setTextColor(Color.BLACK);
            txtBengali.setTextColor(Color.BLACK);

        });
        txtGujarati.setOnClickListener(v -> {
            currentLanguage = "gu";
            txtEnglish.setBackgroundResource(R.drawable.bg_language);
            txtGujarati.setBackgroundResource(R.drawable.background_submit_blue);
            txtMarathi.setBackgroundResource(R.drawable.bg_language);
            txtBengali.setBackgroundResource(R.drawable.bg_language);

            txtEnglish.setTextColor(Color.BLACK);
            txtGujarati.setTextColor(Color.WHITE);
            txtMarathi.setTextColor(Color.BLACK);
            txtBengali.setTextColor(Color.BLACK);

        });
        txtMarathi.setOnClickListener(v -> {
            currentLanguage = "mr";
            txtEnglish.setBackgroundResource(R.drawable.bg_language);
            txtGujarati.setBackgroundResource(R.drawable.bg_language);
            txtBengali.setBackgroundResource(R.drawable.bg_language);
            txtMarathi.setBackgroundResource(R.drawable.background_submit_blue);

            txtEnglish.setTextColor(Color.BLACK);
            txtGujarati.setTextColor(Color.BLACK);
            txtBengali.setTextColor(Color.BLACK);
            txtMarathi.setTextColor(Color.WHITE);

        });
        txtBengali.setOnClickListener(v -> {
            currentLanguage = "bn";
            txtEnglish.setBackgroundResource(R.drawable.bg_language);
            txtGujarati.setBackgroundResource(R.drawable.bg_language);
            txtMarathi.setBackgroundResource(R.drawable.bg_language);
            txtBengali.setBackgroundResource(R.drawable.background_submit_blue);

            txtEnglish.setTextColor(Color.BLACK);
            txtGujarati.setTextColor(Color.BLACK);
            txtMarathi.setTextColor(Color.BLACK);
            txtBengali.setTextColor(Color.WHITE);

        });
        // setLocale runs first, so navigation has already begun when the sheet is closed.
        txtSelect.setOnClickListener(v -> {
            if (currentLanguage.isEmpty()) return;
            setLocale(currentLanguage);
            mBottomSheetDialog.cancel();
        });
        mBottomSheetDialog.show();
    }



}
