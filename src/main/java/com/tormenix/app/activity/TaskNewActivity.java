/*
 * Shows a task screen with two completion ticks and an optional second task row, driven by two
 * server calls. onCreate fires getSystem and getUserInfo together. getSystem may reveal
 * layout_task2 based on a system setting, while getUserInfo sets each tick from the user's flags.
 * Both buttons open another screen with request code 1, and onActivityResult re-runs getUserInfo
 * on return so the ticks reflect anything completed there. The two requests share one
 * progressDialog, so whichever callback finishes first dismisses it.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.activity.xs.XSHallActivity;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

public class TaskNewActivity extends BaseActivity {
    private Activity activity;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_go)
    TextView tv_go;
    @BindView(R.id.layout_task2)
    RelativeLayout layout_task2;
    @BindView(R.id.iv_is_finish2)
    ImageView iv_is_finish2;
    @BindView(R.id.iv_is_finish1)
    ImageView iv_is_finish1;
    /**
     * Last profile returned by getUserInfo; stays null until a successful response with data
     * arrives.
     */
    private UserInfoBean userInfo;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_new);
        activity = this;
        setOnTitle("新手任务");
        setIBtnLeft(R.drawable.back);
        // One dialog shared by both requests; only getUserInfo shows it, but both callbacks
        // dismiss it.
        progressDialog = new ProgressDialog(activity, "");
        getSystem();
        getUserInfo();

        tv_rule.setOnClickListener(this);
        tv_go.setOnClickListener(this);
    }

    /**
     * Fetches the profile and maps its two flags onto the ticks: a flag of 1 shows the tick and
     * any other value hides it. For example, if_do_task 1 with is_agree_rule 0 leaves only
     * iv_is_finish1 visible. A non-200 reply or missing data leaves both ticks unchanged.
     */
    private void getUserInfo() {
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/user/getUserInfo", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<UserInfoBean> baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<UserInfoBean>>() {
                });
                if (baseRequestInfo.getRet() == 200 && baseRequestInfo.getData() != null) {
                    userInfo = baseRequestInfo.getData();
                    if (userInfo.getIf_do_task() == 1) {
                        iv_is_finish1.setVisibility(View.VISIBLE);
                    } else {
                        iv_is_finish1.setVisibility(View.GONE);
                    }
                    if (userInfo.getIs_agree_rule() == 1) {
                        iv_is_finish2.setVisibility(View.VISIBLE);
                    } else {
                        iv_is_finish2.setVisibility(View.GONE);
                    }
                }
                // Dismissed whether or not the reply was usable, so the dialog never stays up
                // after an answer.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the system settings list and shows layout_task2 only when the entry with id "19" has
     * value "1". This code never hides the row again. A non-200 reply shows the server message as
     * a toast instead.
     */
    private void getSystem() {
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<SystemDataBean> baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (baseRequestInfo.getRet() == 200) {
                    if (baseRequestInfo.getData() != null) {
                        for (int i = 0; i < baseRequestInfo.getData().size(); i++) {
                            if (baseRequestInfo.getData().get(i).getId().equals("19") && baseRequestInfo.getData().get(i).getValue().equals("1")) {
                                layout_task2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to the toast.
                    MyToast.showCenterShort(activity, baseRequestInfo.getMsg() + "");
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
     * Both launches use request code 1, so onActivityResult reloads the profile after either
     * screen closes.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_rule) {
            startActivityForResult(new Intent(activity, RuleActivity.class), 1);
        } else if (view == tv_go) {
            startActivityForResult(new Intent(activity, XSHallActivity.class).putExtra("isEasy", 1), 1);
        }
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so leaving the other screen with back still triggers a
        // reload.
        if (requestCode == 1) {
            getUserInfo();
        }
    }
}
