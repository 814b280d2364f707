/*
 * Turns the screen off when its button is tapped and the device admin is active, then closes
 * itself. Otherwise it shows a dialog asking for activation, and that dialog's OK button goes to
 * FinishDialogListener. onCreate must run before screenOff, because it sets the policy manager and
 * admin component that screenOff reads.
 */
package com.brisatro.scrnoff;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Launcher activity: a tap on its one button turns the screen off through the device admin.
 */
public class ScreenoffActivity extends Activity {

  /** The device admin that lockNow needs. */
  public static class ScreenAdmin extends DeviceAdminReceiver {
  }

  DevicePolicyManager policyManager;
  ComponentName adminComponent;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // A window feature must be requested before setContentView adds content, or the window rejects
    // the request.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    findViewById(R.id.LockBtn).setOnClickListener(new LockClickListener(this));

    policyManager = (DevicePolicyManager)getSystemService(
      Context.DEVICE_POLICY_SERVICE);
    adminComponent = new ComponentName(this, ScreenAdmin.class);
  }

  void screenOff() {
    // lockNow throws a SecurityException for an admin that is not active, so it is only reached
    // after this check.
    if (policyManager.isAdminActive(adminComponent)) {
      policyManager.lockNow();
      finish();
    } else {
      new AlertDialog.Builder(this)
        .setMessage(R.string.enablefirst)
        .setPositiveButton(android.R.string.ok, new FinishDialogListener(this))
        .show();
    }
  }
}
