/*
 * Fills ReportTaskActivity's list, confirm button, reason field and evidence image by id when
 * constructed, and nulls them on unbind(). The single-argument form searches the activity's
 * window, so it must run after the content view is set. A missing or wrongly typed view makes
 * construction throw.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class ReportTaskActivity_ViewBinding implements Unbinder {
  private ReportTaskActivity target;

  @UiThread
  public ReportTaskActivity_ViewBinding(ReportTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTaskActivity_ViewBinding(ReportTaskActivity target, View source) {
    this.target = target;

    // The field recyclerView is filled from id rv, so renaming one does not rename the other.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.et_cause = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'et_cause'", EditText.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTaskActivity target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn_confirm = null;
    target.et_cause = null;
    target.iv_img = null;
  }
}
