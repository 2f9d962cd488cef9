/*
 * Single-activity shell: a toolbar with a search icon and menu, a bottom navigation bar, and one
 * container that fragments replace or stack in. Bottom navigation swaps the root fragment without
 * a back stack entry. The search icon and the menu actions stack their fragment, so Back returns
 * to the previous one. Explore is shown first on a fresh start.
 */
package com.norroria.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norroria.R;
import com.norroria.base.BaseActivity;
import com.norroria.view.fragments.academics.AcademyFragment;
import com.norroria.view.fragments.assignment.FragmentCreateAssignment;
import com.norroria.view.fragments.explore.FragmentExplore;
import com.norroria.view.fragments.invite.FragmentInviteFriends;
import com.norroria.view.fragments.search.FragmentAllSearch;

/** Hosts every fragment of the app under one toolbar and the bottom navigation. */
public class ActivityHome extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));

        findViewById(R.id.toolbar_search).setOnClickListener(v -> pushFragmentAndAddToBackStack(new FragmentAllSearch()));
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Only the academics and explore items change the container, and returning true marks
        // whichever item was tapped as selected.
        navView.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_academics) {
                pushFragments(new AcademyFragment());
            } else if (item.getItemId() == R.id.navigation_explore) {
                pushFragments(new FragmentExplore());
            }
            return true;
        });
        // Skipped on recreation because the fragment manager restores the container's fragment
        // itself.
        if (savedInstanceState == null) {
            pushFragments(new FragmentExplore());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Items shown as action views do not reach onOptionsItemSelected by themselves.
        for (int id : new int[]{R.id.action_chat, R.id.action_child}) {
            MenuItem item = menu.findItem(id);
            // Routes the click through the activity's menu dispatch with the same item, as a tap
            // on a plain item would; both ids must exist with an action view in menu_home, or this
            // throws.
            item.getActionView().setOnClickListener(v -> onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
        }
        // Shown only when the saved role equals "Faculty", ignoring case; with no saved role the
        // empty default keeps it hidden.
        menu.findItem(R.id.action_create_assignment).setVisible("Faculty".equalsIgnoreCase(getSharedPreferences("prefApplication", MODE_PRIVATE).getString("prefUserRole", "")));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                pushFragmentAndAddToBackStack(new FragmentAllSearch());
                return true;
            case R.id.action_create_assignment:
                pushFragmentAndAddToBackStack(new FragmentCreateAssignment());
                return true;
            case R.id.action_invite:
                pushFragmentAndAddToBackStack(new FragmentInviteFriends());
                return true;
            case R.id.action_help:
                startActivity(new Intent(this, Activity_Help_YouTube.class).putExtra("VideoURL", getString(R.string.help_video_url)));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void pushFragments(Fragment fragment) {
        // Replaces without a back stack entry, so Back does not return to the fragment it
        // replaces.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void pushFragmentAndAddToBackStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    public void addFragmentAndAddToBackStack(Fragment fragment) {
        // Adds on top instead of replacing, so the previous fragment stays in the container
        // beneath the new one until Back removes it.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
    }
}
