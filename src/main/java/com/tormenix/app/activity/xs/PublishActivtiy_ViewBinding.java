package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class PublishActivtiy_ViewBinding implements Unbinder {
  private PublishActivtiy target;

  @UiThread
  public PublishActivtiy_ViewBinding(PublishActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivtiy_ViewBinding(PublishActivtiy target, View source) {
    this.target = target;

    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.layout_device = Utils.findRequiredViewAsType(source, R.id.layout_device, "field 'layout_device'", RelativeLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.layout_times = Utils.findRequiredViewAsType(source, R.id.layout_times, "field 'layout_times'", RelativeLayout.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.layout_count = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layout_count'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.et_appname = Utils.findRequiredViewAsType(source, R.id.et_appname, "field 'et_appname'", EditText.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.et_desc1 = Utils.findRequiredViewAsType(source, R.id.et_desc1, "field 'et_desc1'", EditText.class);
    target.et_desc2 = Utils.findRequiredViewAsType(source, R.id.et_desc2, "field 'et_desc2'", EditText.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.et_code_dec = Utils.findRequiredViewAsType(source, R.id.et_code_dec, "field 'et_code_dec'", EditText.class);
    target.rv_qr = Utils.findRequiredViewAsType(source, R.id.rv_qr, "field 'rv_qr'", RecyclerView.class);
    target.layout_http_choose = Utils.findRequiredViewAsType(source, R.id.layout_http_choose, "field 'layout_http_choose'", LinearLayout.class);
    target.iv_http_choose = Utils.findRequiredViewAsType(source, R.id.iv_http_choose, "field 'iv_http_choose'", ImageView.class);
    target.layout_qr_choose = Utils.findRequiredViewAsType(source, R.id.layout_qr_choose, "field 'layout_qr_choose'", LinearLayout.class);
    target.iv_qr_choose = Utils.findRequiredViewAsType(source, R.id.iv_qr_choose, "field 'iv_qr_choose'", ImageView.class);
    target.layout_http = Utils.findRequiredViewAsType(source, R.id.layout_http, "field 'layout_http'", LinearLayout.class);
    target.layout_qr = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layout_qr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.layout_type = null;
    target.tv_type = null;
    target.layout_device = null;
    target.tv_device = null;
    target.layout_times = null;
    target.tv_times = null;
    target.layout_count = null;
    target.tv_count = null;
    target.iv_img = null;
    target.et_appname = null;
    target.et_title = null;
    target.et_desc = null;
    target.et_url = null;
    target.et_desc1 = null;
    target.et_desc2 = null;
    target.iv_img2 = null;
    target.et_code_dec = null;
    target.rv_qr = null;
    target.layout_http_choose = null;
    target.iv_http_choose = null;
    target.layout_qr_choose = null;
    target.iv_qr_choose = null;
    target.layout_http = null;
    target.layout_qr = null;
  }
}
