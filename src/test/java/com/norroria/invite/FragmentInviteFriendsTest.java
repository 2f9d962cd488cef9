/*
 * Opens the invite screen from the home menu and checks that each share route carries the referral
 * code. The routes are Facebook, mail, SMS, clipboard, contacts and WhatsApp. tap clicks a view in
 * home and returns the next started activity, or null when none starts. whatsAppWith installs fake
 * packages before opening the screen, so the test can check which WhatsApp app is chosen.
 */
package com.norroria.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.facebook.FacebookActivity;
import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.view.fragments.invite.FragmentInviteContactList;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

public class FragmentInviteFriendsTest extends AppTestBase {

    /**
     * The exact text the mail, SMS and WhatsApp intents must carry.
     */
    private static final String MESSAGE = "Learn with me on the app for schools and students. Sign up with my referral code: ASHA1234";

    private void openInvite() {
        loginAs(1);
        shadowOf(startHome()).clickMenuItem(R.id.action_invite);
        settle();
    }

    private Intent tap(int id) {
        home.findViewById(id).performClick();
        settle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void invitingSharesTheReferralCodeEveryWay() {
        shadowOf((Application) app()).grantPermissions(Manifest.permission.INTERNET);
        // Registers an activity that answers SENDTO mailto, so the mail button finds a handler and
        // starts an intent.
        ComponentName mail = new ComponentName("com.mail", "com.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(mail, filter);
        openInvite();
        assertTrue(visibleTexts(home.findViewById(R.id.container)).contains("ASHA1234"));

        assertEquals(FacebookActivity.class.getName(), tap(R.id.imgFacebookShare).getComponent().getClassName());
        Intent mailIntent = tap(R.id.imgMail);
        assertEquals(Intent.ACTION_SENDTO, mailIntent.getAction());
        assertEquals(MESSAGE, mailIntent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MESSAGE, tap(R.id.imgSMS).getStringExtra(Intent.EXTRA_TEXT));

        // Copy starts no activity, so its result is read from the clipboard.
        tap(R.id.imgCopyMyReferralCode);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ASHA1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Contacts pushes the contact-list fragment rather than starting an activity.
        tap(R.id.imgContacts);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentInviteContactList);
    }

    private Intent whatsAppWith(String... packages) {
        ShadowPackageManager packageManager = shadowOf(app().getPackageManager());
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            packageManager.installPackage(info);
        }
        openInvite();
        return tap(R.id.imgWhatsAppShare);
    }

    @Test
    public void whatsAppIsPreferredToTheBusinessApp() {
        // With both apps installed, the consumer app is chosen whatever the install order.
        Intent intent = whatsAppWith("com.whatsapp.w4b", "com.whatsapp");
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals(MESSAGE, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theBusinessAppIsUsedWhenOnlyItIsInstalled() {
        assertEquals("com.whatsapp.w4b", whatsAppWith("com.whatsapp.w4b").getPackage());
    }

    @Test
    public void withoutWhatsAppTheUserIsAskedToInstallIt() {
        // With neither app installed, nothing starts and a message asks the user to install
        // WhatsApp.
        assertEquals(null, whatsAppWith());
        assertTrue(visibleTexts(home.getWindow().getDecorView()).contains("Please install Whatsapp Application"));
    }
}
