/*
 * Collects a newly registered user's profile details (name, email, birth date, referral code,
 * gender and a yes/no choice), checks them and posts them to the server, then chains two more
 * requests before opening the home screen. A Send click runs validateRegisterUser, then
 * registerUserCallWebservice, whose reply goes to pojoRegisterUserCallback. On status 105 the
 * user's interest list is fetched and every interest is posted back as selected. On status 200 of
 * that last call the login data is written to the Room database and the "prefApplication"
 * preferences, and ActivityHome opens. userId and authorizeCode come from the launching intent and
 * are reused by every request, while one shared progress dialog is shown before each request and
 * hidden in its callback.
 */
package com.norroria.view.activity.auth;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.AccountPicker;
import com.google.android.material.snackbar.Snackbar;
import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.base.BaseActivity;
import com.norroria.bean.BeanUserInfo;
import com.norroria.databinding.ActivityUserInfoBinding;
import com.norroria.request.PojoRequestSetMyInterest;
import com.norroria.request.PojoRequestUserInfo;
import com.norroria.request.PojoRequestUserInterest;
import com.norroria.request.PojoRequestUserInterestList;
import com.norroria.response.PojoSetMyInterest;
import com.norroria.response.PojoSetUserInterestList;
import com.norroria.response.PojoUserInfo;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.NetworkUtils;
import com.norroria.utils.Utils;
import com.norroria.view.activity.ActivityHome;
import com.norroria.view.activity.ActivityWebView;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUserInfo extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_user_info; every view access and snackbar anchor in this
     * class goes through it.
     */
    private ActivityUserInfoBinding mBinding;
    /**
     * Obtained in onCreate and released through AppDatabase.destroyInstance in onDestroy, so it is
     * only valid while this activity is alive.
     */
    private AppDatabase appDatabase;

    private Snackbar snackbar;
    private MyApplication myApplication;
    /**
     * Opened once in onCreate; values are only put and applied after the interest save returns
     * status 200.
     */
    private SharedPreferences.Editor mPreferencesEditor;

    /**
     * Stays 0 when the intent has no "registerUserId" extra, and that 0 is then sent in all three
     * requests.
     */
    private int userId;
    /**
     * Stays null when the intent lacks "authorizeCode"; it is passed unchanged to the register and
     * set-interest requests.
     */
    private String authorizeCode;

    /**
     * mSelectedDate holds the picker result as day-month-year text; mTimestampToDate holds the
     * formatted text shown in the birth date field.
     */
    private String mSelectedDate, mTimestampToDate;
    /**
     * Timestamp produced from mSelectedDate by Utils.dateToTimestamp and fed back into
     * Utils.getDateFromTimeStamp.
     */
    private Long mDateToTimestamp;

    /**
     * One dialog is shared by all requests, so each show must be matched by a hide in the
     * request's callback.
     */
    private ProgressDialog progressDialog;

    /**
     * Matched in onActivityResult to pick out the Google account picker result from other results.
     */
    private static final int REQUEST_CODE_EMAIL = 134;

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any mBinding access below, since the intent extras are written straight
        // into its fields.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        appDatabase = AppDatabase.getAppDatabase(this);

        //getting Intent Data
        if (getIntent().hasExtra("registerUserId")) {
            // The 0 default is only a fallback; hasExtra already confirmed the extra is present.
            userId = getIntent().getIntExtra("registerUserId", 0);
        }

        if (getIntent().hasExtra("authorizeCode")) {
            authorizeCode = getIntent().getStringExtra("authorizeCode");
        }

        if (getIntent().hasExtra("registerFullName")) {
            String registerFullName = getIntent().getStringExtra("registerFullName");
            mBinding.edtFullName.setText(registerFullName);
        }

        if (getIntent().hasExtra("regiisterEmail")) {
            String registerEmail = getIntent().getStringExtra("regiisterEmail");
            mBinding.edtEmail.setText(registerEmail);
        }

        //SharedPreferences Editor method.
        mPreferencesEditor = getSharedPreferences("prefApplication", Context.MODE_PRIVATE).edit();

        //all View Clicks Registered here.
        mBinding.txtTermsAndConditions.setOnClickListener(this);
        // All four listeners route to onClick, which switches on the view id.
        mBinding.edtBirthdate.setOnClickListener(this);
        mBinding.imgBackUserInfo.setOnClickListener(this);
        mBinding.txtSendUserInfo.setOnClickListener(this);

        myApplication = (MyApplication) getApplicationContext();
        Utils.setFirebaseAnalyticsName(this, "Add User Info");

        try {
            // Scans installed packages for a Play Store package and opens the account picker at
            // most once, because the loop breaks after the first match.
            @SuppressLint("QueryPermissionsNeeded") List<PackageInfo> packages = getApplication().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo pi : packages) {
                if (pi.packageName.equals("com.google.market") || pi.packageName.equals("com.android.vending")) {
                    // Restricts the picker to accounts of type "com.google" and shows it without a
                    // preselected account; the chosen name comes back in onActivityResult.
                    Intent googleIntent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
                    startActivityForResult(googleIntent, REQUEST_CODE_EMAIL);
                    break;
                }
            }
        } catch (ActivityNotFoundException e) {
            // Only a missing picker activity is caught; the failure is logged and the email field
            // keeps whatever the intent supplied.
            Log.e("issue", e.toString());
        }

        // Not cancelable, so the user cannot dismiss it while a request is in flight.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Message");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each case matches one of the four views registered in onCreate; other ids fall through
        // doing nothing.
        switch (v.getId()) {
            case R.id.imgBackUserInfo: //When User Click On Back
                showDialogOnBack();
                break;

            case R.id.edtBirthdate: //When user click on Date Of Birth
                showDatePickerDialog();
                break;

            case R.id.txtTermsAndConditions: //when user click on terms and condition.
                Intent intentTerms = new Intent(this, ActivityWebView.class);
                // ActivityWebView receives the URL from the txt_terms string resource and a fixed
                // title through intent extras.
                intentTerms.putExtra("webViewURL", getString(R.string.txt_terms));
                intentTerms.putExtra("title" , "Terms and Conditions");
                startActivity(intentTerms);
                break;

            case R.id.txtSendUserInfo: //when user click on Send Button
                if (validateRegisterUser()) {
                    // Blocks repeat taps so only one register request is in flight;
                    // pojoRegisterUserCallback makes it clickable again on response or failure.
                    mBinding.txtSendUserInfo.setClickable(false);

                    // Gender is "Male" when that radio button is checked and "Female" otherwise;
                    // the last argument is 1 when radioButtonYes is checked, else 0.
                    registerUserCallWebservice(userId, mBinding.edtFullName.getText().toString().trim(),
                            mBinding.edtEmail.getText().toString().trim(),
                            mBinding.edtBirthdate.getText().toString().trim(),
                            mBinding.edtReferralCode.getText().toString().trim(),
                            mBinding.radioButtonMale.isChecked() ? "Male" : "Female",
                            authorizeCode,
                            mBinding.radioButtonYes.isChecked() ? 1 : 0);
                }
                break;

        }
    }

    //When User Click on Back need to show dailog for confirmation alert
    public void showDialogOnBack() {

        // Asks for confirmation before leaving, so typed details are not lost by one tap on the
        // back image.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getString(R.string.msg_alert));
        builder.setMessage(getString(R.string.alert_msg));
        builder.setCancelable(true);
        builder.setIcon(R.drawable.ic_alert_vector);
        // Only the positive button closes the activity; the negative one just dismisses the
        // dialog.
        builder.setPositiveButton(getString(R.string.msg_yes), (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.setNegativeButton(getString(R.string.msg_no), (dialog, which) -> dialog.dismiss());
        Dialog mDialogBox = builder.create();
        // Taps outside do not close the dialog, but setCancelable(true) still lets the device back
        // key dismiss it.
        mDialogBox.setCanceledOnTouchOutside(false);
        mDialogBox.show();
    }

    //showDatePicker Dialog which will show calendar and user can select the date.
    private void showDatePickerDialog() {
        // Builds the date text from the picker values, converts it to a timestamp and formats it
        // back for display. Picking 5 March 1990 gives month index 2, so the text is "5-3-1990",
        // because month + 1 turns the zero-based month into a calendar month.
        DatePickerFragmentDialog datePickerDialog = DatePickerFragmentDialog.newInstance((view, year, month, dayOfMonth) -> {
            mBinding.edtBirthdate.setText(mTimestampToDate);
            mSelectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
            mDateToTimestamp = Utils.dateToTimestamp(Locale.US, mSelectedDate);
            mTimestampToDate = Utils.getDateFromTimeStamp(mDateToTimestamp);
            mBinding.edtBirthdate.setText(mTimestampToDate);
        });
        datePickerDialog.setAccentColor(Color.parseColor("#f40168d8"));
        // Caps the selectable date at the current day, so no future birth date can be chosen.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        // The picker is a fragment dialog, so it is shown through the support fragment manager.
        datePickerDialog.show(getSupportFragmentManager(), "tag");
    }

    //Validation For User Information
    public boolean validateRegisterUser() {
        // Checks run in order (name, email present, email format, birth date, terms box); the
        // first failure marks that field, focuses it and returns false, so only one error shows at
        // a time.
        if (TextUtils.isEmpty(mBinding.edtFullName.getText().toString().trim())) {
            mBinding.edtFullName.setError("Please enter Full Name");
            mBinding.edtFullName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString().trim())) {
            mBinding.edtEmail.setError("Please enter Email Address");
            mBinding.edtEmail.requestFocus();
            return false;
        }

        // Runs only after the empty check has passed, so an empty email gets the "enter" message
        // rather than the "valid" one.
        if (!Utils.checkEmail(mBinding.edtEmail.getText().toString().trim())) {
            mBinding.edtEmail.setError("Please enter Valid Email Address");
            mBinding.edtEmail.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mBinding.edtBirthdate.getText().toString().trim())) {
            mBinding.edtBirthdate.setError("Please select BirthDate");
            mBinding.edtBirthdate.requestFocus();
            return false;
        }

        // A checkbox has no error text field like the EditTexts, so a snackbar on the root layout
        // reports this case instead.
        if (!mBinding.checkboxTAndC.isChecked()) {
            snackbar = Snackbar.make(mBinding.rlMainUserInfo, "Please Accept Terms & Conditions", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        return true;
    }

    //called webservice for Information..
    public void registerUserCallWebservice(int userId, String fullName, String email, String dob, String referralCode,
                                           String gender, String authorizeCode, int termsAndCondition) {
        // Without connectivity only a snackbar is shown and no request is made.
        if (NetworkUtils.checkConnectivity(this)) {
            //show progress dialog
            showProgressDialog();
            Utils.hideKeyboard(this);

            // All form values go into one request object; the final constructor argument is the
            // fixed literal 335.
            PojoRequestUserInfo pojoRequestUserInfo = new PojoRequestUserInfo(userId, fullName, email, dob, referralCode, gender, authorizeCode, termsAndCondition, 335);
            // enqueue sends the request in the background, and Retrofit delivers
            // pojoRegisterUserCallback on the main thread, so the callback can touch views
            // directly.
            myApplication.getRetroFitInterface().postRegisterProfile(pojoRequestUserInfo).enqueue(pojoRegisterUserCallback);

        } else {
            snackbar = Snackbar.make(mBinding.rlMainUserInfo, getString(R.string.internet_connection_msg), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    //Callback For Register User.
    Callback<PojoUserInfo> pojoRegisterUserCallback = new Callback<PojoUserInfo>() {
        // Hides the dialog first, then reacts to the status code in the body; a failed HTTP status
        // or empty body gets the generic server message.
        @Override
        public void onResponse(@NotNull Call<PojoUserInfo> call, Response<PojoUserInfo> response) {
            hideProgressDialog();

            if (response.isSuccessful() && response.body() != null) {
                PojoUserInfo pojoUserInfo = response.body();

                // Status 100 shows the server's message and stops here; status 105 moves on to the
                // interest fetch; any other code shows nothing.
                if (pojoUserInfo.getStatusCode() == 100) {
                    snackbar = Snackbar.make(mBinding.rlMainUserInfo, pojoUserInfo.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();

                } else if (pojoUserInfo.getStatusCode() == 105) {
                    // Starts the second request, which shows the progress dialog again right after
                    // it was hidden above.
                    getRetrofitCallForMyInterest();
                }

            } else {
                snackbar = Snackbar.make(mBinding.rlMainUserInfo, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
                snackbar.show();
            }

            // Runs for every outcome of this response, so the Send button becomes usable again
            // even when the interest fetch has started.
            mBinding.txtSendUserInfo.setClickable(true);
        }

        @Override
        public void onFailure(@NotNull Call<PojoUserInfo> call, @NotNull Throwable t) {
            // A network or parsing failure is handled like a bad response: dialog hidden, generic
            // message, button re-enabled.
            hideProgressDialog();
            snackbar = Snackbar.make(mBinding.rlMainUserInfo, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
            snackbar.show();
            mBinding.txtSendUserInfo.setClickable(true);
        }
    };

    //For getting Google Account for Email
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled pickers are ignored; a picked account replaces any
        // email prefilled from the intent.
        if (requestCode == REQUEST_CODE_EMAIL && resultCode == RESULT_OK) {
            String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            mBinding.edtEmail.setText(email);
        }
    }

    //Fetches the user's interests after registration and sends them back as selected
    private void getRetrofitCallForMyInterest() {

        // Sends userId to fetch the interests stored for this user, then resubmits them all as
        // selected.
        if (NetworkUtils.checkConnectivity(this)) {
            //show progress dialog
            showProgressDialog();
            PojoRequestUserInterest pojoRequestUserInterest = new PojoRequestUserInterest(userId);
            myApplication.getRetroFitInterface().postGetMyInterest(pojoRequestUserInterest).enqueue(new Callback<PojoSetUserInterestList>() {
                @Override
                public void onResponse(@NotNull Call<PojoSetUserInterestList> call, @NotNull Response<PojoSetUserInterestList> response) {
                    hideProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        PojoSetUserInterestList pojoSetUserInterestList = response.body();

                        // Continues only when the status text equals "Success" ignoring case and
                        // the list has at least one entry; otherwise the server's message is
                        // shown.
                        if (pojoSetUserInterestList.getStatus().equalsIgnoreCase("Success") & pojoSetUserInterestList.getMyInterest().size() > 0) {
                            List<PojoRequestUserInterestList> requestUserInterestLists = new ArrayList<>();

                            for (int i = 0; i < pojoSetUserInterestList.getMyInterest().size(); i++) {
                                // Each fetched interest id is paired with the value 1, so three
                                // fetched interests become three request entries, each marked with
                                // 1.
                                PojoRequestUserInterestList pojoUserInterestList = new PojoRequestUserInterestList(pojoSetUserInterestList.getMyInterest().get(i).getInterestId(), 1);
                                requestUserInterestLists.add(pojoUserInterestList);
                            }
                            // Chains straight into the save call; the progress dialog hidden above
                            // is shown again there.
                            setUserInterestWebserviceCall(userId, requestUserInterestLists, authorizeCode);

                        } else {
                            Utils.showSnackBar(mBinding.getRoot(), pojoSetUserInterestList.getMessage());
                        }
                    } else {
                        Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));
                    }
                }

                @Override
                public void onFailure(@NotNull Call<PojoSetUserInterestList> call, @NotNull Throwable t) {
                    hideProgressDialog();
                    Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));
                }
            });
        } else {
            // Without connectivity the registration has already succeeded on the server, but the
            // interest step is skipped with only a message.
            Utils.showSnackBar(mBinding.getRoot(), getString(R.string.internet_connection_msg));
        }
    }

    //Called Webservice For setting Interest of user, then stores the login data and opens home.
    private void setUserInterestWebserviceCall(int userID, List<PojoRequestUserInterestList> pojoUserInterestList, String authorizeCode) {

        // Posts the interest list and, on status 200, stores the returned login data locally and
        // opens the home screen.
        if (NetworkUtils.checkConnectivity(this)) {
            //show progress dialog
            showProgressDialog();
            //hide keyboard
            Utils.hideKeyboard(this);

            // Bundles the user id, the interest entries and the authorize code into one request
            // object.
            PojoRequestSetMyInterest pojoRequestSetMyInterest = new PojoRequestSetMyInterest(userID, pojoUserInterestList, authorizeCode);
            myApplication.getRetroFitInterface().postSetMyInterest(pojoRequestSetMyInterest).enqueue(new Callback<PojoSetMyInterest>() {
                @Override
                public void onResponse(@NotNull Call<PojoSetMyInterest> call, @NotNull Response<PojoSetMyInterest> response) {
                    hideProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        PojoSetMyInterest pojoSetMyInterest = response.body();
                        // Status 100 only shows the server's message; status 200 completes login;
                        // other codes show nothing.
                        if (pojoSetMyInterest.getStatusCode() == 100) {
                            Utils.showSnackBar(mBinding.getRoot(), pojoSetMyInterest.getMessage());

                        } else if (pojoSetMyInterest.getStatusCode() == 200) {
                            // Copies the server's user fields into a new row object; the access
                            // token is stored with a "Bearer " prefix so it can be sent as an
                            // authorization header value.
                            BeanUserInfo beanUserInfo = new BeanUserInfo();
                            beanUserInfo.setUserId(pojoSetMyInterest.getUserId());
                            beanUserInfo.setUserLoginName(pojoSetMyInterest.getUsername());
                            beanUserInfo.setUniqueId(pojoSetMyInterest.getUniqueId());
                            beanUserInfo.setProfileImage(pojoSetMyInterest.getProfileImage());
                            beanUserInfo.setProfileReferralCode(pojoSetMyInterest.getReferralCode());
                            beanUserInfo.setProfileBG(pojoSetMyInterest.getProfileBg());
                            beanUserInfo.setProfileEmail(pojoSetMyInterest.getEmail());
                            beanUserInfo.setUserAccountToke("Bearer " + pojoSetMyInterest.getAccessToken());
                            beanUserInfo.setUserLoggedIn(1);
                            beanUserInfo.setProfileContactNumber(pojoSetMyInterest.getContact());

                            // Checks for an existing local user row to decide between insert and
                            // update.
                            BeanUserInfo userInfo = DatabaseInitializer.getUserInfo(appDatabase);

                            // A first login inserts the row with page and event flags "0", version
                            // code "18" and video upload 0.
                            if (userInfo == null) {
                                beanUserInfo.setCreatePageFlag("0");
                                beanUserInfo.setCreateEventFlag("0");
                                beanUserInfo.setVersionCode(String.valueOf(18));
                                beanUserInfo.setAllowVideoUpload(0);
                                DatabaseInitializer.addUserInfo(appDatabase, beanUserInfo);

                            } else {
                                // An existing row keeps its flags, version code and video upload
                                // value, so those local settings survive a new login.
                                beanUserInfo.setCreatePageFlag(userInfo.getCreatePageFlag());
                                beanUserInfo.setCreateEventFlag(userInfo.getCreateEventFlag());
                                beanUserInfo.setVersionCode(userInfo.getVersionCode());
                                beanUserInfo.setAllowVideoUpload(userInfo.getAllowVideoUpload());
                                DatabaseInitializer.updateUserInfo(appDatabase, beanUserInfo);
                            }

                            // Mirrors the same login fields into shared preferences, including the
                            // "Bearer " prefixed token and a logged-in flag of true.
                            mPreferencesEditor.putString("prefUserAccessToken", "Bearer " + pojoSetMyInterest.getAccessToken());
                            mPreferencesEditor.putBoolean("prefUserLoggedIn", true);
                            mPreferencesEditor.putInt("prefUserID", pojoSetMyInterest.getUserId());
                            mPreferencesEditor.putString("prefUserLoginName", pojoSetMyInterest.getUsername());
                            mPreferencesEditor.putString("prefUniqueId", pojoSetMyInterest.getUniqueId());
                            mPreferencesEditor.putString("prefProfileImage", pojoSetMyInterest.getProfileImage());
                            mPreferencesEditor.putString("prefProfileBg", pojoSetMyInterest.getProfileBg());
                            mPreferencesEditor.putString("prefProfileReferralCode", pojoSetMyInterest.getReferralCode());
                            mPreferencesEditor.putString("prefProfileEmail", pojoSetMyInterest.getEmail());
                            mPreferencesEditor.putString("prefProfileContactNumber", pojoSetMyInterest.getContact());
                            // apply writes the preferences asynchronously, so this does not block
                            // the main thread before the home screen opens.
                            mPreferencesEditor.apply();

                            //After interest called home screen
                            homeScreen();
                        }

                    } else {
                        // A failed HTTP status or empty body leaves the user on this screen with
                        // the generic server message.
                        Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));
                    }
                }

                @Override
                public void onFailure(@NotNull Call<PojoSetMyInterest> call, @NotNull Throwable t) {
                    hideProgressDialog();
                    Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));
                }
            });

        } else {
            Utils.showSnackBar(mBinding.getRoot(), getString(R.string.internet_connection_msg));
        }
    }

    //Opens the home screen and closes this one.
    private void homeScreen() {
        // CLEAR_TOP removes activities above an existing ActivityHome, and SINGLE_TOP reuses that
        // instance instead of creating another.
        startActivity(new Intent(this, ActivityHome.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    //Release the database instance when the activity is destroyed
    @Override
    protected void onDestroy() {
        // Releases the shared database instance before the base class teardown runs.
        AppDatabase.destroyInstance();
        super.onDestroy();
    }

    private void showProgressDialog() {
        // Guards against showing the dialog twice when requests are chained; the message is set
        // after the dialog is shown.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage("Please Wait...");
        }
    }

    private void hideProgressDialog() {
        // Safe to call when nothing is showing, since each callback calls it regardless of whether
        // the dialog is still up.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
