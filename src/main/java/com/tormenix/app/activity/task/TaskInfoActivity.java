/*
 * Shows the current user's record of one task, passed in the launching Intent under "task", and
 * lets the user act on it according to its review status. onCreate sets up the QR grid and step
 * list, then getInfo fetches "api/task/userTaskInfo", fills the shared taskInfo, steps and qrs
 * fields, and shows or hides views for the status. For a failed task that may be resubmitted,
 * tapping a step stores its position in index and opens the image picker; onActivityResult, save
 * and upload then write the uploaded picture into that step, and recheckTask sends the step images
 * and collected text. Comment, message and delete each post one request, share one progress
 * dialog, and disable their button until the reply arrives.
 */
package com.tormenix.app.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.activity.ImagePagerActivity;
import com.tormenix.app.adapter.TaskInfoQRAdapter;
import com.tormenix.app.adapter.TaskInfoStepAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.TaskBean;
import com.tormenix.app.bean.TaskStepBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.bean.XSTaskInfoBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.utils.ScreenUtils;
import com.tormenix.app.weight.ProgressDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onClick and onClickILeft override BaseActivity hooks and call super first; the views registered
 * with setOnClickListener(this) are dispatched through onClick.
 */
public class TaskInfoActivity extends BaseActivity {

    /**
     * Alias of this, so anonymous listeners and callbacks can pass the activity as a Context
     * without qualifying it.
     */
    private Activity activity;
    /**
     * Read once in onCreate; every request builder reads its id, task_id, reward_user_id or
     * failCount, so the activity needs the "task" extra to be set.
     */
    private TaskBean task;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list of stepAdapter. getInfo clears and refills it and upload changes one entry, so
     * the adapter only sees changes after notifyDataSetChanged.
     */
    private List<XSTaskInfoBean.TaskStep> steps = new ArrayList();
    private TaskInfoStepAdapter stepAdapter;
    /**
     * Backing list of qrAdapter, replaced wholesale in getInfo when the task has QR images.
     */
    private List<String> qrs = new ArrayList<>();
    private TaskInfoQRAdapter qrAdapter;
    /**
     * Position of the step whose screenshot is being replaced. It is set before the picker opens
     * and read only when the upload reply arrives, so a later tap before then moves the target
     * step.
     */
    private int index;
    /**
     * One dialog shared by every request and by save; each success and failure path dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * ButterKnife fills these fields by resource id; none is assigned directly in this class.
     */
    @BindView(R.id.et_more_content)
    EditText et_more_content;
    @BindView(R.id.iv_cause)
    ImageView iv_cause;
    @BindView(R.id.layout_http)
    LinearLayout layout_http;
    @BindView(R.id.layout_more)
    LinearLayout layout_more;
    @BindView(R.id.layout_cause)
    LinearLayout layout_cause;
    @BindView(R.id.layout_qr)
    LinearLayout layout_qr;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.rv_qr)
    RecyclerView rv_qr;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_cause)
    TextView tv_cause;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_collect_info)
    TextView tv_collect_info;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_http)
    TextView tv_http;
    @BindView(R.id.tv_more_step)
    TextView tv_more_step;
    @BindView(R.id.tv_recheck)
    TextView tv_recheck;
    @BindView(R.id.tv_qr_desc)
    TextView tv_qr_desc;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_xs_desc)
    TextView tv_xs_desc;
    @BindView(R.id.tv_xs_price)
    TextView tv_xs_price;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.tv_xs_title)
    TextView tv_xs_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any bound view is configured below.
        setContentView(R.layout.activity_task_info);
        activity = this;

        setOnTitle("任务详情");

        setIBtnLeft(R.drawable.back);

        // Built with an empty message, so it only shows progress.
        progressDialog = new ProgressDialog(activity, "");

        // A missing extra leaves task null, and the first request in getInfo would then fail on
        // task.getId().
        task = (TaskBean) getIntent().getSerializableExtra("task");

        // Gives the QR grid full width and content-driven height, using RelativeLayout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rv_qr.setLayoutParams(params);
        // Three QR images per row.
        rv_qr.setLayoutManager(new GridLayoutManager(activity, 3));
        // Nested scrolling is turned off for both lists, so they do not dispatch drags as nested
        // scrolls.
        rv_qr.setNestedScrollingEnabled(false);
        qrAdapter = new TaskInfoQRAdapter(activity, qrs, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Hands the viewer a copy of all QR URLs, so a later qrs.clear() in getInfo cannot
                // change what it shows. The viewer opens at the tapped cell's image.
                List<String> urls = new ArrayList<>();
                urls.addAll(qrs);
                startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("image_urls", (Serializable) urls).putExtra("image_index", position));
            }
        });
        rv_qr.setAdapter(qrAdapter);

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        stepAdapter = new TaskInfoStepAdapter(activity, steps, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Opens only the tapped step's own image; because the list has one entry, index 0
                // is that image.
                List<String> urls = new ArrayList<>();
                urls.add(steps.get(position).getStep_img_uri());
                startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("image_urls", (Serializable) urls).putExtra("image_index", 0));
            }
        }, new MyOnClickListener() {
            // Second listener: the step's image-replacement action.
            @Override
            public void onClickListener(View view, int position) {
                // Taps are ignored until getInfo has loaded a user task, and for every status
                // other than task_do_fail.
                if ((taskInfo != null) && (taskInfo.getUserTask() != null) && (taskInfo.getUserTask().getUser_task_status_id().equals("task_do_fail"))) {
                    // The same limit as in getInfo, which hides the recheck button at 3 or more
                    // failures. For example, failCount 2 opens the picker and failCount 3 does
                    // nothing.
                    if (task.getFailCount() < 3) {//可重新提交审核
                        // Remembered here because the picked image comes back later through
                        // onActivityResult and upload.
                        index = position;
                        // Only one picture may be chosen, the camera is offered, and cropping is
                        // skipped. The request code passed to toListActivity is 1, which
                        // onActivityResult checks.
                        ISListConfig config = new ISListConfig.Builder()
                                .multiSelect(true)//多选
                                .rememberSelected(false)//是否记住上次所选的集合
                                .btnBgColor(Color.GRAY)//按钮颜色
                                .btnTextColor(Color.BLUE)//按钮文字颜色
                                .statusBarColor(activity.getResources().getColor(R.color.bar))//状态栏颜色
                                .backResId(R.drawable.back)//返回图标ResId
                                .title("图片")//标题
                                .titleColor(Color.WHITE)//标题文字颜色
                                .titleBgColor(activity.getResources().getColor(R.color.bar))//标题栏颜色
                                .needCrop(false)//是否拍照后截取
                                .needCamera(true)//是否需要拍照
                                .maxNum(1)//最大选择图片数量
                                .build();

                        // 跳转至图片选择器
                        ISNav.getInstance().toListActivity(activity, config, 1);
                    }
                }
            }
        });
        recyclerView.setAdapter(stepAdapter);

        // Called after both adapters are attached, so the success callback can notify them.
        getInfo();

        // These clicks are all routed to onClick below.
        tv_recheck.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_http.setOnClickListener(this);
        iv_cause.setOnClickListener(this);
        tv_message.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; the checks below compare view identity
        // against the bound fields.
        super.onClick(view);
        if (view == tv_recheck) {
            showRecheck();
        } else if (view == tv_comment) {
            showComment();
        } else if (view == tv_http) {
            // taskInfo stays null until a fetch succeeds, so a tap before then does nothing.
            if (taskInfo != null) {
                AppUtils.toBrowse(activity, taskInfo.getTaskInfo().getHttp_uri());
            }
        } else if (view == iv_cause) {
            // Shows the reviewer's failure image full screen, using the URL from the loaded user
            // task.
            List<String> urls = new ArrayList<>();
            urls.add(taskInfo.getUserTask().getFail_img_uri());
            startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("image_urls", (Serializable) urls).putExtra("image_index", 0));
        } else if (view == tv_message) {
            showMessage();
        } else if (view == tv_del) {
            delTask();
        }
    }

    /**
     * 重新提交任务审核
     */
    private void showRecheck() {
        // Inflated with a null root; MyDialog builds and shows the centred dialog from it.
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tv_name.setText("提示");
        tv_title.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        // The question is set as a hint, not as text.
        tv_title.setHint("确定再次提交审核吗？");

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request starts, so only the progress dialog remains
                // visible.
                dialog.dismiss();
                recheckTask();
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开评论弹出框
     */
    private void showComment() {
        View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, view);
        // Final so the send listener and the request callbacks can read them.
        final EditText et_content = (EditText) view.findViewById(R.id.et_dialog_content);
        final TextView tv_send = (TextView) view.findViewById(R.id.tv_dialog_send);
        et_content.setHint("请输入评论内容");
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkBlankSpace reports the text as blank, only a toast appears and no
                // request is sent.
                if (AppUtils.checkBlankSpace(et_content.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入评论内容");
                } else {
                    progressDialog.show();
                    // The send button stays disabled while the request is in flight; both
                    // callbacks re-enable it, so a repeated tap cannot post twice.
                    tv_send.setEnabled(false);
                    HashMap<String, Object> para = new HashMap<>();
                    para.put("task_id", task.getTask_id());
                    para.put("comment_content", et_content.getText().toString());
                    RequestManager.getInstance(activity).requestAsyn("api/task/topicTask", 1, para, new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                            });
                            // The server message is always shown. The dialog closes only when ret
                            // is 200, so on any other code the typed text stays for another try.
                            MyToast.showCenterShort(activity, requestInfo.getMsg() + "");
                            if (requestInfo.getRet() == 200) {
                                dialog.dismiss();
                            }
                            progressDialog.dismiss();
                            tv_send.setEnabled(true);
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // On a transport failure no toast is shown; the dialog and text stay
                            // open.
                            progressDialog.dismiss();
                            tv_send.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * 打开留言弹出框
     */
    private void showMessage() {
        View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, view);
        final EditText et_content = (EditText) view.findViewById(R.id.et_dialog_content);
        final TextView tv_send = (TextView) view.findViewById(R.id.tv_dialog_send);
        et_content.setHint("请输入留言内容");
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.checkBlankSpace(et_content.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入留言内容");
                } else {
                    progressDialog.show();
                    tv_send.setEnabled(false);
                    HashMap<String, Object> para = new HashMap<>();
                    // The message goes to the task's reward user and is tied to this task by
                    // task_id.
                    para.put("to_user_id", task.getReward_user_id());
                    para.put("news_content", et_content.getText().toString());
                    para.put("task_id", task.getTask_id());
                    RequestManager.getInstance(activity).requestAsyn("api/task/sendNews", 1, para, new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                            });
                            MyToast.showCenterShort(activity, requestInfo.getMsg() + "");
                            // Like the comment dialog, it closes only on ret 200.
                            if (requestInfo.getRet() == 200) {
                                dialog.dismiss();
                            }
                            progressDialog.dismiss();
                            tv_send.setEnabled(true);
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            progressDialog.dismiss();
                            tv_send.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * 删除任务
     */
    private void delTask() {
        progressDialog.show();
        // Disabled until the reply arrives; both callbacks re-enable it.
        tv_del.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", task.getId());
        RequestManager.getInstance(activity).requestAsyn("api/task/userDelTask", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                MyToast.showCenterShort(activity, requestInfo.getMsg());
                if (requestInfo.getRet() == 200) {
                    // A successful delete closes the screen; the re-enable below still runs on the
                    // finishing activity.
                    finish();
                }
                tv_del.setEnabled(true);
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
                tv_del.setEnabled(true);
            }
        });
    }

    /**
     * 重新提交审核
     */
    private void recheckTask() {
        // The button is disabled first, so every early return below must dismiss the progress
        // dialog and re-enable the button.
        tv_recheck.setEnabled(false);
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", task.getId());
        List<TaskStepBean> tasks = new ArrayList<>();
        if (taskInfo != null) {
            // When collect_info is "1", the user must supply text before resubmitting. It is sent
            // as user_task_desc.
            if (taskInfo.getTaskInfo().getCollect_info().equals("1")) {//收集信息，必填
                if (AppUtils.checkBlankSpace(et_more_content.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入收集号码");
                    progressDialog.dismiss();
                    tv_recheck.setEnabled(true);
                    return;
                } else {
                    params.put("user_task_desc", et_more_content.getText().toString());
                }
            }
            if (taskInfo.getTaskStep() != null) {
                for (int i = 0; i < taskInfo.getTaskStep().size(); i++) {
                    // Only steps with is_screenshot 1 are sent, each pairing its step number with
                    // the image URL that upload stored. For example, three steps where only step 2
                    // needs a screenshot yield one entry.
                    if (taskInfo.getTaskStep().get(i).getIs_screenshot() == 1) {
                        tasks.add(new TaskStepBean(taskInfo.getTaskStep().get(i).getTask_step_num(), taskInfo.getTaskStep().get(i).getUser_step_img()));
                    }
                }
            }
        }

        // With no screenshot steps, or before taskInfo has loaded, only the id is sent.
        if (tasks.size() > 0) {
            params.put("taskInfo", JSON.toJSONString(tasks));
        }

        RequestManager.getInstance(activity).requestAsyn("api/task/applyTaskMore", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                MyToast.showCenterShort(activity, requestInfo.getMsg());
                if (requestInfo.getRet() == 200) {
                    // On success, the screen refetches so the new status and buttons appear.
                    getInfo();
                }
                progressDialog.dismiss();
                tv_recheck.setEnabled(true);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
                tv_recheck.setEnabled(true);
            }
        });
    }

    /**
     * Last successfully fetched detail; null until then, and kept unchanged when a later fetch
     * fails.
     */
    private XSTaskInfoBean taskInfo;

    private void getInfo() {
        // Steps are replaced only on a 200 reply that carries data.
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", task.getId());
        RequestManager.getInstance(activity).requestAsyn("api/task/userTaskInfo", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<XSTaskInfoBean> requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<XSTaskInfoBean>>() {
                });
                // Any other reply leaves taskInfo and the views as they were.
                if ((requestInfo.getRet() == 200) && (requestInfo.getData() != null)) {
                    taskInfo = requestInfo.getData();
                    if (taskInfo.getUserTask() != null) {
                        XSTaskInfoBean.UserTask userTask = taskInfo.getUserTask();
                        // Each status sets its label and toggles the action buttons and the cause
                        // section. Views a branch leaves alone keep their earlier state;
                        // apply_pass, for example, changes no buttons.
                        if (userTask.getUser_task_status_id().equals("apply_pass")) {//进行中
                            tv_status.setText("进行中");
                            layout_more.setVisibility(View.GONE);
                            et_more_content.setEnabled(false);
                        } else if (userTask.getUser_task_status_id().equals("task_submit")) {//待审核
                            tv_status.setText("待审核");
                            tv_comment.setVisibility(View.GONE);
                            tv_del.setVisibility(View.GONE);
                            tv_recheck.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                            et_more_content.setEnabled(false);
                            layout_cause.setVisibility(View.GONE);
                        } else if (userTask.getUser_task_status_id().equals("task_complete")) {//已通过
                            tv_status.setText("已通过");
                            et_more_content.setEnabled(false);
                            tv_comment.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_recheck.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                            layout_cause.setVisibility(View.GONE);
                        } else if (userTask.getUser_task_status_id().equals("task_do_fail")) {//未通过
                            tv_status.setText("未通过");
                            tv_comment.setVisibility(View.GONE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_recheck.setVisibility(View.VISIBLE);
                            tv_message.setVisibility(View.VISIBLE);
                            et_more_content.setEnabled(true);
                            layout_cause.setVisibility(View.VISIBLE);
                            tv_tishi.setVisibility(View.VISIBLE);
                            // At 3 or more failures resubmission is hidden, matching the picker
                            // guard in onCreate.
                            if (task.getFailCount() >= 3) {
                                tv_recheck.setVisibility(View.GONE);
                            }
                        } else if (userTask.getUser_task_status_id().equals("task_do_reported")) {//被举报
                            tv_status.setText("被举报");
                            tv_comment.setVisibility(View.GONE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_recheck.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                            et_more_content.setEnabled(false);
                            layout_cause.setVisibility(View.VISIBLE);
                        }
                        // Blank descriptions and reasons are shown as empty text rather than
                        // whatever checkBlankSpace rejected.
                        et_more_content.setText(AppUtils.checkBlankSpace(userTask.getUser_task_desc()) ? "" : userTask.getUser_task_desc());
                        tv_cause.setText("理由：" + (AppUtils.checkBlankSpace(userTask.getFail_desc()) ? "" : userTask.getFail_desc()));
                        if (!AppUtils.checkBlankSpace(userTask.getFail_img_uri())) {
                            Glide.with(activity).load(userTask.getFail_img_uri()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Scales the failure image to the screen width minus 20dp,
                                    // keeping its aspect ratio. For example, an 800x600 bitmap on
                                    // a 1080px-wide screen with 20dp equal to 40px gives width
                                    // 1040 and height 600*1040/800 = 780. Multiplying before
                                    // dividing keeps integer precision.
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    int width = ScreenUtils.getScreenWidthPx(activity) - ScreenUtils.dip2px(activity, 20);
                                    final int height = h * width / w;
                                    ViewGroup.LayoutParams params = iv_cause.getLayoutParams();
                                    params.width = width;
                                    params.height = height;
                                    iv_cause.setLayoutParams(params);
                                    iv_cause.setImageBitmap(resource);
                                }
                            });
                        }
                    }
                    if (taskInfo.getTaskInfo() != null) {
                        // This local shadows the field, which is why the field is reached below as
                        // TaskInfoActivity.this.taskInfo.
                        XSTaskInfoBean.TaskInfo taskInfo = TaskInfoActivity.this.taskInfo.getTaskInfo();
                        tv_app_name.setText(AppUtils.checkBlankSpace(taskInfo.getTask_app_name()) ? "" : taskInfo.getTask_app_name());
                        tv_xs_title.setText(AppUtils.checkBlankSpace(taskInfo.getTask_title()) ? "" : taskInfo.getTask_title());
                        tv_xs_desc.setText("说明：" + (AppUtils.checkBlankSpace(taskInfo.getTask_desc()) ? "" : taskInfo.getTask_desc()));
                        // A blank price is shown as 0.
                        tv_xs_price.setText("赏金" + (AppUtils.checkBlankSpace(taskInfo.getUnit_price_do()) ? "0" : taskInfo.getUnit_price_do()) + "元");
                        // The QR section is made visible only when images exist; otherwise it is
                        // not touched here.
                        if ((taskInfo.getQrcode_img_uri() != null) && (taskInfo.getQrcode_img_uri().size() > 0)) {
                            layout_qr.setVisibility(View.VISIBLE);
                            qrs.clear();
                            qrs.addAll(taskInfo.getQrcode_img_uri());
                            qrAdapter.notifyDataSetChanged();
                            tv_qr_desc.setText(AppUtils.checkBlankSpace(taskInfo.getCode_dec()) ? "" : taskInfo.getCode_dec());
                        }
                        if (!AppUtils.checkBlankSpace(taskInfo.getHttp_uri())) {
                            layout_http.setVisibility(View.VISIBLE);
                            tv_http.setText(AppUtils.checkBlankSpace(taskInfo.getHttp_uri()) ? "" : taskInfo.getHttp_uri());
                        }
                        // The extra input is numbered after all listed steps: step count + 2. For
                        // example, 3 steps show "5", and no step list shows "2".
                        if (taskInfo.getCollect_info().equals("1")) {//收集号码
                            layout_more.setVisibility(View.VISIBLE);
                            tv_more_step.setText((TaskInfoActivity.this.taskInfo.getTaskStep() == null ? 2 : TaskInfoActivity.this.taskInfo.getTaskStep().size() + 2) + "");
                            tv_collect_info.setText(AppUtils.checkBlankSpace(taskInfo.getCollect_info_dec()) ? "" : taskInfo.getCollect_info_dec());
                        } else {
                            layout_more.setVisibility(View.GONE);
                        }
                    }
                    steps.clear();
                    if (taskInfo.getTaskStep() != null) {
                        // Appended to the list that was cleared just above.
                        steps.addAll(taskInfo.getTaskStep());
                    }
                    stepAdapter.notifyDataSetChanged();
                }
                // Dismissed whether or not the reply carried data.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 上传文件
     *
     * @param filePath
     */
    private void upload(String filePath) {
        HashMap<String, Object> params = new HashMap<>();
        File file = new File(filePath);
        // The File object itself goes into the params, and upLoadFile sends it to
        // "api/Ft/upload_one".
        params.put("file", file);
        params.put("if_water", 0);
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                UploadFileBean bean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                // A status of 1 stores the returned picture URL as the user's image for the step
                // remembered in index. recheckTask later reads that URL from taskInfo's step list.
                if (bean.getStatus() == 1) {
                    XSTaskInfoBean.TaskStep step = steps.get(index);
                    step.setUser_step_img(bean.getPic());
                    steps.set(index, step);
                    stepAdapter.notifyDataSetChanged();
                }
                // This dismisses the dialog that save showed before writing the file.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickILeft() {
        // Back closes the screen after the base handling.
        super.onClickILeft();
        finish();
    }

    /**
     * 保存文件
     *
     * @param mBitmap
     */
    private void save(final Bitmap mBitmap) {
        // Shown here and dismissed by upload's callbacks, or by the catch below if the file cannot
        // be opened.
        progressDialog.show();
        // Every pick is written to the same file under the external storage root, so each upload
        // replaces the previous compressed image on disk.
        String dir = Environment.getExternalStorageDirectory() + "/xsb/";
        File dirFile = new File(dir);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            dirFile.mkdirs();
        }                            //文件夹有啦，就可以保存图片啦
        String filePath = dir + "compress.jpeg";
        File file = new File(filePath);
        // An old file is removed before a new stream opens on the same path.
        if (file.exists())
            file.delete();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The bitmap was already scaled by compressScale; it is written here as JPEG at
            // quality 100, then the path is uploaded.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            upload(filePath);

        } catch (FileNotFoundException e) {
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each returned path is decoded by Glide asynchronously, then compressed, saved and
            // uploaded. With maxNum 1 this normally runs once, and every path would target the
            // same step index and file.
            for (String path : pathList) {
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        save(AppUtils.compressScale(resource));
                    }
                });
            }
        }
    }

}
