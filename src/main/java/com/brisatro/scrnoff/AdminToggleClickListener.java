package com.brisatro.scrnoff;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class AdminToggleClickListener implements View.OnClickListener {
  private ScreenoffMgr mgr;

  AdminToggleClickListener(ScreenoffMgr mgr) {
    this.mgr = mgr;
  }

  @Override
  public final void onClick(View v) {

    if (mgr.policyManager.isAdminActive(mgr.adminComponent)) {
      mgr.policyManager.removeActiveAdmin(mgr.adminComponent);
      // Removal finishes asynchronously and a re-read can still report active, so the label
      // shows the state that the removal leads to.
      ((Button)v).setText(R.string.enableit);
    } else {
      // Activation needs user consent in a system screen; ScreenoffMgr.onResume refreshes the
      // label on return.
      Intent activateDeviceAdminIntent =
        new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
      activateDeviceAdminIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                                         mgr.adminComponent);
      mgr.startActivity(activateDeviceAdminIntent);
    }
  }
}
