/*
 * Finds MessageContentActivity's five bound views by id inside a root view and stores them in its
 * fields; unbind() sets those fields back to null. Each lookup must succeed before the activity
 * reads the fields.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class MessageContentActivity_ViewBinding implements Unbinder {
  private MessageContentActivity target;

  @UiThread
  public MessageContentActivity_ViewBinding(MessageContentActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageContentActivity_ViewBinding(MessageContentActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a Button; the quoted field name goes into that
    // error message.
    target.btn_reply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btn_reply'", Button.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageContentActivity target = this.target;
    // Unbinding works only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_reply = null;
    target.tv_time = null;
    target.tv_nickname = null;
    target.tv_content = null;
    target.btn_del = null;
  }
}
