/*
 * Drawer toggle that links the toolbar's navigation button to the drawer layout and hides the
 * on-screen keyboard whenever the drawer's state changes.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bravivio.canada_driving_practice.R;

final class DrawerToggle extends ActionBarDrawerToggle {
  private EActivity activity;

  DrawerToggle(EActivity activity, Activity hostActivity, DrawerLayout drawerLayout,
         Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
    // The open and close accessibility descriptions always come from the fixed navigation drawer
    // string resources.
    super(hostActivity, drawerLayout, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    this.activity = activity;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public final void onDrawerOpened(View view) {
    super.onDrawerOpened(view);
  }

  @Override
  public final void onDrawerStateChanged(int newState) {
    super.onDrawerStateChanged(newState);
    // Any drawer state change, such as the start of a drag, hides the keyboard for the focused
    // view's window; with no focused view there is no window token to pass.
    if (activity.getCurrentFocus() != null) {
      activity.inputMethodManager
          .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  }
}
