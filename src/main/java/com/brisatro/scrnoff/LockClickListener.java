/*
 * Forwards a view click to the activity's screenOff method, ignoring which view was clicked.
 */
package com.brisatro.scrnoff;

import android.view.View;

final class LockClickListener implements View.OnClickListener {
  private ScreenoffActivity activity;

  LockClickListener (ScreenoffActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.screenOff();
  }
}
