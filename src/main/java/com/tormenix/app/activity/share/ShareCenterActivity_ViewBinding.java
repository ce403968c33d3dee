/*
 * Binds the three share buttons and the WebView in ShareCenterActivity to the views with matching
 * ids, so they are set before onCreate uses them. unbind later sets all four fields back to null.
 */
package com.tormenix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class ShareCenterActivity_ViewBinding implements Unbinder {
  private ShareCenterActivity target;

  @UiThread
  public ShareCenterActivity_ViewBinding(ShareCenterActivity target) {
    // Without an explicit root, the ids are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCenterActivity_ViewBinding(ShareCenterActivity target, View source) {
    this.target = target;

    target.iv_share1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'iv_share1'", ImageView.class);
    target.iv_share3 = Utils.findRequiredViewAsType(source, R.id.iv_share3, "field 'iv_share3'", ImageView.class);
    target.iv_share2 = Utils.findRequiredViewAsType(source, R.id.iv_share2, "field 'iv_share2'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCenterActivity target = this.target;
    // Unbinding twice throws, because the first call clears target; this also stops fields from
    // being cleared on an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_share1 = null;
    target.iv_share3 = null;
    target.iv_share2 = null;
    target.webView = null;
  }
}
