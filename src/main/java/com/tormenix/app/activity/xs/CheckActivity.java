/*
 * Shows the submissions for the reward task whose id arrives as the xs_id extra, one at a time,
 * and lets the reviewer pass, reject or report each one. getSubmitRecord loads a page of
 * submissions into xsTasks, and index marks the one on screen. getInfo then fetches that
 * submission's details and fills the header, the reason block and the step list. Pass and reject
 * go through passApply; on success it drops the current entry and loads whichever entry now sits
 * at that position. Report opens ReportTaskActivity, whose result code 2 reloads the list. Reject
 * can attach a picked image, which is compressed, written to a fixed file and uploaded, and the
 * returned address is kept in img_url.
 */
package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.adapter.CheckStepAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.bean.XSTaskBean;
import com.tormenix.app.bean.XSTaskInfoBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.utils.ScreenUtils;
import com.tormenix.app.utils.UnixTimeUtils;
import com.tormenix.app.weight.ProgressDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each button registers this activity as its click listener, so BaseActivity must implement
 * View.OnClickListener; title-bar taps arrive through onClickILeft and onClickRight.
 */
public class CheckActivity extends BaseActivity {
    private Activity activity;
    /**
     * One dialog is shared by every request; each callback dismisses it on both success and
     * failure.
     */
    private ProgressDialog progressDialog;
    private boolean isShowimm = false;
    @BindView(R.id.tv_status)
    TextView tv_status;//状态
    @BindView(R.id.tv_name)
    TextView tv_name;//提交人
    @BindView(R.id.tv_submit_time)
    TextView tv_submit_time;//提交时间
    @BindView(R.id.tv_cause)
    TextView tv_cause;//原因

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private CheckStepAdapter stepAdapter;
    @BindView(R.id.iv_previous)
    ImageView iv_previous;
    //上一个
    @BindView(R.id.tv_empty)
    TextView tv_empty;//空
    @BindView(R.id.iv_next)
    ImageView iv_next;
    //下一个
    @BindView(R.id.tv_use_times)
    TextView tv_use_times;//耗时
    @BindView(R.id.tv_recheck)
    TextView tv_recheck;//复审
    @BindView(R.id.layout_more)
    LinearLayout layout_more;//更多任务布局
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;//底部布局
    @BindView(R.id.tv_more_step)
    TextView tv_more_step;//需要完成的步骤
    @BindView(R.id.tv_more_content)
    TextView tv_more_content;//更多任务内容
    @BindView(R.id.layout_cause)
    LinearLayout layout_cause;

    @BindView(R.id.iv_tongguo)
    ImageView iv_tongguo;//通过
    @BindView(R.id.iv_cause)
    ImageView iv_cause;
    @BindView(R.id.iv_butongguo)
    ImageView iv_butongguo;//不通过
    @BindView(R.id.iv_jubao)
    ImageView iv_jubao;//举报
    /**
     * page and pagesize together give the list offset; with page 1 and size 20 the request asks
     * for entries 0 to 19.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Submissions that the previous and next buttons walk through; it is refilled either by
     * getSubmitRecord or by the record screen's result.
     */
    private List<XSTaskBean> xsTasks = new ArrayList<>();
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<XSTaskInfoBean.TaskStep> taskSteps = new ArrayList<>();
    /**
     * Detail of the submission on screen; it is null until the first getInfo succeeds, and
     * passApply reads its user-task id.
     */
    private XSTaskInfoBean infoBean;
    /**
     * Stays true until the record screen returns a list; after that, an empty reload no longer
     * switches to the empty view.
     */
    private boolean isEmpty = true;
    /**
     * Image view inside the most recently opened reason dialog; upload draws the uploaded picture
     * into it.
     */
    private ImageView iv_img;
    /**
     * Address of the last uploaded reason image; getInfo resets it so that an image never carries
     * over to another submission.
     */
    private String img_url;
    /**
     * Position in xsTasks of the submission on screen; -1 means no submission is selected.
     */
    private int index = -1;
    /**
     * Set to 0 in onCreate, which is the only value the navigation and passApply branches act on.
     */
    private int type;
    @BindView(R.id.tv_copy)
    TextView tv_copy;//复制

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        activity = this;
        setOnTitle("任务审核");
        setIBtnLeft(R.drawable.back);
        setRight("提交记录", android.R.color.white);
        progressDialog = new ProgressDialog(activity, "");


        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets taskSteps itself, which is why getInfo only needs notifyDataSetChanged
        // after refilling it.
        stepAdapter = new CheckStepAdapter(activity, taskSteps);
        recyclerView.setAdapter(stepAdapter);

        type = 0;
        // Loads the first page; on success this also opens the first entry's details.
        getSubmitRecord();
        //获取提交记录列表

        iv_tongguo.setOnClickListener(this);
        iv_butongguo.setOnClickListener(this);
        iv_jubao.setOnClickListener(this);
        tv_empty.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        iv_previous.setOnClickListener(this);
        iv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == iv_tongguo) {//通过
            showTongguo();
        } else if (v == iv_next) {//下一个
            // Navigation only runs while type is 0, the list mode set in onCreate.
            if (type == 0) {
                if (xsTasks.size() > 0) {
                    // Stops at the end of the list instead of wrapping; for example, with 3
                    // entries and index 2 only a toast is shown.
                    if (index == xsTasks.size() - 1) {
                        MyToast.showCenterShort(activity, "已经是最后一个了哦");
                    } else {
                        index++;
                        // The index moves first and the details load afterwards, so the index
                        // already points at the new entry while the request is in flight.
                        getInfo(xsTasks.get(index).getId());
                    }
                } else {
                    MyToast.showCenterShort(activity, "无数据");
                }
            }
        } else if (v == iv_previous) {//上一个
            if (type == 0) {
                if (xsTasks.size() > 0) {
                    if (index == 0) {
                        MyToast.showCenterShort(activity, "已经是第一个了哦");
                    } else {
                        index--;
                        getInfo(xsTasks.get(index).getId());
                    }
                } else {
                    MyToast.showCenterShort(activity, "无数据");
                }
            }
        } else if (v == iv_butongguo) {//不通过
            showCause(1);
        } else if (v == iv_jubao) {//举报
            // A report is allowed only when submit_times parses above 1; for example "1" shows the
            // re-review-only toast, while a non-numeric value shows the parameter-error toast.
            if (infoBean != null && infoBean.getUserTask() != null) {
                try {
                    int tneshu = Integer.parseInt(infoBean.getUserTask().getSubmit_times());
                    if (tneshu <= 1) {
                        MyToast.showCenterShort(activity, "复审才能举报");
                    } else {
                        startActivityForResult(new Intent(activity, ReportTaskActivity.class).putExtra("task_id", infoBean.getUserTask().getId()), 3);
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "参数错误");
                }
            }
        } else if (v == tv_copy) {
            // Copies the text shown in the extra-info block, which getInfo filled from
            // user_task_desc.
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("copy", tv_more_content.getText().toString());
            manager.setPrimaryClip(clipData);
            MyToast.showCenterShort(activity, "已复制到剪切板");
        } else if (v == tv_empty) {

        }
    }

    /**
     * 通过
     */
    private void showTongguo() {
        // Confirmation dialog; the pass request is sent only after the confirm button is tapped.
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);

        TextView tv_dialog_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("确定审核通过?");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A pass sends an empty reason and an empty image address.
                passApply("task_complete", "", "");//通过接口
            }
        });
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交审核结果接口
     */
    private void passApply(String status, String cause, String imgUrl) {
        // Sends the chosen status for the current user task; the id comes from infoBean's user
        // task, not from the xsTasks entry.
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("status_id", status);
        params.put("id", infoBean.getUserTask().getId());
        params.put("fail_desc", cause);
        params.put("fail_img_uri", imgUrl);
        RequestManager.getInstance(activity).requestAsyn("api/task/passApply", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<Object> info2 = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<Object>>() {
                });
                if (info2.getRet() == 200) {

                    if (type == 0) {
                        // The reviewed entry leaves the list; the entry that followed it shifts
                        // into the same index.
                        if (index >= 0 && index < xsTasks.size())
                            xsTasks.remove(index);//移除当前的
                        if (xsTasks.size() > 0) {
                            iv_next.setVisibility(View.VISIBLE);
                            iv_previous.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            // If the removed entry was last, step back one; for example, with 3
                            // entries and index 2, the removal leaves size 2, which equals index,
                            // so index becomes 1. Otherwise the same index now holds the next
                            // entry.
                            if (xsTasks.size() == index) {
                                index = index - 1;
                                getInfo(xsTasks.get(index).getId());
                            } else if (xsTasks.size() > index) {
                                getInfo(xsTasks.get(index).getId());
                            }
                        } else {
                            iv_next.setVisibility(View.GONE);
                            iv_previous.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-200 response keeps the list unchanged and shows the server message.
                    MyToast.showCenterShort(activity, "" + info2.getMsg());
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
     * 获取提交记录
     */
    private void getSubmitRecord() {
        // Old entries are cleared before the request, so a failed reload leaves the list empty.
        progressDialog.show();
        xsTasks.clear();
        HashMap<String, Object> params = new HashMap<>();
        // The offset key is sent as "ship", computed from page and pagesize.
        params.put("ship", (page - 1) * pagesize);
        params.put("take", pagesize);
        // The task id is taken from the launching intent on every call.
        params.put("task_id", getIntent().getStringExtra("xs_id"));
        RequestManager.getInstance(activity).requestAsyn("api/task/TaskSubmitList", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                progressDialog.dismiss();
                BaseRequestListInfo<XSTaskBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<XSTaskBean>>() {
                });
                if (info.getRet() == 200) {
                    // A null data field is treated as an empty page.
                    if (info.getData() != null)
                        xsTasks.addAll(info.getData());
                    if (xsTasks.size() > 0) {
                        // A fresh load always starts at the first entry.
                        index = 0;
                        iv_next.setVisibility(View.VISIBLE);
                        iv_previous.setVisibility(View.VISIBLE);
                        getInfo(xsTasks.get(0).getId());
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        index = -1;
                        // Once the record screen has supplied a list, isEmpty is false and these
                        // views are left as they are.
                        if (isEmpty) {
                            iv_next.setVisibility(View.GONE);
                            iv_previous.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (isEmpty) {
                        iv_next.setVisibility(View.GONE);
                        iv_previous.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed request only reveals the empty view, and only while isEmpty is still
                // true.
                if (isEmpty) {
                    tv_empty.setVisibility(View.VISIBLE);
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 获取详情
     */
    private void getInfo(String id) {
        // Clears what the previous submission left behind before the request: the image address,
        // the reason block and the steps.
        img_url = "";
        layout_cause.setVisibility(View.GONE);
        taskSteps.clear();
        stepAdapter.notifyDataSetChanged();
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestManager.getInstance(activity).requestAsyn("api/task/userTaskInfo", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<XSTaskInfoBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<XSTaskInfoBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        infoBean = info.getData();

                        tv_recheck.setVisibility(View.GONE);
                        try {
                            String first = infoBean.getFirstTime();
                            // A blank value counts as 0, so the re-review label stays hidden; a
                            // parse error is swallowed with the same result.
                            if (AppUtils.checkBlankSpace(first)) {
                                first = "0";
                            }
                            int firsttime = Integer.parseInt(first);
                            if (firsttime > 0) {
                                tv_recheck.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            String doTaskTime = infoBean.getDoTaskTime();
                            if (AppUtils.checkBlankSpace(doTaskTime)) {
                                doTaskTime = "0";
                            }
                            // The time is a count of seconds, formatted by secToTimeHour; a blank
                            // value shows as 0.
                            int second = Integer.parseInt(doTaskTime);
                            tv_use_times.setText("做悬赏用时：" + AppUtils.secToTimeHour(second));
                        } catch (Exception e) {
                        }

                        // Both timestamps go through the same formatter with the MM/dd HH:mm:ss
                        // pattern and are joined with a dash.
                        tv_submit_time.setText("首次报名/最后提交时间：" + UnixTimeUtils.TimeStamp2Date(infoBean.getFirstSubmitTime(), "MM/dd HH:mm:ss") + "-" + UnixTimeUtils.TimeStamp2Date(infoBean.getLastSubmitTime(), "MM/dd HH:mm:ss"));
                        if (infoBean.getUserTask() != null) {
                            // task_submit is the only status that shows the action bar; reported
                            // and failed show the reason and the optional image, and any other
                            // status is shown as passed.
                            if (infoBean.getUserTask().getUser_task_status_id().equals("task_submit")) {
                                layout_bottom.setVisibility(View.VISIBLE);
                                tv_status.setText("待审核");
                            } else if (infoBean.getUserTask().getUser_task_status_id().equals("task_do_reported")) {
                                layout_bottom.setVisibility(View.GONE);
                                tv_status.setText("已举报");

                                layout_cause.setVisibility(View.VISIBLE);
                                // A blank reason leaves only the label prefix.
                                tv_cause.setText("理由：" + (AppUtils.checkBlankSpace(infoBean.getUserTask().getFail_desc()) ? "" : infoBean.getUserTask().getFail_desc()));
                                if (!AppUtils.checkBlankSpace(infoBean.getUserTask().getFail_img_uri())) {
                                    Glide.with(activity).load(infoBean.getUserTask().getFail_img_uri()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            int wid = resource.getWidth();
                                            int hi = resource.getHeight();

                                            // The image is scaled to the screen width minus a 20
                                            // dp margin, and the height keeps the aspect ratio;
                                            // for example, with a 1080 px screen and dip2px
                                            // returning 60, the width is 1020, and a 500x250 image
                                            // gets a height of 1020*250/500 = 510.
                                            int newWidth = ScreenUtils.getScreenWidthPx(activity) - ScreenUtils.dip2px(activity, 20);
                                            int newHeight = newWidth * hi / wid;
                                            ViewGroup.LayoutParams params = iv_cause.getLayoutParams();
                                            params.width = newWidth;
                                            params.height = newHeight;
                                            iv_cause.setLayoutParams(params);
                                            iv_cause.setImageBitmap(resource);
                                        }
                                    });
                                }
                            } else if (infoBean.getUserTask().getUser_task_status_id().equals("task_do_fail")) {
                                layout_bottom.setVisibility(View.GONE);
                                tv_status.setText("不通过");

                                layout_cause.setVisibility(View.VISIBLE);
                                tv_cause.setText("理由：" + (AppUtils.checkBlankSpace(infoBean.getUserTask().getFail_desc()) ? "" : infoBean.getUserTask().getFail_desc()));
                                if (!AppUtils.checkBlankSpace(infoBean.getUserTask().getFail_img_uri())) {
                                    Glide.with(activity).load(infoBean.getUserTask().getFail_img_uri()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            int wid = resource.getWidth();
                                            int hi = resource.getHeight();

                                            // Same scaling as in the reported branch: full width
                                            // less the margin, with the height kept in proportion.
                                            int newWidth = ScreenUtils.getScreenWidthPx(activity) - ScreenUtils.dip2px(activity, 20);
                                            int newHeight = newWidth * hi / wid;
                                            ViewGroup.LayoutParams params = iv_cause.getLayoutParams();
                                            params.width = newWidth;
                                            params.height = newHeight;
                                            iv_cause.setLayoutParams(params);
                                            iv_cause.setImageBitmap(resource);
                                        }
                                    });
                                }
                            } else {
                                layout_bottom.setVisibility(View.GONE);
                                tv_status.setText("已通过");
                            }
                            // Shown as the user id followed by the username in parentheses; blank
                            // parts become empty.
                            tv_name.setText("提交人：" + (AppUtils.checkBlankSpace(infoBean.getUserTask().getShow_user_id()) ? "" : infoBean.getUserTask().getShow_user_id()) + "(" + (AppUtils.checkBlankSpace(infoBean.getUserTask().getUsername()) ? "" : infoBean.getUserTask().getUsername()) + ")");

                            tv_more_content.setText(AppUtils.checkBlankSpace(infoBean.getUserTask().getUser_task_desc()) ? "" : infoBean.getUserTask().getUser_task_desc());
                        }

                        if (infoBean.getTaskInfo() != null) {
                            // The extra-info block appears only when collect_info is "1".
                            if (infoBean.getTaskInfo().getCollect_info().equals("1")) {
                                layout_more.setVisibility(View.VISIBLE);
                                // The step count adds 2 to the step list size; for example, 3
                                // steps shows "5", and a null list shows "2".
                                tv_more_step.setText(""+((infoBean.getTaskStep() != null) ? ""+(infoBean.getTaskStep().size()+2) : "2"));
                            } else {
                                layout_more.setVisibility(View.GONE);
                            }
                        }
                        if (infoBean.getTaskStep() != null) {
                            for (int i=0; i<infoBean.getTaskStep().size(); i++) {
                                // Only screenshot steps are listed, but each keeps its original
                                // number, index plus 2; for example, if steps 0 and 2 are
                                // screenshots they show as "2" and "4".
                                if (infoBean.getTaskStep().get(i).getIs_screenshot() ==1) {
                                    XSTaskInfoBean.TaskStep taskStep = infoBean.getTaskStep().get(i);
                                    taskStep.setTask_step_num(""+(i+2));
                                    taskSteps.add(taskStep);
                                }
                            }
                            stepAdapter.notifyDataSetChanged();
                        }
                    }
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
     * @param type 1不通过  2举报
     */
    private void showCause(int type) {
        // The type parameter hides the field of the same name, so the title and the submit branch
        // read 1 for reject and 2 for report.
        View view = getLayoutInflater().inflate(R.layout.dialog_cause, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, view);
        final EditText et_cause = (EditText) view.findViewById(R.id.et_cause);
        // Stored in the field so that the upload callback can draw the chosen picture inside this
        // dialog.
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        if (type == 1) {
            tv_title.setText("不通过");
        } else {
            tv_title.setText("举报");
        }
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector allows one image with the camera option and no cropping.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(true)// 是否多选
                        .rememberSelected(false)
                        .btnBgColor(Color.GRAY)
                        .btnTextColor(Color.BLUE)
                        .statusBarColor(activity.getResources().getColor(R.color.bar))
                        .backResId(R.drawable.back)
                        .title("图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(activity.getResources().getColor(R.color.bar))
                        .needCrop(false)// 是否需要裁剪
                        .needCamera(true)
                        .maxNum(1)
                        .build();
                // Request code 1 tells onActivityResult that the result holds picked image paths.
                ISNav.getInstance().toListActivity(activity, config, 1);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason is required, but the image is optional; img_url carries whatever was
                // last uploaded since getInfo reset it.
                if (AppUtils.checkBlankSpace(et_cause.getText().toString())) {
                    MyToast.showCenterShort(activity, "请说明理由");
                } else {
                    dialog.dismiss();

                    // A reject asks for a second confirmation through showBuTongGuo, while a
                    // report is sent straight away.
                    if (type == 1) {//不通过
                        showBuTongGuo("task_do_fail", et_cause.getText().toString(), img_url);
                    } else {//举报
                        passApply("task_do_reported", et_cause.getText().toString(), img_url);//举报接口
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Second confirmation for a reject, warning about penalties; on confirm it sends task_do_fail
     * with the reason and image address captured here.
     */
    private void showBuTongGuo(String status, String cause, String imgUrl) {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);

        TextView tv_dialog_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("你确定不通过? 恶意审核被举报成功将会被处罚（包含禁发帖/禁止提现/冻结账号等处罚）");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                passApply("task_do_fail", cause, imgUrl);//不通过接口
            }
        });
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
        // Opens the record screen with request code 2; its results are then told apart by
        // resultCode rather than requestCode.
        startActivityForResult(new Intent(activity, TaskRecordActivity.class).putExtra("xs_id", getIntent().getStringExtra("xs_id")), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the image selector's result: each returned path is loaded as a bitmap,
        // compressed, then saved and uploaded.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> mPathList = data.getStringArrayListExtra("result");
            for (String imagePath : mPathList) {
                final String path = imagePath;
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Compression runs on the decoded bitmap before saving, so the uploaded
                        // file is the compressed version.
                        Bitmap bitmap = AppUtils.compressScale(resource);
                        save(bitmap);
                    }
                });
            }
        }
        // A resultCode of 1 carries a list and a position from the record screen; it replaces
        // xsTasks and turns off the isEmpty fallback.
        if (resultCode == 1) {
            isEmpty = false;
            tv_empty.setVisibility(View.GONE);
            xsTasks.clear();
            xsTasks.addAll((List<XSTaskBean>) data.getSerializableExtra("xsTasks"));
            // With no index extra, the position defaults to the first entry.
            index = data.getIntExtra("index", 0);
            getInfo(xsTasks.get(index).getId());
            iv_next.setVisibility(View.VISIBLE);
            iv_previous.setVisibility(View.VISIBLE);
        }
        // A resultCode of 2 reloads the submission list from the server.
        if (resultCode == 2)
            getSubmitRecord();
    }

    /**
     * Shows the progress dialog, which stays up until the upload callback or the file error
     * dismisses it.
     */
    private void save(Bitmap bm) {
        progressDialog.show();
        String dir = Environment.getExternalStorageDirectory() + "/xsb/";
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The file name is fixed, and any existing file is deleted first, so each new pick
        // overwrites the last one.
        String name = dir + ("compress" + ".jpeg");
        File file = new File(name);

        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes at JPEG quality 100, then starts the upload right away from the same path.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            upload(name);
        } catch (IOException e) {
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }

    /**
     * Uploads the saved file as a multipart field named file, together with if_water set to 0.
     */
    private void upload(String name) {
        HashMap<String, Object> params = new HashMap<>();
        File file = new File(name);
        params.put("file", file);
        params.put("if_water", 0);
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                //status 为 1 表示上传成功，pic 为图片地址
                UploadFileBean bean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                // Only status 1 updates img_url; any other status keeps the previous address, and
                // the dialog is dismissed either way.
                if (bean.getStatus() == 1) {
                    img_url = bean.getPic();
                    // Draws the uploaded image into the reason dialog that was opened last.
                    Glide.with(activity).load(img_url).into(iv_img);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }
}
