package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bravivio.canada_driving_practice.R;

final class NavigationDrawerToggle extends ActionBarDrawerToggle {

    private BaseActivity activity;

    /**
     * The toggle is built with the activity argument and the fixed navigation_drawer_open and
     * navigation_drawer_close strings. baseActivity is kept for focus and keyboard access.
     */
    NavigationDrawerToggle(BaseActivity baseActivity, Activity activity,
                           DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
                           int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        this.activity = baseActivity;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the superclass handles the item as the drawer toggle.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when a drawer has settled in a completely open state. The
     * drawer is interactive at this point.
     *
     * @param drawerView the opened drawer view.
     */
    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    /**
     * Called when a drawer's motion state changes; hides the soft keyboard.
     *
     * @param newState The new drawer motion state.
     *                 Will be {@link androidx.drawerlayout.widget.DrawerLayout#STATE_IDLE},
     *                 {@link androidx.drawerlayout.widget.DrawerLayout#STATE_DRAGGING} or
     *                 {@link androidx.drawerlayout.widget.DrawerLayout#STATE_SETTLING}.
     */
    @Override
    public final void onDrawerStateChanged(int newState) {
        // The superclass runs first so the toggle keeps its own state handling.
        super.onDrawerStateChanged(newState);

        // Runs on every drawer state change, including the start of a drag. With no focused view
        // there is no window token to hide the keyboard from, so the call is skipped.
        if (activity.getCurrentFocus() != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), 0);
        }
    }
}
