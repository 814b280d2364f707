/*
 * Handles the more-apps tap by picking the first store whose installed flag ScreenoffMgr has set
 * and opening a publisher search in it, or by showing a short toast when no flag is set.
 */
package com.brisatro.scrnoff;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class MoreAppClickListener implements View.OnClickListener {
  private ScreenoffMgr mgr;

  MoreAppClickListener(ScreenoffMgr mgr) {
    this.mgr = mgr;
  }

  @Override
  public final void onClick(View v) {

    // The first installed store, in the order of ScreenoffMgr's flags.
    String store = mgr.vendingInstalled ? "com.android.vending"
      : mgr.hiapkInstalled ? "com.hiapk.marketpho"
      : mgr.goapkInstalled ? "cn.goapk.market"
      : mgr.yingyonghuiInstalled ? "com.yingyonghui.market"
      : mgr.nduoaInstalled ? "com.nduoa.nmarket" : null;
    if (store == null) {
      Toast.makeText(mgr, R.string.nomarket, Toast.LENGTH_SHORT).show();
      return;
    }

    // setPackage pins the search to the chosen store, so no other handler of the market scheme can
    // take it.
    Intent marketIntent =
      new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:brisatro"));
    marketIntent.setPackage(store);
    mgr.startActivity(marketIntent);
  }
}
