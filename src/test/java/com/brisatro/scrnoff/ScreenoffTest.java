/*
 * Robolectric tests cover both activities: ScreenoffActivity's lock button with and without an
 * active admin, and ScreenoffMgr's toggle, uninstall and more-apps buttons. Admin state is faked
 * through the shadow DevicePolicyManager, and started intents are read back from the shadow
 * activity. The tests pause and resume the controller whenever ScreenoffMgr must pick up changed
 * admin or store state before the next assertion.
 */
package com.brisatro.scrnoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenoffTest {
  /**
   * JUnit builds these fields anew for each test, so every test starts with no active admin and no
   * store installed.
   */
  private final ActivityController<ScreenoffMgr> controller =
    Robolectric.buildActivity(ScreenoffMgr.class).setup();
  private final ScreenoffMgr mgr = controller.get();
  private final ScreenoffActivity activity =
    Robolectric.buildActivity(ScreenoffActivity.class).setup().get();

  private void activate() {
    // tapWithAdminLocksAndFinishes relies on activation through mgr's policy manager also being
    // seen by activity's.
    shadowOf(mgr.policyManager).setActiveAdmin(mgr.adminComponent);
  }

  private Intent click(int id) {
    mgr.findViewById(id).performClick();
    // Returns null when the click started no activity, which the tests use to check a toast or an
    // admin removal instead of an intent.
    return shadowOf(mgr).getNextStartedActivity();
  }

  private void assertLabel(int text) {
    assertEquals(mgr.getText(text), ((Button)mgr.findViewById(R.id.ActiveBtn)).getText());
  }

  private boolean tapLocks() {
    activity.findViewById(R.id.LockBtn).performClick();
    // Reads the lock state from the keyguard, which the tests expect lockNow to set.
    return activity.getSystemService(KeyguardManager.class).isKeyguardLocked();
  }

  @Test
  public void tapWithAdminLocksAndFinishes() {
    activate();
    assertTrue(tapLocks());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void tapWithoutAdminShowsDialogThatFinishes() {
    assertFalse(tapLocks());
    assertFalse(activity.isFinishing());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The dialog's button click is handled through the main looper, so idling it lets the finish
    // happen before the check.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void toggleLabelFollowsAdminOnResume() {
    assertLabel(R.string.enableit);
    activate();
    controller.pause().resume();
    assertLabel(R.string.disableit);
  }

  @Test
  public void toggleAsksForActivationThenRemovesAdmin() {
    Intent intent = click(R.id.ActiveBtn);
    assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, intent.getAction());
    assertEquals(mgr.adminComponent, intent.getExtras().get(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
    activate();
    assertNull(click(R.id.ActiveBtn));
    assertFalse(mgr.policyManager.isAdminActive(mgr.adminComponent));
    assertLabel(R.string.enableit);
  }

  @Test
  public void uninstallRemovesAdminThenAsksToDelete() {
    activate();
    Intent intent = click(R.id.UninstBtn);
    assertFalse(mgr.policyManager.isAdminActive(mgr.adminComponent));
    assertEquals(Intent.ACTION_DELETE, intent.getAction());
    assertEquals("package:com.brisatro.scrnoff", intent.getDataString());
  }

  @Test
  public void moreAppsOpensFirstInstalledStore() {
    // Stores are added from lowest to highest priority, so each newly installed one must win over
    // those already present: nduoa first, then goapk over it, then vending over both.
    for (String store : new String[] {"com.nduoa.nmarket", "cn.goapk.market", "com.android.vending"}) {
      shadowOf(mgr.getPackageManager()).setApplicationIcon(store, new ColorDrawable());
      controller.pause().resume();
      Intent intent = click(R.id.MoreApp);
      assertEquals("market://search?q=pub:brisatro", intent.getDataString());
      assertEquals(store, intent.getPackage());
    }
  }

  @Test
  public void moreAppsWithoutStoreShowsMessage() {
    assertNull(click(R.id.MoreApp));
    assertEquals(mgr.getString(R.string.nomarket), ShadowToast.getTextOfLatestToast());
  }
}
