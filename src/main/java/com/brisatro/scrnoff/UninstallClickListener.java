/*
 * Starts uninstalling this app on a button click, first dropping its device-admin status if it is
 * active.
 */
package com.brisatro.scrnoff;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UninstallClickListener implements View.OnClickListener {
  private ScreenoffMgr mgr;

  UninstallClickListener(ScreenoffMgr mgr) {
    this.mgr = mgr;
  }

  @Override
  public final void onClick(View v) {

    // Android will not uninstall a package while it is an active device admin, so removal comes
    // first.
    if (mgr.policyManager.isAdminActive(mgr.adminComponent)) {
      mgr.policyManager.removeActiveAdmin(mgr.adminComponent);
    }

    Uri packageUri = Uri.parse("package:com.brisatro.scrnoff");
    Intent uninstallIntent =
      new Intent(Intent.ACTION_DELETE, packageUri);
    mgr.startActivity(uninstallIntent);
  }
}
