/*
 * Shows one image taken from the server's system settings and lets the user tap it to open a
 * full-screen viewer. onCreate builds the screen and calls getSystem, which fetches the settings
 * list asynchronously. Its success callback fills paths and loads the image into iv_qr. The click
 * listener opens ImagePagerActivity only once paths holds at least one URL. The progress dialog is
 * shown before the request and dismissed on both success and failure.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerActivity extends BaseActivity {

    private Activity activity;

    /**
     * Filled in by CustomerActivity_ViewBinding and set back to null when that binding is unbound.
     */
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    /**
     * Image URLs handed to the viewer. It stays empty until the settings request succeeds with a
     * matching entry, so taps do nothing before then.
     */
    private List<String> paths = new ArrayList<>();

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        activity = this;
        setOnTitle("进客户群");
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity, "");
        getSystem();
        iv_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(paths.size()>0){
                    // The list goes as a Serializable extra with start index 0, so the viewer
                    // opens on the first URL.
                    startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("image_urls", (Serializable) paths).putExtra("image_index", 0));
                }
            }
        });
    }

    private void getSystem() {
        progressDialog.show();

        Map<String, Object> params = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String res = result.toString();
                BaseRequestListInfo<SystemDataBean> baseRequestInfo = JSON.parseObject(res, new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                // Only ret 200 counts as success; any other code shows the server's message as a
                // toast instead.
                if (baseRequestInfo.getRet() == 200) {
                    if(baseRequestInfo.getData()!=null){
                        for(int i=0;i<baseRequestInfo.getData().size();i++){
                            // Only entries whose id is the string "17" are used. Each match is
                            // appended to paths and also loaded into iv_qr, so the viewer receives
                            // every matching URL.
                            if(baseRequestInfo.getData().get(i).getId().equals("17")){
                                paths.add(baseRequestInfo.getData().get(i).getValue());
                                if (!activity.isFinishing()) {
                                    Glide.with(activity)
                                            .load(baseRequestInfo.getData().get(i).getValue())
                                            .asBitmap()
                                            .into(iv_qr);
                                }
                            }
                        }
                    }
                } else {
                    // The empty-string prefix makes a null message display as the text "null"
                    // instead of failing.
                    MyToast.showCenterShort(activity, "" + baseRequestInfo.getMsg());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The title bar's back button runs the base handling and then closes this screen.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
