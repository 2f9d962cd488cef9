/*
 * Builds an invite screen that shows the user's stored referral code and offers several ways to
 * share it. onCreateView reads the user record from the local database once and keeps the code in
 * a field. Each share listener appends that field to the same invite string resource. The routes
 * are the Facebook share dialog, a targeted WhatsApp send, an email app, the default SMS app, a
 * contacts screen pushed onto the host activity's back stack, and the clipboard. isAppInstalled
 * decides which WhatsApp package is targeted, and onDestroy calls AppDatabase.destroyInstance
 * before the base teardown.
 */
package com.norroria.view.fragments.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.norroria.R;
import com.norroria.base.BaseFragment;
import com.norroria.bean.BeanUserInfo;
import com.norroria.databinding.FragmentInviteFriendsBinding;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.Utils;

import java.util.Objects;

public class FragmentInviteFriends extends BaseFragment {

    /**
     * Assigned only when a stored user record exists, otherwise it stays null. Listeners read it
     * at click time, so they all use the value loaded in onCreateView.
     */
    private String referralCode;
    private ShareDialog shareDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        FragmentInviteFriendsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_friends, container, false);
        setTitle("Invite");

        BeanUserInfo userInfo = DatabaseInitializer.getUserInfo(AppDatabase.getAppDatabase(activityMain));
        if (userInfo != null) {
            referralCode = userInfo.getProfileReferralCode();
        }
        binding.txtMyReferralCode.setText(referralCode);


        binding.imgFacebookShare.setOnClickListener(v -> {
            // If link content cannot be shown, the click does nothing and no message appears.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setQuote(getString(R.string.txt_invite_message_referral) + referralCode)
                        .setContentUrl(Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", "com.norroria.perfect")))
                        .build();
                // A new dialog, tied to the host activity, is created on every click and
                // overwrites the field.
                shareDialog = new ShareDialog(activityMain);
                shareDialog.show(shareLinkContent);
            }
        });


        binding.imgWhatsAppShare.setOnClickListener(view -> {
            // The consumer package is tried first. The business package is tried only when the
            // first lookup fails, and the snackbar appears only when neither is found.
            boolean installed = isAppInstalled("com.whatsapp");
            if (installed) {
                Intent whatsappIntent = new Intent();
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.txt_invite_message_referral) + referralCode);
                whatsappIntent.setType("text/plain");
                startActivity(whatsappIntent);
            } else {
                boolean installedBusiness = isAppInstalled("com.whatsapp.w4b");
                if (installedBusiness) {
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setPackage("com.whatsapp.w4b");
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.txt_invite_message_referral) + referralCode);
                    whatsappIntent.setType("text/plain");
                    startActivity(whatsappIntent);
                } else {
                    Utils.showSnackBar(binding.imgWhatsAppShare.getRootView(), "Please install Whatsapp Application");
                }
            }
        });


        // Uses the same message body as the other routes, with a fixed subject and an empty
        // recipient extra.
        binding.imgMail.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, "");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Join Glorious");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.txt_invite_message_referral) + referralCode);
            // A null result means no installed app handles the intent, so the click is ignored
            // instead of letting startActivity throw ActivityNotFoundException.
            if (intent.resolveActivity(activityMain.getPackageManager()) != null) {
                startActivity(intent);
            }
        });

        binding.imgSMS.setOnClickListener(view -> {
            // This can be null when no default SMS app is set. The intent then stays unpinned, and
            // the system resolves it against any app accepting text/plain.
            String myPackage = Telephony.Sms.getDefaultSmsPackage(activityMain);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, activityMain.getString(R.string.txt_invite_message_referral) + referralCode);
            if (myPackage != null) {
                sendIntent.setPackage(myPackage);
            }
            activityMain.startActivity(sendIntent);
        });

        binding.imgContacts.setOnClickListener(view -> {
            FragmentInviteContactList fragmentInviteContactList = new FragmentInviteContactList();
            // The contact list is pushed onto the back stack, so Back returns to this screen.
            activityMain.pushFragmentAndAddToBackStack(fragmentInviteContactList);
        });

        binding.imgCopyMyReferralCode.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) activityMain.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Referral Code Copied", referralCode);
            // requireNonNull fails fast with a NullPointerException if the clipboard service is
            // unavailable, instead of silently skipping the copy.
            Objects.requireNonNull(clipboardManager).setPrimaryClip(clipData);
            Toast.makeText(activityMain, "Referral Code copied to ClipBoard", Toast.LENGTH_LONG).show();
        });

        Utils.setFirebaseAnalyticsName(activityMain, "Invite Friends");
        return binding.getRoot();
    }


    /**
     * getApplicationInfo with flags 0 asks for no extra data. Its NameNotFoundException is the
     * only signal that the package is absent, so it maps to false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = activityMain.getPackageManager();
        try {
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while the fragment is still in its destroy callback.
        AppDatabase.destroyInstance();
        super.onDestroy();
    }
}
