/*
 * Binds CommentContentActivity's view fields by id and clears them again, following ButterKnife's
 * Unbinder contract. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any root it is given. Utils.findRequiredViewAsType throws if a view is
 * missing or has another type. unbind nulls every field and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;

public class CommentContentActivity_ViewBinding implements Unbinder {
  private CommentContentActivity target;

  @UiThread
  public CommentContentActivity_ViewBinding(CommentContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentContentActivity_ViewBinding(CommentContentActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name, which ButterKnife uses in its error message when the
    // view is absent or of the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.btn_reply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btn_reply'", Button.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any later unbind fail the null check above.
    this.target = null;

    target.recyclerView = null;
    target.btn_reply = null;
    target.tv_nickname = null;
    target.tv_content = null;
    target.tv_time = null;
    target.refresh = null;
  }
}
