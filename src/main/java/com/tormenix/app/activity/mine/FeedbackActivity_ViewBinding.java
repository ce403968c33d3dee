/*
 * Binds FeedbackActivity's one view field, et_feecback, to the EditText with id et_feecback. The
 * one-argument constructor searches the activity's decor view, the two-argument one any root it is
 * given; a missing view or one of another class throws. unbind nulls the field and may be called
 * only once.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.et_feecback = Utils.findRequiredViewAsType(source, R.id.et_feecback, "field 'et_feecback'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feecback = null;
  }
}
