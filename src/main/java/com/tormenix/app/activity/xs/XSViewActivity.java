/*
 * Shows a task's details for browsing. onCreate reads the task id from the launching Intent, sets
 * up two RecyclerViews (a three-column grid of QR images and a vertical list of steps), then posts
 * one asynchronous request. The success callback parses the JSON into TaskInfoBean and fills the
 * header counts, price, description, QR and link sections, the extra-info block, the publisher's
 * name and credit mark, and a row of up to five level icons. The adapters keep references to the
 * qrs and steps lists, so those lists are refilled in place. A progress dialog covers the request
 * from start to either callback.
 */
package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.activity.ImagePagerActivity;
import com.tormenix.app.adapter.TaskInfoQRAdapter;
import com.tormenix.app.adapter.TaskStepAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.TaskInfoBean;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.weight.ProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The screen holds no state between requests beyond taskInfo and the two list fields; everything
 * else is written straight into the bound views when the response arrives.
 */
public class XSViewActivity extends BaseActivity {
    /**
     * Holds this Activity as a Context for the anonymous listeners and request callbacks, where a
     * bare this would mean the inner class.
     */
    private Activity activity;
    /**
     * Shown at the start of getTaskInfo and dismissed in both onReqSuccess and onReqFailed, so
     * each request must end in one of the two callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Comes from the "id" Intent extra and is sent unchanged as the "id" request parameter.
     */
    private String xs_id;
    /**
     * Stays null until a response with ret 200 and non-null data arrives; the link click listener
     * checks it for this reason.
     */
    private TaskInfoBean taskInfo;

    /**
     * Shows the user's passed and failed counts for this task, each defaulting to 0 when blank.
     */
    @BindView(R.id.tv_task_result)
    TextView tv_task_result;

    @BindView(R.id.tv_unit_price)
    TextView tv_unit_price;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.layout_qr)
    LinearLayout layout_qr;
    @BindView(R.id.tv_qr_desc)
    TextView tv_qr_desc;
    @BindView(R.id.rv_qr)
    RecyclerView rv_qr;
    /**
     * The adapter keeps this exact list object, so it is only ever cleared and refilled, never
     * replaced.
     */
    private List<String> qrs = new ArrayList<>();
    private TaskInfoQRAdapter qrAdapter;

    @BindView(R.id.layout_http)
    LinearLayout layout_http;
    @BindView(R.id.tv_http)
    TextView tv_http;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private TaskStepAdapter stepAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shared with stepAdapter the same way as qrs; reassigning the field would leave the adapter
     * on the old list.
     */
    private List<TaskInfoBean.Step> steps = new ArrayList<>();

    /**
     * Hidden or shown only by the collect_info flag in the response.
     */
    @BindView(R.id.layout_more)
    LinearLayout layout_more;
    @BindView(R.id.tv_more_step)
    TextView tv_more_step;
    @BindView(R.id.tv_collect_info)
    TextView tv_collect_info;
    @BindView(R.id.et_more_content)
    TextView et_more_content;

    /**
     * The publisher section below is filled only when the response carries a non-null
     * UserInfoBean.
     */
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    /**
     * Row holding the five level icons; each tier branch sets the visibility of all five, so a
     * later response fully overwrites an earlier one.
     */
    @BindView(R.id.layout_vip)
    LinearLayout layout_vip;
    @BindView(R.id.iv_vip1)
    ImageView iv_vip1;
    @BindView(R.id.iv_vip2)
    ImageView iv_vip2;
    @BindView(R.id.iv_vip3)
    ImageView iv_vip3;
    @BindView(R.id.iv_vip4)
    ImageView iv_vip4;
    @BindView(R.id.iv_vip5)
    ImageView iv_vip5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView touches any bound view.
        setContentView(R.layout.activity_xs_view);
        activity = this;
        setOnTitle("浏览");
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity, "");


        // getStringExtra returns null when the extra is missing, and that null goes into the
        // request parameters as is.
        xs_id = getIntent().getStringExtra("id");
        // initView runs before getTaskInfo so both adapters exist by the time the response
        // callback calls notifyDataSetChanged on them.
        initView();
        getTaskInfo();

        tv_http.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until a task has loaded; the link text is only visible after a
                // non-blank http_uri arrives anyway.
                if (taskInfo != null)
                    AppUtils.toBrowse(activity, taskInfo.getInfo().getHttp_uri());
            }
        });
    }

    private void initView() {
        // Replaces the grid's layout params with full width and wrap-content height so it grows to
        // fit all its rows.
        rv_qr.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Three columns: for example five QR images lay out as one row of three and one row of
        // two.
        rv_qr.setLayoutManager(new GridLayoutManager(activity, 3));
        // Turns off the grid's own nested scrolling so it scrolls together with the surrounding
        // content.
        rv_qr.setNestedScrollingEnabled(false);

        qrAdapter = new TaskInfoQRAdapter(activity, qrs, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Copies qrs into a fresh ArrayList so the pager receives a snapshot that a later
                // clear of qrs cannot change; ArrayList is Serializable, which the cast relies on.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < qrs.size(); i++)
                    urls.add(qrs.get(i));
                // Opens the pager on the tapped image: tapping the third QR passes position 2 as
                // image_index over the full list.
                startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("image_urls", (Serializable) urls).putExtra("image_index", position));
            }
        });
        rv_qr.setAdapter(qrAdapter);
        qrAdapter.setTrue(true);

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The first listener opens one step image; the second listener is handed to the adapter
        // with an empty body.
        stepAdapter = new TaskStepAdapter(activity, steps, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                List<String> urls = new ArrayList<>();
                // Sends a one-element list, which is why the index passed below is always 0 rather
                // than the step position.
                urls.add(steps.get(position).getStep_img_uri());
                startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("image_urls", (Serializable) urls).putExtra("image_index", 0));
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {

            }
        });
        recyclerView.setAdapter(stepAdapter);

    }

    /**
     * 任务信息
     */
    private void getTaskInfo() {
        // Shown before the request starts; both callbacks dismiss it.
        progressDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", xs_id);
        // Reads the stored uid, falling back to an empty string when none is saved, so the
        // parameter is always present.
        params.put("uid", DBSharedPreferences.getPreferences().getResultString("uid", ""));

        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/taskInfo", 0, params,
                new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // The anonymous TypeReference keeps the generic argument at runtime, so
                        // fastjson builds a TaskInfoBean for data instead of a plain map.
                        BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(),
                                new TypeReference<BaseRequestInfo<TaskInfoBean>>() {
                                });
                        // Any other ret, or a missing data object, leaves every view as it was and
                        // falls through to the dismiss below.
                        if (baseRequestInfo.getRet() == 200 && baseRequestInfo.getData() != null) {
                            taskInfo = (TaskInfoBean) baseRequestInfo.getData();
                            // Blank counts become "0": a pass count of "3" and a null fail count
                            // give a text with 3 in the first brackets and 0 in the second.
                            tv_task_result.setText("已经审核通过(" + (AppUtils.checkBlankSpace(taskInfo.getUserTaskPass()) ? "0" : taskInfo.getUserTaskPass()) + ")个" +
                                    "审核失败（" + (AppUtils.checkBlankSpace(taskInfo.getUserTaskFail()) ? "0" : taskInfo.getUserTaskFail()) + "）个");

                            TaskInfoBean.Info mInfo = taskInfo.getInfo();
                            if (mInfo != null) {
                                // A blank unit price shows as 0 inside the reward text.
                                tv_unit_price.setText("赏金" + (AppUtils.checkBlankSpace(mInfo.getUnit_price_do()) ? "0" : mInfo.getUnit_price_do()) + "元");
                                tv_appname.setText(AppUtils.checkBlankSpace(mInfo.getTask_app_name()) ? "" : mInfo.getTask_app_name());
                                tv_desc.setText("报名条件限制：" + (AppUtils.checkBlankSpace(mInfo.getTask_desc()) ? "" : mInfo.getTask_desc()));
                                // Each blank part gets its own default: been_num "12" with blank
                                // left_num and audit_time gives 12 people, 0 slots left and review
                                // within 1 day.
                                tv_info.setText((AppUtils.checkBlankSpace(mInfo.getBeen_num()) ? "0" : mInfo.getBeen_num()) + "人已赚到赏金 剩余" +
                                        (AppUtils.checkBlankSpace(mInfo.getLeft_num()) ? "0" : mInfo.getLeft_num()) + "个名额 " +
                                        (AppUtils.checkBlankSpace(mInfo.getAudit_time()) ? "1" : mInfo.getAudit_time()) + "天内审核");
                                // The QR caption is set even when there are no QR images to show.
                                tv_qr_desc.setText(AppUtils.checkBlankSpace(mInfo.getCode_dec()) ? "" : mInfo.getCode_dec());

                                // The QR section is only ever made visible here; a null or empty
                                // list leaves it as the layout defines it.
                                if (mInfo.getQrcode_img_uri() != null && mInfo.getQrcode_img_uri().size() > 0) {
                                    layout_qr.setVisibility(View.VISIBLE);
                                    // Clear then addAll keeps the list instance that qrAdapter
                                    // holds, and notifyDataSetChanged makes the grid redraw from
                                    // it.
                                    qrs.clear();
                                    qrs.addAll(mInfo.getQrcode_img_uri());
                                    qrAdapter.notifyDataSetChanged();
                                }

                                // The link row is shown only for a non-blank http_uri; the click
                                // listener in onCreate opens that same value.
                                if (!AppUtils.checkBlankSpace(mInfo.getHttp_uri())) {
                                    layout_http.setVisibility(View.VISIBLE);
                                    tv_http.setText(AppUtils.checkBlankSpace(mInfo.getHttp_uri()) ? "" : mInfo.getHttp_uri());
                                }
                            }
                            // A null desc keeps the current steps; an empty list clears them.
                            if (taskInfo.getDesc() != null) {
                                steps.clear();
                                steps.addAll(taskInfo.getDesc());
                                stepAdapter.notifyDataSetChanged();
                            }

                            // Only the exact string "1" shows the extra block; any other value, or
                            // a missing Info, hides it.
                            if (mInfo != null && "1".equals(mInfo.getCollect_info())) {
                                layout_more.setVisibility(View.VISIBLE);
                                // The extra block is numbered after the listed steps plus two:
                                // four steps show 6, and a null desc shows 2.
                                tv_more_step.setText(((taskInfo.getDesc() == null ? 0 : taskInfo.getDesc().size()) + 2) + "");
                                // A blank collect_info_dec leaves the description empty while the
                                // block itself still shows.
                                tv_collect_info.setText(AppUtils.checkBlankSpace(mInfo.getCollect_info_dec()) ? "" : mInfo.getCollect_info_dec());
                            } else {
                                layout_more.setVisibility(View.GONE);
                            }

                            UserInfoBean mUserInfo = taskInfo.getUserInfo();
                            if (mUserInfo != null) {
                                // Builds name(id), with each part empty when blank, so a user with
                                // neither shows just "()".
                                tv_username.setText((AppUtils.checkBlankSpace(mUserInfo.getUsername()) ? "" : mUserInfo.getUsername()) + "(" +
                                        (AppUtils.checkBlankSpace(mUserInfo.getUser_id()) ? "" : mUserInfo.getUser_id()) + ")");
                                // Only a honesty value of "1" reveals the credit mark; nothing
                                // here hides it again.
                                if (!AppUtils.checkBlankSpace(mUserInfo.getHonesty()) && mUserInfo.getHonesty().equals("1")) {
                                    tv_credit.setVisibility(View.VISIBLE);
                                }

                                // The level list must hold exactly three entries, read in order as
                                // gold, silver and bronze counts; any other size leaves the icon
                                // row untouched.
                                if (mUserInfo.getLevel() != null && mUserInfo.getLevel().size() == 3) {
                                    // A non-numeric entry makes parseInt throw inside this block,
                                    // so none of the icon changes below take effect for that
                                    // response.
                                    try {
                                        // Blank entries count as 0 before parsing, so ["", "2",
                                        // "5"] parses to gold 0, silver 2, bronze 5.
                                        Integer gold = Integer.parseInt(AppUtils.checkBlankSpace(mUserInfo.getLevel().get(0)) ? "0" : mUserInfo.getLevel().get(0));
                                        Integer silver = Integer.parseInt(AppUtils.checkBlankSpace(mUserInfo.getLevel().get(1)) ? "0" : mUserInfo.getLevel().get(1));
                                        Integer bronze = Integer.parseInt(AppUtils.checkBlankSpace(mUserInfo.getLevel().get(2)) ? "0" : mUserInfo.getLevel().get(2));

                                        // Only the highest tier with a positive count is drawn:
                                        // with gold 0, silver 2, bronze 5 the row shows two silver
                                        // icons and bronze is ignored.
                                        if (gold > 0) {
                                            layout_vip.setVisibility(View.VISIBLE);

                                            // Gold is capped at five icons, so a count of 7 shows
                                            // the same as 5.
                                            if (gold > 4) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip3);
                                                iv_vip2.setImageResource(R.drawable.icon_vip3);
                                                iv_vip3.setImageResource(R.drawable.icon_vip3);
                                                iv_vip4.setImageResource(R.drawable.icon_vip3);
                                                iv_vip5.setImageResource(R.drawable.icon_vip3);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.VISIBLE);
                                                iv_vip4.setVisibility(View.VISIBLE);
                                                iv_vip5.setVisibility(View.VISIBLE);
                                            } else if (gold == 4) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip3);
                                                iv_vip2.setImageResource(R.drawable.icon_vip3);
                                                iv_vip3.setImageResource(R.drawable.icon_vip3);
                                                iv_vip4.setImageResource(R.drawable.icon_vip3);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.VISIBLE);
                                                iv_vip4.setVisibility(View.VISIBLE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (gold == 3) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip3);
                                                iv_vip2.setImageResource(R.drawable.icon_vip3);
                                                iv_vip3.setImageResource(R.drawable.icon_vip3);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.VISIBLE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (gold == 2) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip3);
                                                iv_vip2.setImageResource(R.drawable.icon_vip3);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.GONE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (gold == 1) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip3);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.GONE);
                                                iv_vip3.setVisibility(View.GONE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            }
                                        } else if (silver > 0) {
                                            layout_vip.setVisibility(View.VISIBLE);

                                            // Silver is capped at four icons, one fewer than gold:
                                            // a count of 6 shows four, and the fifth slot is
                                            // hidden.
                                            if (silver > 3) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip2);
                                                iv_vip2.setImageResource(R.drawable.icon_vip2);
                                                iv_vip3.setImageResource(R.drawable.icon_vip2);
                                                iv_vip4.setImageResource(R.drawable.icon_vip2);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.VISIBLE);
                                                iv_vip4.setVisibility(View.VISIBLE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (silver == 3) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip2);
                                                iv_vip2.setImageResource(R.drawable.icon_vip2);
                                                iv_vip3.setImageResource(R.drawable.icon_vip2);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.VISIBLE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (silver == 2) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip2);
                                                iv_vip2.setImageResource(R.drawable.icon_vip2);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.GONE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (silver == 1) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip2);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.GONE);
                                                iv_vip3.setVisibility(View.GONE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            }
                                        } else if (bronze > 0) {
                                            layout_vip.setVisibility(View.VISIBLE);

                                            // Bronze uses the same four-icon cap as silver.
                                            if (bronze > 3) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip1);
                                                iv_vip2.setImageResource(R.drawable.icon_vip1);
                                                iv_vip3.setImageResource(R.drawable.icon_vip1);
                                                iv_vip4.setImageResource(R.drawable.icon_vip1);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.VISIBLE);
                                                iv_vip4.setVisibility(View.VISIBLE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (bronze == 3) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip1);
                                                iv_vip2.setImageResource(R.drawable.icon_vip1);
                                                iv_vip3.setImageResource(R.drawable.icon_vip1);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.VISIBLE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (bronze == 2) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip1);
                                                iv_vip2.setImageResource(R.drawable.icon_vip1);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.VISIBLE);
                                                iv_vip3.setVisibility(View.GONE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            } else if (bronze == 1) {
                                                iv_vip1.setImageResource(R.drawable.icon_vip1);
                                                iv_vip1.setVisibility(View.VISIBLE);
                                                iv_vip2.setVisibility(View.GONE);
                                                iv_vip3.setVisibility(View.GONE);
                                                iv_vip4.setVisibility(View.GONE);
                                                iv_vip5.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Every count is 0 or negative, so the whole row is
                                            // hidden.
                                            layout_vip.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }

                        // Runs for every parsed response, including ones rejected by the ret
                        // check, so the dialog closes after a non-200 reply too.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // On failure only the dialog closes; taskInfo stays as it was and no error
                        // is shown on this screen.
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * The left title button, set to the back icon in onCreate, closes this screen.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
