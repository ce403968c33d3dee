/*
 * Connects the four text views of a FansInviteAdapter.ViewHolder to the views with matching ids
 * under its row view, and disconnects them again in unbind. The constructor must run before
 * unbind, and unbind succeeds only once per instance.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class FansInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansInviteAdapter.ViewHolder target;

  @UiThread
  public FansInviteAdapter$ViewHolder_ViewBinding(FansInviteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent under
    // source or the view found is not a TextView.
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_fatie = Utils.findRequiredViewAsType(source, R.id.tv_fatie, "field 'tv_fatie'", TextView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansInviteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort = null;
    target.tv_name = null;
    target.tv_fatie = null;
    target.tv_task = null;
  }
}
