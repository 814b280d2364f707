/*
 * Settings screen that shows and toggles this app's device-admin status, starts its uninstall, and
 * wires a MoreApp button. onCreate fetches the DevicePolicyManager, which onResume and the
 * listeners it creates read from this activity along with adminComponent. onResume records which
 * market packages are installed, labels the admin button, and attaches fresh listeners.
 */
package com.brisatro.scrnoff;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

public class ScreenoffMgr extends Activity {

  DevicePolicyManager policyManager;
  /**
   * Names a class nested in ScreenoffActivity by its binary name, hence the dollar sign between
   * outer and inner class.
   */
  ComponentName adminComponent = new ComponentName("com.brisatro.scrnoff", "com.brisatro.scrnoff.ScreenoffActivity$ScreenAdmin");
  boolean vendingInstalled = false;
  boolean hiapkInstalled = false;
  boolean goapkInstalled = false;
  boolean yingyonghuiInstalled = false;
  boolean nduoaInstalled = false;

  /**
   * Asking for a package's icon throws NameNotFoundException when the package is absent, which
   * becomes false.
   */
  private boolean isPackageInstalled(String packagename) {
    try {
      getPackageManager().getApplicationIcon(packagename);
      return true;
    } catch (NameNotFoundException e) {
      return false;
    }
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must precede setContentView, because window features cannot be requested once content is
    // added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings);

    policyManager = (DevicePolicyManager)getSystemService(
      Context.DEVICE_POLICY_SERVICE);
  }

  @Override
    public void onResume() {
    super.onResume();

    if (isPackageInstalled("com.hiapk.marketpho")) {
      hiapkInstalled = true;
    }

    if (isPackageInstalled("com.android.vending")) {
      vendingInstalled = true;
    }
   
    if (isPackageInstalled("com.nduoa.nmarket")) {
      nduoaInstalled = true;
    }

    if (isPackageInstalled("com.yingyonghui.market")) {
      yingyonghuiInstalled = true;
    }
   
    if (isPackageInstalled("cn.goapk.market")) {
      goapkInstalled = true;
    }

    Button activeBtn = findViewById(R.id.ActiveBtn);
    // Re-read on every resume, so coming back from the system activation screen relabels the
    // button.
    if (policyManager.isAdminActive(adminComponent)) {
      activeBtn.setText(R.string.disableit);
    } else {
      activeBtn.setText(R.string.enableit);
    }
    activeBtn.setOnClickListener(new AdminToggleClickListener(this));

    Button uninstBtn = findViewById(R.id.UninstBtn);
    uninstBtn.setOnClickListener(new UninstallClickListener(this));

    Button moreAppBtn = findViewById(R.id.MoreApp);
    moreAppBtn.setOnClickListener(new MoreAppClickListener(this));
   
  }
}
