/*
 * Runs phone-number sign-in. The activity sends a ten-digit number to the server, and the status
 * code in the reply reveals either an OTP section or a PIN section. Finishing either section opens
 * another activity or starts a chain of follow-up requests. Every request goes through the
 * Retrofit interface held by MyApplication, and the reply arrives on a callback that branches on
 * its status code. The PIN path and the interest path save the profile to the Room user row and to
 * the "prefApplication" preferences, then call the academies request, then the user sync, and
 * finally open the home screen.
 */
package com.norroria.view.activity.auth;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.base.BaseActivity;
import com.norroria.bean.BeanUserInfo;
import com.norroria.bean.BeanUserPermission;
import com.norroria.databinding.ActivityMobileNumberAuthBinding;
import com.norroria.request.PojoRequestAcademics;
import com.norroria.request.PojoRequestSendOTP;
import com.norroria.request.PojoRequestSetMyInterest;
import com.norroria.request.PojoRequestUserInterest;
import com.norroria.request.PojoRequestUserInterestList;
import com.norroria.request.PojoRequestUserSync;
import com.norroria.request.PojoRequestValidateMobileNumber;
import com.norroria.request.PojoRequestValidateOTP;
import com.norroria.request.PojoRequestValidatePIN;
import com.norroria.response.PojoAcademics;
import com.norroria.response.PojoApiGeneral;
import com.norroria.response.PojoSetMyInterest;
import com.norroria.response.PojoSetUserInterestList;
import com.norroria.response.PojoUserSync;
import com.norroria.response.PojoValidateMobileNumber;
import com.norroria.response.PojoValidateOTP;
import com.norroria.response.PojoValidatePinNumber;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.DeviceUuidFactory;
import com.norroria.utils.MyCountDownTimer;
import com.norroria.utils.NetworkUtils;
import com.norroria.utils.Utils;
import com.norroria.view.activity.ActivityHome;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMobileNumberAuth extends BaseActivity {

    /**
     * Generated binding for activity_mobile_number_auth. Every view access goes through it,
     * including access from network callbacks, so it must be assigned before any listener or
     * request can run.
     */
    private ActivityMobileNumberAuthBinding mBinding;
    /**
     * Social-registration flag from the "registerIsSocial" extra, and 0 when that extra is absent.
     * It is sent unchanged with the number, PIN and OTP requests and forwarded to ActivitySetPin
     * and ActivityUserInfo.
     */
    private int isSocial = 0;
    /**
     * mobileNumber is captured only when the number field holds exactly ten characters. Shortening
     * the text does not clear it, so later PIN, OTP, resend and forgot requests use the last full
     * number. The other strings stay empty when their extras are missing.
     */
    private String mobileNumber = "", deviceId = "", socialId = "", fullName = "", email = "";
    /**
     * notificationToken stays empty until the Firebase token task succeeds. A PIN completed before
     * then is sent with the empty string.
     */
    private String notificationToken = "", socialType = "";
    /**
     * Sixty-second countdown that keeps the resend control disabled. It is created near the end of
     * onCreate, which is still before any click or server reply can start it.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Set only by the forgot-PIN dialog's Yes button. It is cleared again whenever the number
     * field reaches ten characters, and its value at click time becomes the forgot argument of OTP
     * verification.
     */
    private boolean isForgot = false;
    private AppDatabase appDatabase;
    /**
     * Holds only the snackbar shown most recently; each new message replaces the reference.
     */
    private Snackbar snackbar;
    private SharedPreferences mPreferences;
    /**
     * One editor is shared by every callback. Values put by one step are committed by whichever
     * apply call runs next on this editor.
     */
    private SharedPreferences.Editor mPreferencesEditor;
    private MyApplication myApplication;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // The binding is created first because every following line and every listener reads
            // views through it.
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_number_auth);
            // Obtains the shared database through AppDatabase.getAppDatabase, which onDestroy
            // pairs with destroyInstance. All user and permission rows below are read and written
            // through this reference.
            appDatabase = AppDatabase.getAppDatabase(this);
            Glide.with(this).load(R.drawable.loading).into(mBinding.imgLoadingProgress);
            // The application context is cast to MyApplication because it supplies
            // getRetroFitInterface, which every request in this class uses.
            myApplication = (MyApplication) getApplicationContext();
            mPreferences = getSharedPreferences("prefApplication", MODE_PRIVATE);
            mPreferencesEditor = mPreferences.edit();
            DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
            // A device UUID is computed and written to "prefDeviceID" on every creation. The same
            // value is sent with PIN validation. The number check instead sends the ANDROID_ID
            // setting.
            deviceId = deviceUuidFactory.getDeviceUuid().toString();
            mPreferencesEditor.putString("prefDeviceID", deviceId).apply();
            mBinding.imgBackMobileNumber.setOnClickListener(view -> onBackPressed());


            // Each extra is read only when present, so the field defaults survive. The email key
            // is spelled "regiisterEmail" and is forwarded under that same spelling in the OTP
            // callback, so the spellings must stay matched.
            if (getIntent().hasExtra("registerIsSocial"))
                isSocial = getIntent().getIntExtra("registerIsSocial", 0);
            if (getIntent().hasExtra("registerSocialId"))
                socialId = getIntent().getStringExtra("registerSocialId");
            if (getIntent().hasExtra("registerSocialType"))
                socialType = getIntent().getStringExtra("registerSocialType");
            if (getIntent().hasExtra("registerFullName"))
                fullName = getIntent().getStringExtra("registerFullName");
            if (getIntent().hasExtra("regiisterEmail"))
                email = getIntent().getStringExtra("regiisterEmail");

            // The token request is asynchronous. On failure it only logs, so notificationToken
            // stays empty for as long as this activity lives.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.e("FireBase Token", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                notificationToken = task.getResult();
            });
            mBinding.edtMobileNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("test", String.valueOf(count + s.toString()));
                    // Fires on every change that leaves exactly ten characters, including
                    // replacing one digit of a full number, so each such edit sends a new check.
                    // Any other length hides both sections and empties the OTP and PIN inputs. For
                    // example, deleting the tenth digit clears everything.
                    if (s.length() == 10) {
                        Log.e("test", " ================================> " + String.valueOf(count + s.toString()));
                        mobileNumber = s.toString().trim();
                        // The flag is cleared just before the call, so this path always sends 0
                        // for forgot; only the dialog sends 1. Editing the number therefore also
                        // leaves forgot-PIN mode.
                        if (isForgot)
                            isForgot = false;
                        validateMobileNumberWebservice(mobileNumber, isForgot ? 1 : 0, isSocial, socialType, socialId);
                    } else
                        clearAllViews();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mBinding.edtEnterOTP.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The verify button appears only at exactly six characters. Both five and
                    // seven characters hide it.
                    if (s.length() == 6)
                        mBinding.txtVerifySendOTP.setVisibility(View.VISIBLE);
                    else
                        mBinding.txtVerifySendOTP.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mBinding.pinViewEnterPin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reaching four characters submits at once, with no button. The PIN is read
                    // from the view, while the number and token come from the fields as they are
                    // at that moment.
                    if (s.length() == 4) {
                        validatePINWebService(mobileNumber, mBinding.pinViewEnterPin.getText().toString().trim(),
                                deviceId, notificationToken, isSocial, socialType, socialId);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mBinding.txtResendOTP.setOnClickListener(view -> {
                // The length guard stops a resend before any full number has been captured. The
                // timer is started and the control disabled here; onCountDownTimerFinishEvent
                // enables it again.
                if (mobileNumber.length() == 10) {
                    resendOTPWebservice(mobileNumber);
                    myCountDownTimer.start();
                    mBinding.txtResendOTP.setEnabled(false);
                }
            });

            // Sends the typed OTP with the forgot value taken from isForgot at click time. For
            // example, after choosing Yes in the forgot dialog this sends 1.
            mBinding.txtVerifySendOTP.setOnClickListener(view -> verifyOTPWebservice(mobileNumber, mBinding.edtEnterOTP.getText().toString().trim(), isSocial, socialType, socialId, isForgot ? 1 : 0));
            mBinding.txtForgotPIN.setOnClickListener(view -> showAlertDialogForgotPin());

            // 60 * 1000 gives 60000 ms in total with ticks every 1000 ms, so about sixty tick
            // events. The timer receives this activity as its source, and the public tick and
            // finish handlers below update the resend control.
            myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
            myCountDownTimer.setSourceActivity(this);

            Utils.setFirebaseAnalyticsName(this, "Mobile Number Authentication");

            // Runs on every creation and removes the folder handled in deleteFolder before the
            // user interacts.
            deleteFolder();
        }
    }

    /**
     * webservice call to Check number is already register or not
     */
    @SuppressLint("HardwareIds")
    private void validateMobileNumberWebservice(String mobileNumber, int isForgot, int isSocial, String socialType, String socialId) {
        // Every request method starts with the same connectivity check. When offline it only shows
        // the internet message and leaves the sections as they are.
        if (NetworkUtils.checkConnectivity(this)) {
            mBinding.imgLoadingProgress.setVisibility(View.VISIBLE);
            // Both sections are cleared before the request so that the reply reveals only the
            // section it selects. For example, a 102 reply after a PIN section was shown leaves
            // only the OTP section visible.
            clearAllViews();
            Utils.hideKeyboard(this);
            // The request also carries the platform string "Android", the ANDROID_ID setting and
            // the value 18. The ANDROID_ID is separate from the deviceId stored in preferences.
            PojoRequestValidateMobileNumber pojoRequestValidateMobileNumber = new PojoRequestValidateMobileNumber(mobileNumber, isForgot, isSocial, socialType, socialId, "Android",
                    Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID), 18);
            myApplication.getRetroFitInterface().postValidateMobileNumber(pojoRequestValidateMobileNumber).enqueue(pojoValidateMobileNumberCallback);
        } else {
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.internet_connection_msg), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * webservice call to validate user pin
     */
    private void validatePINWebService(String mobileNumber, String pinNumber, String deviceId, String notificationToken, int isSocial, String socialType, String socialId) {
        // Sends the number, PIN, device UUID, notification token and social values, with a
        // lowercase "android" and the value 335. The reply is handled by
        // pojoValidatePinNumberCallback.
        if (NetworkUtils.checkConnectivity(this)) {
            mBinding.imgLoadingProgress.setVisibility(View.VISIBLE);
            Utils.hideKeyboard(this);
            PojoRequestValidatePIN pojoRequestValidatePIN = new PojoRequestValidatePIN(mobileNumber, pinNumber, deviceId, notificationToken, isSocial, socialType, socialId, "android", 335);
            myApplication.getRetroFitInterface().postValidatePinNumber(pojoRequestValidatePIN).enqueue(pojoValidatePinNumberCallback);
        } else {
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.internet_connection_msg), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * webservice call to validate user OTP
     */
    private void verifyOTPWebservice(String mobileNumber, String otpNumber, int isSocial, String socialType, String socialId, int isForgot) {
        if (NetworkUtils.checkConnectivity(this)) {
            mBinding.imgLoadingProgress.setVisibility(View.VISIBLE);
            Utils.hideKeyboard(this);
            // The OTP request takes the forgot value as its last argument, unlike the number
            // check, where it comes second.
            PojoRequestValidateOTP pojoRequestValidateOTP = new PojoRequestValidateOTP(mobileNumber, otpNumber, isSocial, socialType, socialId, isForgot);
            myApplication.getRetroFitInterface().postValidateOTP(pojoRequestValidateOTP).enqueue(pojoValidateOTPCallback);
        } else {
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.internet_connection_msg), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * webservice call to Resend OTP on same mobile number
     */
    private void resendOTPWebservice(String mobileNumber) {
        if (NetworkUtils.checkConnectivity(this)) {
            mBinding.imgLoadingProgress.setVisibility(View.VISIBLE);
            Utils.hideKeyboard(this);
            // Only the number is sent. The reply is handled by pojoApiGeneralCallback.
            PojoRequestSendOTP pojoRequestSendOTP = new PojoRequestSendOTP(mobileNumber);
            myApplication.getRetroFitInterface().postReSendOTP(pojoRequestSendOTP).enqueue(pojoApiGeneralCallback);
        } else {
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.internet_connection_msg), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Setting both inputs to empty fires their watchers with length 0. The OTP watcher then hides
     * the verify button, and the PIN watcher does not submit.
     */
    private void clearAllViews() {
        mBinding.rlVerifyOtp.setVisibility(View.GONE);
        mBinding.rlValidatePin.setVisibility(View.GONE);
        mBinding.edtEnterOTP.setText("");
        mBinding.pinViewEnterPin.setText("");
    }

    /**
     * The message uses the current mobileNumber, which is empty until ten digits have been typed.
     * Yes reruns the number check with forgot set to 1, and the reply decides which section
     * appears. No just cancels the dialog.
     */
    private void showAlertDialogForgotPin() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage("Are you sure you want to reset pin with number " + mobileNumber)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isForgot = true;
                        validateMobileNumberWebservice(mobileNumber, isForgot ? 1 : 0, isSocial, socialType, socialId);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    /**
     * Callback for the mobile number validation call
     */
    private final Callback<PojoValidateMobileNumber> pojoValidateMobileNumberCallback = new Callback<PojoValidateMobileNumber>() {
        @Override
        public void onResponse(@NotNull Call<PojoValidateMobileNumber> call, Response<PojoValidateMobileNumber> response) {
            if (response.isSuccessful() && response.body() != null) {
                mBinding.imgLoadingProgress.setVisibility(View.GONE);
                PojoValidateMobileNumber pojoValidateMobileNumber = response.body();
                // Branches on the status code. 100 shows the server message. 102 reveals the OTP
                // section and starts the countdown. 106 either shows the message, when
                // isForceUpdate is 1, or reveals the PIN section. Any other code leaves both
                // sections hidden, because they were cleared before the request.
                if (pojoValidateMobileNumber.getStatusCode() == 100) {
                    snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, pojoValidateMobileNumber.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (pojoValidateMobileNumber.getStatusCode() == 102) {
                    mBinding.rlVerifyOtp.setVisibility(View.VISIBLE);
                    // The countdown starts together with disabling resend, so the user waits the
                    // full sixty seconds before asking for another OTP.
                    myCountDownTimer.start();
                    mBinding.txtResendOTP.setEnabled(false);
                } else if (pojoValidateMobileNumber.getStatusCode() == 106) {
                    if (pojoValidateMobileNumber.getIsForceUpdate() == 1) {
                        snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, pojoValidateMobileNumber.getMessage(), Snackbar.LENGTH_LONG);
                        snackbar.show();
                    } else
                        mBinding.rlValidatePin.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.imgLoadingProgress.setVisibility(View.GONE);
                snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }

        @Override
        public void onFailure(@NotNull Call<PojoValidateMobileNumber> call, @NotNull Throwable t) {
            // A transport failure hides the loader and shows the generic server message. No
            // section is revealed.
            mBinding.imgLoadingProgress.setVisibility(View.GONE);
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    };

    /**
     * Callback for the user pin validation call
     */
    private final Callback<PojoValidatePinNumber> pojoValidatePinNumberCallback = new Callback<PojoValidatePinNumber>() {
        @Override
        public void onResponse(@NotNull Call<PojoValidatePinNumber> call, Response<PojoValidatePinNumber> response) {
            if (response.isSuccessful() && response.body() != null) {
                PojoValidatePinNumber pojoValidatePinNumber = response.body();
                // 100 shows the server message. 104 opens ActivityUserInfo. 105 starts the
                // interest chain. 200 completes the login locally. Each of the other branches
                // hides the loader itself.
                if (pojoValidatePinNumber.getStatusCode() == 100) {
                    mBinding.imgLoadingProgress.setVisibility(View.GONE);
                    snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, pojoValidatePinNumber.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (pojoValidatePinNumber.getStatusCode() == 104) {
                    mBinding.imgLoadingProgress.setVisibility(View.GONE);

                    Intent intent = new Intent(ActivityMobileNumberAuth.this, ActivityUserInfo.class);
                    intent.putExtra("registerUserId", pojoValidatePinNumber.getUserId());
                    intent.putExtra("authorizeCode", pojoValidatePinNumber.getAuthorizeCode());
                    // CLEAR_TOP with SINGLE_TOP, together with finish, means Back from the next
                    // screen does not return to this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();

                } else if (pojoValidatePinNumber.getStatusCode() == 105) {
                    mBinding.imgLoadingProgress.setVisibility(View.GONE);
                    // The loader is hidden here, and the interest request shows it again. The
                    // authorize code from this reply is carried through to the set-interest
                    // request.
                    getRetrofitCallForMyInterest(pojoValidatePinNumber.getUserId(), pojoValidatePinNumber.getAuthorizeCode());
                } else if (pojoValidatePinNumber.getStatusCode() == 200) {
                    BeanUserInfo beanUserInfo = new BeanUserInfo();
                    beanUserInfo.setUserId(pojoValidatePinNumber.getUserId());
                    beanUserInfo.setUserLoginName(pojoValidatePinNumber.getUsername());
                    beanUserInfo.setUniqueId(pojoValidatePinNumber.getUniqueId());
                    beanUserInfo.setProfileImage(pojoValidatePinNumber.getProfileImage());
                    beanUserInfo.setProfileReferralCode(pojoValidatePinNumber.getReferralCode());
                    beanUserInfo.setProfileBG(pojoValidatePinNumber.getProfileBg());
                    beanUserInfo.setProfileEmail(pojoValidatePinNumber.getEmail());
                    // The access token is stored with a "Bearer " prefix. A token abc becomes
                    // "Bearer abc", and the same string is written to preferences below.
                    beanUserInfo.setUserAccountToke("Bearer " + pojoValidatePinNumber.getAccessToken());
                    beanUserInfo.setUserLoggedIn(1);
                    beanUserInfo.setProfileContactNumber(pojoValidatePinNumber.getContact());
                    BeanUserInfo loggedUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
                    // With no stored row, the four local-only fields get "0", "0", "18" and 0.
                    // Otherwise they are carried over from the stored row so signing in again
                    // keeps them. A successful user sync later overwrites them with server values.
                    if (loggedUserInfo == null) {
                        beanUserInfo.setCreatePageFlag("0");
                        beanUserInfo.setCreateEventFlag("0");
                        beanUserInfo.setVersionCode(String.valueOf(18));
                        beanUserInfo.setAllowVideoUpload(0);
                        DatabaseInitializer.addUserInfo(appDatabase, beanUserInfo);
                    } else {
                        beanUserInfo.setCreatePageFlag(loggedUserInfo.getCreatePageFlag());
                        beanUserInfo.setCreateEventFlag(loggedUserInfo.getCreateEventFlag());
                        beanUserInfo.setVersionCode(loggedUserInfo.getVersionCode());
                        beanUserInfo.setAllowVideoUpload(loggedUserInfo.getAllowVideoUpload());
                        DatabaseInitializer.updateUserInfo(appDatabase, beanUserInfo);
                    }
                    // Mirrors the profile into preferences. All these puts are committed together
                    // by the single apply call.
                    mPreferencesEditor.putString("prefUserAccessToken", "Bearer " + pojoValidatePinNumber.getAccessToken());
                    mPreferencesEditor.putBoolean("prefUserLoggedIn", true);
                    mPreferencesEditor.putInt("prefUserID", pojoValidatePinNumber.getUserId());
                    mPreferencesEditor.putString("prefUserLoginName", pojoValidatePinNumber.getUsername());
                    mPreferencesEditor.putString("prefUniqueId", pojoValidatePinNumber.getUniqueId());
                    mPreferencesEditor.putString("prefProfileImage", pojoValidatePinNumber.getProfileImage());
                    mPreferencesEditor.putString("prefProfileReferralCode", pojoValidatePinNumber.getReferralCode());
                    mPreferencesEditor.putString("prefProfileBg", pojoValidatePinNumber.getProfileBg());
                    mPreferencesEditor.putString("prefProfileEmail", pojoValidatePinNumber.getEmail());
                    mPreferencesEditor.apply();
                    // This branch never hid the loader earlier, so it is hidden here, after local
                    // storage and before the chain starts.
                    if (mBinding.imgLoadingProgress.getVisibility() == View.VISIBLE) {
                        mBinding.imgLoadingProgress.setVisibility(View.GONE);
                    }
                    // Starts the post-login chain: academies, then user sync, then the home
                    // screen. The chain always ends on the home screen.
                    getRetrofitCallForManageUser(beanUserInfo.getUserId());
                }
            } else {
                // A non-success or empty reply hides the loader and shows the generic server
                // message.
                mBinding.imgLoadingProgress.setVisibility(View.GONE);
                snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }

        @Override
        public void onFailure(@NotNull Call<PojoValidatePinNumber> call, @NotNull Throwable t) {
            mBinding.imgLoadingProgress.setVisibility(View.GONE);
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    };

    /**
     * Callback for the OTP validation call
     */
    private final Callback<PojoValidateOTP> pojoValidateOTPCallback = new Callback<PojoValidateOTP>() {
        @Override
        public void onResponse(@NotNull Call<PojoValidateOTP> call, Response<PojoValidateOTP> response) {
            if (response.isSuccessful() && response.body() != null) {
                mBinding.imgLoadingProgress.setVisibility(View.GONE);
                PojoValidateOTP pojoValidateOTP = response.body();
                // 100 shows the server message. 103 and 107 open ActivitySetPin. 104 opens
                // ActivityUserInfo. 105 starts the interest chain. Any other code only hides the
                // loader.
                if (pojoValidateOTP.getStatusCode() == 100) {
                    snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, pojoValidateOTP.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (pojoValidateOTP.getStatusCode() == 103) {
                    // For 103, ActivitySetPin receives all registration extras with isResetPin 0,
                    // and this screen finishes.
                    Intent intent = new Intent(ActivityMobileNumberAuth.this, ActivitySetPin.class);
                    intent.putExtra("registerIsSocial", isSocial);
                    intent.putExtra("registerSocialId", socialId);
                    intent.putExtra("registerSocialType", socialType);
                    intent.putExtra("registerFullName", fullName);
                    intent.putExtra("regiisterEmail", email);
                    intent.putExtra("registerMobileNumber", mobileNumber);
                    intent.putExtra("registerUserId", pojoValidateOTP.getUserId());
                    intent.putExtra("isResetPin", 0);
                    startActivity(intent);
                    finish();
                } else if (pojoValidateOTP.getStatusCode() == 107) {
                    // For 107, only the number and user id are forwarded, with isResetPin 1. The
                    // social, name and email extras are not passed.
                    Intent intent = new Intent(ActivityMobileNumberAuth.this, ActivitySetPin.class);
                    intent.putExtra("registerMobileNumber", mobileNumber);
                    intent.putExtra("registerUserId", pojoValidateOTP.getUserId());
                    intent.putExtra("isResetPin", 1);
                    startActivity(intent);
                    finish();
                } else if (pojoValidateOTP.getStatusCode() == 104) {

                    // Builds a row holding only the reply's user id. With no stored row, that bare
                    // row is inserted. Otherwise every other field is copied from the stored row,
                    // so only the id changes and the user is marked logged in.
                    BeanUserInfo beanUserInfo = new BeanUserInfo();
                    beanUserInfo.setUserId(pojoValidateOTP.getUserId());
                    BeanUserInfo loggedUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
                    if (loggedUserInfo == null)
                        DatabaseInitializer.addUserInfo(appDatabase, beanUserInfo);
                    else {
                        beanUserInfo.setUserLoginName(loggedUserInfo.getUserLoginName());
                        beanUserInfo.setUniqueId(loggedUserInfo.getUniqueId());
                        beanUserInfo.setProfileImage(loggedUserInfo.getProfileImage());
                        beanUserInfo.setProfileReferralCode(loggedUserInfo.getProfileReferralCode());
                        beanUserInfo.setProfileBG(loggedUserInfo.getProfileBG());
                        beanUserInfo.setProfileEmail(loggedUserInfo.getProfileEmail());
                        beanUserInfo.setUserAccountToke(loggedUserInfo.getUserAccountToke());
                        beanUserInfo.setUserLoggedIn(1);
                        beanUserInfo.setProfileContactNumber(loggedUserInfo.getProfileContactNumber());
                        beanUserInfo.setCreatePageFlag(loggedUserInfo.getCreatePageFlag());
                        beanUserInfo.setCreateEventFlag(loggedUserInfo.getCreateEventFlag());
                        beanUserInfo.setVersionCode(loggedUserInfo.getVersionCode());
                        beanUserInfo.setAllowVideoUpload(loggedUserInfo.getAllowVideoUpload());

                        DatabaseInitializer.updateUserInfo(appDatabase, beanUserInfo);
                    }
                    // prefUserID is put and applied on its own here, before the next screen
                    // starts.
                    mPreferencesEditor.putInt("prefUserID", pojoValidateOTP.getUserId()).apply();
                    Intent intent = new Intent(ActivityMobileNumberAuth.this, ActivityUserInfo.class);
                    intent.putExtra("registerIsSocial", isSocial);
                    intent.putExtra("registerSocialId", socialId);
                    intent.putExtra("registerSocialType", socialType);
                    intent.putExtra("registerFullName", fullName);
                    intent.putExtra("regiisterEmail", email);
                    intent.putExtra("registerMobileNumber", mobileNumber);
                    intent.putExtra("authorizeCode", pojoValidateOTP.getAuthorizeCode());
                    intent.putExtra("registerUserId", pojoValidateOTP.getUserId());
                    // Uses the same flags as the PIN path, so this screen is cleared from the back
                    // stack when ActivityUserInfo opens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if (pojoValidateOTP.getStatusCode() == 105) {
                    // For 105, the database step is the same as for 104, but flow continues into
                    // the interest chain with the reply's authorize code instead of opening a
                    // screen.
                    BeanUserInfo beanUserInfo = new BeanUserInfo();
                    beanUserInfo.setUserId(pojoValidateOTP.getUserId());
                    BeanUserInfo loggedUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
                    if (loggedUserInfo == null)
                        DatabaseInitializer.addUserInfo(appDatabase, beanUserInfo);
                    else {
                        beanUserInfo.setUserLoginName(loggedUserInfo.getUserLoginName());
                        beanUserInfo.setUniqueId(loggedUserInfo.getUniqueId());
                        beanUserInfo.setProfileImage(loggedUserInfo.getProfileImage());
                        beanUserInfo.setProfileReferralCode(loggedUserInfo.getProfileReferralCode());
                        beanUserInfo.setProfileBG(loggedUserInfo.getProfileBG());
                        beanUserInfo.setProfileEmail(loggedUserInfo.getProfileEmail());
                        beanUserInfo.setUserAccountToke(loggedUserInfo.getUserAccountToke());
                        beanUserInfo.setUserLoggedIn(1);
                        beanUserInfo.setProfileContactNumber(loggedUserInfo.getProfileContactNumber());
                        beanUserInfo.setCreatePageFlag(loggedUserInfo.getCreatePageFlag());
                        beanUserInfo.setCreateEventFlag(loggedUserInfo.getCreateEventFlag());
                        beanUserInfo.setVersionCode(loggedUserInfo.getVersionCode());
                        beanUserInfo.setAllowVideoUpload(loggedUserInfo.getAllowVideoUpload());
                        DatabaseInitializer.updateUserInfo(appDatabase, beanUserInfo);
                    }
                    mPreferencesEditor.putInt("prefUserID", pojoValidateOTP.getUserId()).apply();
                    getRetrofitCallForMyInterest(pojoValidateOTP.getUserId(), pojoValidateOTP.getAuthorizeCode());
                }
            } else {
                // A non-success or empty OTP reply hides the loader and shows the generic server
                // message.
                mBinding.imgLoadingProgress.setVisibility(View.GONE);
                snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }

        @Override
        public void onFailure(@NotNull Call<PojoValidateOTP> call, @NotNull Throwable t) {
            mBinding.imgLoadingProgress.setVisibility(View.GONE);
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    };

    /**
     * Callback for the resend OTP call
     */
    private final Callback<PojoApiGeneral> pojoApiGeneralCallback = new Callback<PojoApiGeneral>() {
        @Override
        public void onResponse(@NotNull Call<PojoApiGeneral> call, Response<PojoApiGeneral> response) {
            if (response.isSuccessful() && response.body() != null) {
                mBinding.imgLoadingProgress.setVisibility(View.GONE);
                PojoApiGeneral pojoApiGeneral = response.body();
                // Codes 100 and 200 both show the server's own message. Any other code only hides
                // the loader, and the countdown keeps running either way.
                if (pojoApiGeneral.getStatusCode() == 100) {
                    snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, pojoApiGeneral.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (pojoApiGeneral.getStatusCode() == 200) {
                    snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, pojoApiGeneral.getMessage(), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                mBinding.imgLoadingProgress.setVisibility(View.GONE);
                snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }

        @Override
        public void onFailure(@NotNull Call<PojoApiGeneral> call, @NotNull Throwable t) {
            mBinding.imgLoadingProgress.setVisibility(View.GONE);
            snackbar = Snackbar.make(mBinding.rlMobileNumberAuthMain, getString(R.string.msg_server), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    };

    public void onCountDownTimerFinishEvent() {
        // Runs when the countdown ends and makes the resend control tappable again. Its label was
        // last set by the tick handler.
        mBinding.txtResendOTP.setEnabled(true);
    }

    /**
     * Timer.
     */
    public void onCountDownTimerTickEvent(long millisUntilFinished) {
        // Integer division gives whole seconds. For example, 45300 ms remaining shows "Left 45
        // (s)".
        String sec = "Left " + millisUntilFinished / 1000 + " (s)";
        // Under 1000 ms the division gives 0, so the label switches to "Resend OTP" just before
        // the finish event enables the control.
        if (millisUntilFinished / 1000 == 0)
            sec = "Resend OTP";
        mBinding.txtResendOTP.setText(sec);
    }

    // Fetches the user's interests and submits them back as selected
    private void getRetrofitCallForMyInterest(int userId, String authorizeCode) {
        // When offline, only the internet message is shown and the chain stops, so the home screen
        // is not reached.
        if (NetworkUtils.checkConnectivity(this)) {
            mBinding.imgLoadingProgress.setVisibility(View.VISIBLE);

            PojoRequestUserInterest pojoRequestUserInterest = new PojoRequestUserInterest(userId);

            Call<PojoSetUserInterestList> pojoSetUserInterestList = myApplication.getRetroFitInterface().postGetMyInterest(pojoRequestUserInterest);
            pojoSetUserInterestList.enqueue(new Callback<PojoSetUserInterestList>() {
                @Override
                public void onResponse(@NotNull Call<PojoSetUserInterestList> call, @NotNull Response<PojoSetUserInterestList> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        PojoSetUserInterestList pojoSetMyInterestList = response.body();
                        // Requires status "Success", ignoring case, and at least one interest.
                        // Each interest id becomes an entry with the value 1; ids 4, 9 and 12
                        // become (4,1), (9,1) and (12,1). An empty list shows the message and ends
                        // the chain.
                        if (pojoSetMyInterestList.getStatus().equalsIgnoreCase("Success") & pojoSetMyInterestList.getMyInterest().size() > 0) {
                            List<PojoRequestUserInterestList> interestLists = new ArrayList<>();
                            for (int i = 0; i < pojoSetMyInterestList.getMyInterest().size(); i++) {
                                interestLists.add(new PojoRequestUserInterestList(pojoSetMyInterestList.getMyInterest().get(i).getInterestId(), 1));
                            }
                            // The authorize code passed in by the PIN or OTP callback is forwarded
                            // unchanged.
                            setUserInterestWebserviceCall(userId, interestLists, authorizeCode);
                        } else {
                            Utils.showSnackBar(mBinding.getRoot(), pojoSetMyInterestList.getMessage());
                        }
                    } else
                        Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));

                    mBinding.imgLoadingProgress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NotNull Call<PojoSetUserInterestList> call, @NotNull Throwable t) {
                    mBinding.imgLoadingProgress.setVisibility(View.GONE);
                    Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));
                }
            });
        } else
            Utils.showSnackBar(mBinding.getRoot(), getString(R.string.internet_connection_msg));
    }


    /**
     * webservice call to Set user interest
     */
    private void setUserInterestWebserviceCall(int userId, List<PojoRequestUserInterestList> pojoUserInterestPostList, String authorizeCode) {
        if (NetworkUtils.checkConnectivity(this)) {
            mBinding.imgLoadingProgress.setVisibility(View.VISIBLE);
            Utils.hideKeyboard(this);

            // Sends the user id, the selected interest list and the authorize code in one request.
            PojoRequestSetMyInterest pojoRequestSetMyInterest = new PojoRequestSetMyInterest(userId, pojoUserInterestPostList, authorizeCode);
            myApplication.getRetroFitInterface().postSetMyInterest(pojoRequestSetMyInterest).enqueue(new Callback<PojoSetMyInterest>() {
                @Override
                public void onResponse(@NotNull Call<PojoSetMyInterest> call, @NotNull Response<PojoSetMyInterest> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        PojoSetMyInterest pojoSetMyInterest = response.body();
                        // 100 shows the message and the chain stops. 200 saves the profile the
                        // same way as a successful PIN and then continues. Any other code only
                        // hides the loader.
                        if (pojoSetMyInterest.getStatusCode() == 100) {
                            Utils.showSnackBar(mBinding.getRoot(), pojoSetMyInterest.getMessage());
                        } else if (pojoSetMyInterest.getStatusCode() == 200) {
                            BeanUserInfo beanUserInfo = new BeanUserInfo();
                            beanUserInfo.setUserId(pojoSetMyInterest.getUserId());
                            beanUserInfo.setUserLoginName(pojoSetMyInterest.getUsername());
                            beanUserInfo.setUniqueId(pojoSetMyInterest.getUniqueId());
                            beanUserInfo.setProfileImage(pojoSetMyInterest.getProfileImage());
                            beanUserInfo.setProfileReferralCode(pojoSetMyInterest.getReferralCode());
                            beanUserInfo.setProfileBG(pojoSetMyInterest.getProfileBg());
                            beanUserInfo.setProfileEmail(pojoSetMyInterest.getEmail());
                            // The token again gets the "Bearer " prefix. This path also stores
                            // prefProfileContactNumber in preferences.
                            beanUserInfo.setUserAccountToke("Bearer " + pojoSetMyInterest.getAccessToken());
                            beanUserInfo.setProfileContactNumber(pojoSetMyInterest.getContact());
                            beanUserInfo.setUserLoggedIn(1);
                            BeanUserInfo loggedUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
                            // A new row gets the same defaults as the PIN path, and an existing
                            // row keeps its four local-only fields.
                            if (loggedUserInfo == null) {
                                beanUserInfo.setCreatePageFlag("0");
                                beanUserInfo.setCreateEventFlag("0");
                                beanUserInfo.setVersionCode(String.valueOf(18));
                                beanUserInfo.setAllowVideoUpload(0);
                                DatabaseInitializer.addUserInfo(appDatabase, beanUserInfo);
                            } else {
                                beanUserInfo.setCreatePageFlag(loggedUserInfo.getCreatePageFlag());
                                beanUserInfo.setCreateEventFlag(loggedUserInfo.getCreateEventFlag());
                                beanUserInfo.setVersionCode(loggedUserInfo.getVersionCode());
                                beanUserInfo.setAllowVideoUpload(loggedUserInfo.getAllowVideoUpload());
                                DatabaseInitializer.updateUserInfo(appDatabase, beanUserInfo);
                            }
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
                            mPreferencesEditor.apply();
                            // Continues the chain with the userId argument passed into this
                            // method, not the user id in the reply.
                            getRetrofitCallForManageUser(userId);
                        }
                    } else
                        Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));

                    mBinding.imgLoadingProgress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NotNull Call<PojoSetMyInterest> call, @NotNull Throwable t) {
                    mBinding.imgLoadingProgress.setVisibility(View.GONE);
                    Utils.showSnackBar(mBinding.getRoot(), getString(R.string.msg_server));
                }
            });
        } else
            Utils.showSnackBar(mBinding.getRoot(), getString(R.string.internet_connection_msg));
    }


    /**
     * Go to Home Activity.
     */
    private void homeScreen() {
        // Opens the home screen with CLEAR_TOP and SINGLE_TOP, and finish removes this screen from
        // the back stack.
        Intent intent = new Intent(this, ActivityHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void deleteFolder() {
        try {
            File file;
            // From API 30 the folder is looked up in the app-specific external files directory.
            // Older versions look in the root of shared external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file = new File(getExternalFilesDir(null), "Norroria");
            } else {
                file = new File(Environment.getExternalStorageDirectory().getPath(), "Norroria");
            }
            // Deletion happens only when the folder exists. Any exception is logged and swallowed,
            // so onCreate continues either way.
            if (file.exists()) {
                deleteRecursive(file);
                Log.e("File", "Norroria is there");
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    private void deleteRecursive(File file) {
        // Children are deleted depth first because File.delete does not remove a directory that
        // still has entries. The return value of delete is ignored.
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursive(child);

        file.delete();
    }

    @Override
    protected void onDestroy() {
        // Pairs with getAppDatabase in onCreate, and runs before the framework teardown in
        // super.onDestroy. A resend countdown still running stops with the screen.
        AppDatabase.destroyInstance();
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    private void getRetrofitCallForUserSync(int userId) {
        if (NetworkUtils.checkConnectivity(this)) {
            int versionCode = 0;
            String versionName = "";
            // Reads versionName and versionCode from the package manager. If the package is not
            // found, the defaults 0 and empty string are sent.
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            // The token is taken from the "firebase token" preference, defaulting to empty, rather
            // than from the notificationToken field.
            PojoRequestUserSync pojoRequestUserSync = new PojoRequestUserSync(userId, mPreferences.getString("firebase token", ""), versionCode, versionName);

            Call<PojoUserSync> pojoSetUserSyncCall = myApplication.getRetroFitInterface().postUserSync(pojoRequestUserSync);
            pojoSetUserSyncCall.enqueue(new Callback<PojoUserSync>() {
                @Override
                public void onResponse(@NotNull Call<PojoUserSync> call, @NotNull Response<PojoUserSync> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        PojoUserSync pojoSetUserSync = response.body();
                        // Only a 200 reply writes anything. Every outcome still ends in
                        // homeScreen, including a failure or being offline.
                        if (pojoSetUserSync.getStatusCode() == 200) {
                            BeanUserInfo beanUserInfo = new BeanUserInfo();

                            beanUserInfo.setUserId(pojoSetUserSync.getUserId());
                            beanUserInfo.setUserLoginName(pojoSetUserSync.getUsername());
                            beanUserInfo.setUniqueId(pojoSetUserSync.getUniqueId());
                            beanUserInfo.setProfileImage(pojoSetUserSync.getProfileImage());
                            beanUserInfo.setProfileReferralCode(pojoSetUserSync.getReferralCode());
                            beanUserInfo.setProfileBG(pojoSetUserSync.getProfileBg());
                            beanUserInfo.setProfileEmail(pojoSetUserSync.getEmail());
                            beanUserInfo.setProfileContactNumber(pojoSetUserSync.getContact());
                            // Unlike the earlier paths, the page, event, version and video flags
                            // come from the server here.
                            beanUserInfo.setCreatePageFlag(pojoSetUserSync.getCreatePage());
                            beanUserInfo.setCreateEventFlag(pojoSetUserSync.getCreateEvent());
                            beanUserInfo.setVersionCode(pojoSetUserSync.getVersionCode());
                            beanUserInfo.setAllowVideoUpload(pojoSetUserSync.getAllowVideoUpload());
                            beanUserInfo.setUserLoggedIn(1);
                            BeanUserInfo loggedUserInfo = DatabaseInitializer.getUserInfo(appDatabase);
                            // A stored access token is kept. A newly inserted row gets an empty
                            // token.
                            if (loggedUserInfo == null) {
                                beanUserInfo.setUserAccountToke("");
                                DatabaseInitializer.addUserInfo(appDatabase, beanUserInfo);
                            } else {
                                beanUserInfo.setUserAccountToke(loggedUserInfo.getUserAccountToke());
                                DatabaseInitializer.updateUserInfo(appDatabase, beanUserInfo);
                            }

                            mPreferencesEditor.putInt("prefUserID", pojoSetUserSync.getUserId());
                            mPreferencesEditor.putString("prefUserLoginName", pojoSetUserSync.getUsername());
                            mPreferencesEditor.putString("prefUniqueId", pojoSetUserSync.getUniqueId());
                            mPreferencesEditor.putString("prefProfileImage", pojoSetUserSync.getProfileImage());
                            mPreferencesEditor.putString("prefProfileReferralCode", pojoSetUserSync.getReferralCode());
                            mPreferencesEditor.putString("prefProfileBg", pojoSetUserSync.getProfileBg());
                            mPreferencesEditor.putString("prefProfileEmail", pojoSetUserSync.getEmail());
                            mPreferencesEditor.putString("prefProfileContactNumber", pojoSetUserSync.getContact());
                            mPreferencesEditor.putString("CreatePageFlag", pojoSetUserSync.getCreatePage());
                            mPreferencesEditor.putString("CreateEventFlag", pojoSetUserSync.getCreateEvent());
                            mPreferencesEditor.putString("VersionCode", pojoSetUserSync.getVersionCode());
                            // The integer becomes a boolean: 1 maps to true and any other value to
                            // false.
                            mPreferencesEditor.putBoolean("allowVideoUpload", pojoSetUserSync.getAllowVideoUpload() == 1);
                            // get OctoFireList List
                            if (pojoSetUserSync.getOctoFireList().size() > 0) {
                                // The skip flag stays true only if it was already true and the
                                // stored ContestID equals the first contest's id. If the stored
                                // skip is true and the ids are both "7", it stays true; if the new
                                // id is "8", it becomes false.
                                mPreferencesEditor.putBoolean("isContestSkipFlag", mPreferences.getBoolean("isContestSkipFlag", false) & mPreferences.getString("ContestID", "").equals(pojoSetUserSync.getOctoFireList().get(0).getContestId()));
                                mPreferencesEditor.putBoolean("isOctoFireFlag", true);
                                // Only the first entry of the list is stored, overwriting the
                                // previous contest details.
                                mPreferencesEditor.putString("ContestID", pojoSetUserSync.getOctoFireList().get(0).getContestId());
                                mPreferencesEditor.putString("ContestTitle", pojoSetUserSync.getOctoFireList().get(0).getContestTitle());
                                mPreferencesEditor.putString("ContestDetail", pojoSetUserSync.getOctoFireList().get(0).getContestDetail());
                                mPreferencesEditor.putString("ContestImage", pojoSetUserSync.getOctoFireList().get(0).getContestImage());
                            } else
                                mPreferencesEditor.putBoolean("isOctoFireFlag", false);

                            // Each module becomes a permission row tagged "commonModules" and is
                            // inserted or updated through the database initializer.
                            if (pojoSetUserSync.getCommonModulesList() != null && pojoSetUserSync.getCommonModulesList().size() > 0) {
                                for (PojoUserSync.CommonModules commonModule : pojoSetUserSync.getCommonModulesList()) {
                                    BeanUserPermission userPermission = new BeanUserPermission();
                                    userPermission.setModuleName("commonModules");
                                    userPermission.setModuleIdentifier(commonModule.getModuleIdentifier());
                                    userPermission.setModuleLabel(commonModule.getModuleLabel());
                                    userPermission.setIsActive(commonModule.getIsActive());

                                    // Update the stored permission or add a new one
                                    BeanUserPermission loggedPermissionInfo = DatabaseInitializer.getUserPermission(appDatabase, userPermission.getModuleIdentifier(), "commonModules");
                                    // The stored row is matched by module name and identifier. Its
                                    // id is copied so the update replaces that row; without a
                                    // match, a new row is added. For example, identifier x stored
                                    // with id 5 is updated in place.
                                    if (loggedPermissionInfo != null && loggedPermissionInfo.getModuleIdentifier().equalsIgnoreCase(userPermission.getModuleIdentifier())) {
                                        userPermission.setId(loggedPermissionInfo.getId());
                                        DatabaseInitializer.updateUserPermission(appDatabase, userPermission);
                                    } else
                                        DatabaseInitializer.addUserPermission(appDatabase, userPermission);
                                }
                            }

                            // The same upsert as above, with rows tagged "studentModules".
                            if (pojoSetUserSync.getStudentModulesList() != null && pojoSetUserSync.getStudentModulesList().size() > 0) {
                                for (PojoUserSync.CommonModules studentModules : pojoSetUserSync.getStudentModulesList()) {
                                    BeanUserPermission userPermission = new BeanUserPermission();
                                    userPermission.setModuleName("studentModules");
                                    userPermission.setModuleIdentifier(studentModules.getModuleIdentifier());
                                    userPermission.setModuleLabel(studentModules.getModuleLabel());
                                    userPermission.setIsActive(studentModules.getIsActive());

                                    // Update the stored permission or add a new one
                                    BeanUserPermission loggedPermissionInfo = DatabaseInitializer.getUserPermission(appDatabase, userPermission.getModuleIdentifier(), "studentModules");
                                    if (loggedPermissionInfo != null && loggedPermissionInfo.getModuleIdentifier().equalsIgnoreCase(userPermission.getModuleIdentifier())) {
                                        userPermission.setId(loggedPermissionInfo.getId());
                                        DatabaseInitializer.updateUserPermission(appDatabase, userPermission);
                                    } else
                                        DatabaseInitializer.addUserPermission(appDatabase, userPermission);
                                }
                            }
                            // The same upsert again, with rows tagged "facultyModules".
                            if (pojoSetUserSync.getFacultyModulesList() != null && pojoSetUserSync.getFacultyModulesList().size() > 0) {
                                for (PojoUserSync.CommonModules facultyModules : pojoSetUserSync.getFacultyModulesList()) {
                                    BeanUserPermission userPermission = new BeanUserPermission();
                                    userPermission.setModuleName("facultyModules");
                                    userPermission.setModuleIdentifier(facultyModules.getModuleIdentifier());
                                    userPermission.setModuleLabel(facultyModules.getModuleLabel());
                                    userPermission.setIsActive(facultyModules.getIsActive());

                                    // Update the stored permission or add a new one
                                    BeanUserPermission loggedPermissionInfo = DatabaseInitializer.getUserPermission(appDatabase, userPermission.getModuleIdentifier(), "facultyModules");
                                    if (loggedPermissionInfo != null && loggedPermissionInfo.getModuleIdentifier().equalsIgnoreCase(userPermission.getModuleIdentifier())) {
                                        userPermission.setId(loggedPermissionInfo.getId());
                                        DatabaseInitializer.updateUserPermission(appDatabase, userPermission);
                                    } else
                                        DatabaseInitializer.addUserPermission(appDatabase, userPermission);
                                }
                            }
                            // One apply commits every preference put in this 200 block, including
                            // the contest entries.
                            mPreferencesEditor.apply();
                        }
                    }
                    homeScreen();
                }

                @Override
                public void onFailure(@NotNull Call<PojoUserSync> call, @NotNull Throwable t) {
                    homeScreen();
                }
            });
        } else
            homeScreen();
    }

    private void getRetrofitCallForManageUser(int userId) {
        if (NetworkUtils.checkConnectivity(this)) {
            // The request carries the user id and the value 335.
            PojoRequestAcademics pojoRequestAcademics = new PojoRequestAcademics(userId, 335);

            Call<PojoAcademics> pojoAcademicsCall = myApplication.getRetroFitInterface().postAcademies(pojoRequestAcademics);
            pojoAcademicsCall.enqueue(new Callback<PojoAcademics>() {
                @Override
                public void onResponse(@NotNull Call<PojoAcademics> call, @NotNull Response<PojoAcademics> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        PojoAcademics pojoAcademics = response.body();
                        // The first academy with isCurrent 1 is stored and the loop breaks. For
                        // flags [0, 1, 1], the second is stored. If none is current, nothing is
                        // written.
                        if (pojoAcademics.getStatus().equalsIgnoreCase("Success") && pojoAcademics.getAcademies().size() > 0) {
                            for (int i = 0; i < pojoAcademics.getAcademies().size(); i++) {
                                if (pojoAcademics.getAcademies().get(i).getIsCurrent() == 1) {
                                    mPreferencesEditor.putBoolean("isDefalultUser", true);
                                    mPreferencesEditor.putString("prefUserName", pojoAcademics.getAcademies().get(i).getName());
                                    mPreferencesEditor.putString("prefUserRole", pojoAcademics.getAcademies().get(i).getRole());
                                    mPreferencesEditor.putBoolean("isFacultyFlag", pojoAcademics.getAcademies().get(i).getRole().equalsIgnoreCase("Faculty"));
                                    mPreferencesEditor.putInt("prefUserAcademicesId", pojoAcademics.getAcademies().get(i).getAcademyId());
                                    mPreferencesEditor.putString("prefUserAcademicesType", pojoAcademics.getAcademies().get(i).getAcademyType());
                                    mPreferencesEditor.putInt("prefRelationId", pojoAcademics.getAcademies().get(i).getRelationId());
                                    mPreferencesEditor.putString("prefLogo", pojoAcademics.getAcademies().get(i).getAcademyLogo());
                                    mPreferencesEditor.putString("prefAcademyName", pojoAcademics.getAcademies().get(i).getAcademyName());
                                    mPreferencesEditor.putString("hashId", pojoAcademics.getAcademies().get(i).getHashId());
                                    mPreferencesEditor.apply();
                                    break;
                                }
                            }
                        }
                    }
                    // The sync runs after any reply, after a failure, and when offline, so the
                    // chain always reaches the home screen.
                    getRetrofitCallForUserSync(userId);
                }

                @Override
                public void onFailure(@NotNull Call<PojoAcademics> call, @NotNull Throwable t) {
                    getRetrofitCallForUserSync(userId);
                }
            });
        } else
            getRetrofitCallForUserSync(userId);
    }
}
