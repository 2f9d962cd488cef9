/*
 * Static helpers shared by screens: analytics screen logging, snackbars and toasts, keyboard
 * hiding, e-mail and URL matching with Android's Patterns, date conversion and down-sampled image
 * decoding. The methods keep no state, and only the toast variants call another method, reading a
 * string resource and passing it to showToast.
 */
package com.norroria.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norroria.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class Utils {

    /** Records the screen the user is on with Firebase Analytics. */
    public static void setFirebaseAnalyticsName(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // The screen class is the activity's simple class name, so every screen shown inside one
        // activity reports the same class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public static void showSnackBar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The home's bottom navigation is drawn over the snackbar, so while it shows, the message
        // goes above it.
        View navigation = view.getRootView().findViewById(R.id.nav_view);
        if (navigation != null && navigation.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(navigation);
        }
        snackbar.show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a fresh unattached view stands in so the call below still has
            // a view to ask for a window token.
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean checkEmail(String email) {
        // The whole string must match the pattern, not just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Parses a d-M-yyyy date; null when it does not parse. */
    public static Long dateToTimestamp(Locale locale, String date) {
        try {
            // SimpleDateFormat is lenient by default, so "5-3-2021" parses as 5 March 2021 and an
            // out-of-range day such as "32-1-2021" rolls over to 1 February.
            return new SimpleDateFormat("d-M-yyyy", locale).parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateFromTimeStamp(Long timestamp) {
        // Formats in the device time zone with a two-digit day and month.
        return timestamp == null ? "" : new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(timestamp));
    }

    /** Decodes an image no wider than 720 px, halving the sample size until it fits. */
    public static Bitmap getScaledBitmapLessThan720Width(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = 1;
        // The sample size doubles while the scaled width is over 720: a 3000 px wide image goes 1,
        // 2, 4, then 8, giving 375 px. An unreadable file leaves outWidth at -1, so the loop is
        // skipped and the second decode returns null.
        while (options.outWidth / options.inSampleSize > 720) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastInternet(Context context) {
        showToast(context, context.getString(R.string.internet_connection_msg));
    }

    public static void showToastServer(Context context) {
        showToast(context, context.getString(R.string.msg_server));
    }

    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        // Collects each WEB_URL match in the order found; text with no match gives an empty list.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
