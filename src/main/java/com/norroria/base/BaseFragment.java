/*
 * Keeps a typed reference to the host activity from onAttach, which the toolbar setters and the
 * permission check then use, so all three need the fragment to be attached first.
 */
package com.norroria.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norroria.view.activity.ActivityHome;

import java.util.ArrayList;
import java.util.List;

/** Fragments hosted by ActivityHome: they reach the host as activityMain and title its toolbar. */
public abstract class BaseFragment extends Fragment {

    protected ActivityHome activityMain;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // ActivityHome.
        activityMain = (ActivityHome) context;
    }

    public void setTitle(String title) {
        // getSupportActionBar() is null when the activity has no action bar, and in that case the
        // call does nothing.
        if (activityMain.getSupportActionBar() != null) {
            activityMain.getSupportActionBar().setTitle(title);
        }
    }

    public void setSubtitle(String subtitle) {
        if (activityMain.getSupportActionBar() != null) {
            activityMain.getSupportActionBar().setSubtitle(subtitle);
        }
    }

    /** True when the camera and storage permissions are granted; otherwise asks for the missing ones (request code 200). */
    public boolean checkAndRequestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
            if (ContextCompat.checkSelfPermission(activityMain, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        if (missing.isEmpty()) return true;
        // The fragment's own requestPermissions sends the answer to this fragment's
        // onRequestPermissionsResult, not the activity's. Returning false means the answer comes
        // later, not that it was refused.
        requestPermissions(missing.toArray(new String[0]), 200);
        return false;
    }
}
