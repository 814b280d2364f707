/*
 * Closes the owning ScreenoffActivity when any dialog button is pressed, whichever button it was.
 */
package com.brisatro.scrnoff;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
  private ScreenoffActivity activity;

  FinishDialogListener(ScreenoffActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
