/*
 * Shows one task to the user who opened it, lets them enroll, and guides them through uploading
 * step screenshots and submitting the finished task. Everything starts from the task id in the
 * launching intent. getTaskInfo loads the task, fills the views, and uses the enrollment state to
 * decide which controls appear and whether to start two one-second countdown handlers. Tapping a
 * step opens an image picker, and onActivityResult sends the picked picture through save and
 * upload, which write the returned URL into the shared steps list or into img_url for a report.
 * The finish button checks those screenshots and the collected-info text before finishTask posts
 * them.
 */
package com.tormenix.app.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.tormenix.app.activity.mine.CommentActivity;
import com.tormenix.app.adapter.TaskInfoQRAdapter;
import com.tormenix.app.adapter.TaskStepAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.TaskInfoBean;
import com.tormenix.app.bean.TaskStepBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers its views with setOnClickListener(this), so BaseActivity must be a
 * View.OnClickListener; onClick below routes the taps and calls super first. Back navigation comes
 * through onClickILeft.
 */
public class TaskDoActivity extends BaseActivity {

    /**
     * Vertical list of task steps, backed by the steps field through stepAdapter.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Three-column grid of QR code images, backed by the qrs field through qrAdapter.
     */
    @BindView(R.id.rv_qr)
    RecyclerView rv_qr;
    /**
     * iv_vip1 to iv_vip5 form a row of up to five level badges. getTaskInfo decides how many are
     * visible and which drawable all of them show.
     */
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
    private TaskInfoQRAdapter qrAdapter;
    /**
     * Shared by reference with stepAdapter. getTaskInfo refills it in place and upload edits one
     * entry, so the list object itself must never be replaced or the adapter would keep showing
     * the old one.
     */
    private List<TaskInfoBean.Step> steps = new ArrayList<>();
    private TaskStepAdapter stepAdapter;
    /**
     * Null until the first getTaskInfo response with ret 200 and data. The click paths that read
     * getInfo() on it (link, follow, message) are reachable only once that response has filled and
     * shown their views.
     */
    private TaskInfoBean taskInfo;
    /**
     * One progress dialog shared by every request in this screen. Each request path shows it
     * before sending and dismisses it in both the success and the failure callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Task id taken from the intent's "id" extra. It is sent as task_id or id to the task
     * endpoints and passed to CommentActivity as xs_id. submitTask instead uses baomingId.
     */
    private String xs_id;
    /**
     * Free-text answer for the collected-info step. It stays disabled until the work countdown
     * ends, and finishTask sends its text as user_task_desc.
     */
    @BindView(R.id.et_more_content)
    EditText et_more_content;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.tv_task_result)
    TextView tv_task_result;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_unit_price)
    TextView tv_unit_price;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_more_step)
    TextView tv_more_step;
    @BindView(R.id.tv_collect_info)
    TextView tv_collect_info;
    @BindView(R.id.tv_enroll)
    TextView tv_enroll;
    @BindView(R.id.layout_qr)
    LinearLayout layout_qr;
    @BindView(R.id.layout_http)
    LinearLayout layout_http;
    @BindView(R.id.tv_http)
    TextView tv_http;
    @BindView(R.id.layout_more)
    LinearLayout layout_more;
    @BindView(R.id.layout_vip)
    LinearLayout layout_vip;
    /**
     * Kept as the Context for dialogs, intents, Glide and requests made inside anonymous
     * listeners.
     */
    private Activity activity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Enrollment record id from checkEnroll, stored as a string. finishTask submits it as id, so
     * it is set only on the apply_pass path, the same path that can make the finish button
     * visible.
     */
    private String baomingId;
    private boolean isBaoming = false;
    @BindView(R.id.tv_attetion)
    TextView tv_attetion;
    @BindView(R.id.tv_words)
    TextView tv_words;
    /**
     * Follow state as last reported by getIsAttention. The button label is always changed together
     * with it.
     */
    private boolean isAttention = false;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    /**
     * Evidence preview inside the report dialog. It is kept as a field because the upload that
     * fills it finishes later, in upload type 2, after the picker activity returns.
     */
    private ImageView iv_img;
    /**
     * URL of the uploaded report evidence. A blank value means no evidence has been uploaded yet,
     * and the report submit refuses to send.
     */
    private String img_url;
    /**
     * Shared by reference with qrAdapter and refilled in place by getTaskInfo, for the same reason
     * as steps.
     */
    private List<String> qrs = new ArrayList<>();
    @BindView(R.id.tv_qr_desc)
    TextView tv_qr_desc;
    /**
     * Position of the step whose screenshot picker was last opened. upload type 1 writes the
     * returned URL into steps at this position, so it must be set before the picker starts.
     */
    private int index;
    /**
     * Shows the remaining submit time while submitdownTimerhandler counts down.
     */
    @BindView(R.id.tv_downtime)
    TextView tv_downtime;
    /**
     * Hint shown in place of the task link until the user has an enrollment.
     */
    @BindView(R.id.tv_http_tishi)
    TextView tv_http_tishi;

    /**
     * The adapters are attached to the shared lists before getTaskInfo runs, so its response only
     * needs to refill qrs and steps and notify. The click listeners are registered last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_do);
        activity = this;
        setOnTitle("做任务");
        setIBtnLeft(R.drawable.back);
        setRight("举报");
        progressDialog = new ProgressDialog(activity, "");
        xs_id = getIntent().getStringExtra("id");
        // Full width and content height for the QR grid, with its parent treated as a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        rv_qr.setLayoutParams(params);
        rv_qr.setLayoutManager(new GridLayoutManager(activity, 3));
        // Nested scrolling is off for this list, so scroll gestures are not dispatched through it
        // as a nested-scrolling child; the same is done for the steps list below.
        rv_qr.setNestedScrollingEnabled(false);

        // Starts disabled. It is enabled when the work countdown reaches zero, or straight away
        // when getTaskInfo sees a countdown that is already zero.
        et_more_content.setEnabled(false);
        qrAdapter = new TaskInfoQRAdapter(activity, qrs, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // QR images open full screen only once the task response has an enrollment
                // (checkEnroll present); before that, taps do nothing. The paths are copied into a
                // new ArrayList so the pager gets a serializable snapshot rather than the
                // adapter's live list.
                if (taskInfo.getCheckEnroll() != null){
                    List<String> uris = new ArrayList<>();
                    for (int i = 0; i < qrs.size(); i++) {
                        uris.add(qrs.get(i));
                    }
                    startActivity(new Intent(activity, ImagePagerActivity.class)
                            .putExtra("image_urls", (Serializable) uris)
                            .putExtra("image_index", position));
                }

            }
        });

        rv_qr.setAdapter(qrAdapter);

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        stepAdapter = new TaskStepAdapter(activity, steps, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                List<String> uris = new ArrayList<>();
                // The step's single example image is opened alone, so the pager index is always 0.
                uris.add(steps.get(position).getStep_img_uri());
                startActivity(new Intent(activity, ImagePagerActivity.class)
                        .putExtra("image_urls", (Serializable) uris)
                        .putExtra("image_index", 0));
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // A picture can be picked only after the countdown has set isUpload, and only for
                // steps flagged is_screenshot == 1. Other taps are ignored.
                if (isUpload && steps.get(position).getIs_screenshot() == 1) {
                    // Remembered before leaving the activity, because the picked image comes back
                    // asynchronously through onActivityResult and then upload.
                    index = position;
                    ISListConfig config = new ISListConfig.Builder()
                            .multiSelect(true) // 是否多选
                            .rememberSelected(false) // 再次打开是否记住上次选择
                            .btnBgColor(Color.GRAY) // 按钮的颜色
                            .btnTextColor(Color.BLUE) // 按钮上文字的颜色
                            .statusBarColor(activity.getResources().getColor(R.color.bar)) // 状态栏
                            .backResId(R.drawable.back) // 返回键的资源
                            .title("图片") // 标题
                            .titleColor(Color.WHITE) // 标题文字颜色
                            .titleBgColor(activity.getResources().getColor(R.color.bar)) // 标题栏颜色
                            .needCrop(false) // 裁剪功能
                            .needCamera(true) // 是否需要显示相机
                            .maxNum(1) // 最大选择图片数量
                            .build();

                    // Request code 1 tells onActivityResult that the picture belongs to a step,
                    // not to the report dialog.
                    ISNav.getInstance().toListActivity(activity, config, 1);
                }
            }

        });
        recyclerView.setAdapter(stepAdapter);

        // Both requests are asynchronous and independent. pauseTask ignores its result, so only
        // getTaskInfo changes the screen.
        getTaskInfo();
        pauseTask();
        tv_enroll.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        tv_attetion.setOnClickListener(this);
        tv_words.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_http.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by identity against the bound fields, so only listeners registered
        // with this reach these branches.
        if (v == tv_enroll) {
            // The progress dialog opened here stays up while the confirm dialog is open. The
            // confirm dialog's exit button or the addTask callbacks dismiss it.
            progressDialog.show();
            showBaoming();
        } else if (v == tv_words) {
            showMessage();
        } else if (v == tv_attetion) {
            setAttention();
        } else if (v == tv_comment) {
            startActivity(new Intent(activity, CommentActivity.class).putExtra("xs_id", xs_id));
        } else if (v == tv_http) {
            // tv_http is made visible only when an enrollment exists, which means taskInfo and its
            // info have already loaded.
            AppUtils.toBrowse(activity, taskInfo.getInfo().getHttp_uri());
        } else if (v == iv_finish) {
            // Nothing is checked before the task has loaded, and the confirm dialog still opens.
            if (taskInfo != null) {
                // When collect_info is "1", a blank or whitespace-only answer blocks submission.
                if (taskInfo.getInfo() != null && taskInfo.getInfo().getCollect_info().equals("1") && AppUtils.checkBlankSpace(et_more_content.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入收集信息");
                    return;
                }

                if (taskInfo.getDesc() != null) {
                    for (int i = 0; i < taskInfo.getDesc().size(); i++) {
                        // Every step flagged as needing a screenshot must have an uploaded image
                        // URL. For example, flags [1,0,1] with an image only on the first step
                        // stop here at the third step with a toast.
                        if (taskInfo.getDesc().get(i).getIs_screenshot() == 1 && AppUtils.checkBlankSpace(taskInfo.getDesc().get(i).getImg())) {
                            MyToast.showCenterShort(activity, "请添加截图");
                            return;
                        }
                    }
                }
            }

            // Category "4" gets an extra warning dialog instead of the normal confirmation. Both
            // dialogs call finishTask on confirm.
            if (taskInfo != null && taskInfo.getInfo() != null && taskInfo.getInfo().getCate_id().equals("4")) {
                showTishiCate();
            } else {
                showSubmit();
            }


        }
    }

    /**
     * Sends the task id and ignores the outcome. Neither callback touches the progress dialog or
     * any view.
     */
    private void pauseTask() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("task_id", xs_id);
        RequestManager.getInstance(activity).requestAsyn("api/task/pauseTask", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {

            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * Confirmation dialog for enrolling. Only the confirm button sends addTask.
     */
    private void showBaoming() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);

        tv_dialog_name.setText("提示");
        // The message is set as a hint, so it shows as the empty field's placeholder text.
        tv_dialog_title.setHint("确定报名吗？");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // Disabled while addTask is in flight to stop duplicate enrollments. It is
                // re-enabled on a non-200 reply or a failure, and stays disabled after success
                // because the button is hidden.
                tv_enroll.setEnabled(false);
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id", xs_id);
                RequestManager.getInstance(activity).requestAsyn("api/task/addTask", 0, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        progressDialog.dismiss();
                        dialog.dismiss();
                        BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        // On success the screen reloads the task so that checkEnroll and the
                        // countdowns are filled in, then shows the one-minute notice.
                        if (requestInfo.getRet() == 200) {
                            tv_enroll.setVisibility(View.GONE);
                            tv_downtime.setVisibility(View.VISIBLE);
                            getTaskInfo();
                            showTishi();

                        } else {
                            // Any other ret shows the server's message and lets the user try
                            // again.
                            MyToast.showCenterShort(activity, "" + requestInfo.getMsg());
                            tv_enroll.setEnabled(true);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                        tv_enroll.setEnabled(true);
                    }
                });
            }
        });

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also closes the progress dialog that onClick opened before this dialog.
                progressDialog.dismiss();
                dialog.dismiss();
            }
        });

    }

    /**
     * Extra warning shown before submitting a category "4" task. Confirm closes the dialog and
     * submits; exit cancels the submission.
     */
    private void showTishiCate() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("投资理财类大于100元不要做.损失自己负责");

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishTask();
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
     * Final confirmation before submitting. Confirm closes the dialog and then calls finishTask;
     * exit leaves everything unchanged.
     */
    private void showSubmit() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("请再次确认你提交的任务和切图无误.恶意提交将禁止做任务");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishTask();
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
     * Single-button notice shown after a successful enrollment. The exit button and its divider
     * are hidden, so confirm is the only way to close it.
     */
    private void showTishi() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        ImageView iv_divideline = view.findViewById(R.id.iv_divideline);
        tv_dialog_exit.setVisibility(View.GONE);
        iv_divideline.setVisibility(View.GONE);
        tv_dialog_name.setText("提示");
        // Uses setText with a highlight color, unlike the other dialogs, which set a hint.
        tv_dialog_title.setText("一分钟以上才能提交切图.恶意提交任务将会禁止做任务");
        tv_dialog_title.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Asks the server whether the stored user follows the task's poster. It reads
     * taskInfo.getInfo(), so it is called only after that has loaded: from getTaskInfo or after a
     * follow request.
     */
    private void getIsAttention() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", DBSharedPreferences.getPreferences().getResultString("uid", ""));
        map.put("to_user_id", taskInfo.getInfo().getUser_id());
        RequestManager.getInstance(activity).requestAsyn("api/user/checkUserFollowNot", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                // ret 200 means followed and 201 means not followed. Any other ret, or a failure,
                // leaves both isAttention and the label unchanged.
                if (requestInfo.getRet() == 200) {
                    isAttention = true;
                    tv_attetion.setText("已关注");
                } else if (requestInfo.getRet() == 201) {
                    isAttention = false;
                    tv_attetion.setText("关注");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });

    }

    /**
     * Sends the follow request for the poster's user_id. The label is not changed here; on ret 200
     * the real state is fetched again through getIsAttention instead of being toggled locally.
     */
    private void setAttention() {
        progressDialog.show();
        // Disabled until either callback runs, to avoid overlapping follow requests.
        tv_attetion.setEnabled(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", taskInfo.getInfo().getUser_id());
        RequestManager.getInstance(activity).requestAsyn("api/user/followUser", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (requestInfo.getRet() == 200) {
                    getIsAttention();
                }
                tv_attetion.setEnabled(true);
                progressDialog.dismiss();

            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
                tv_attetion.setEnabled(true);
            }
        });

    }

    /**
     * Bottom dialog for sending a private message to the poster about this task.
     */
    private void showMessage() {
        View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        Dialog dialog = MyDialog.myBottomDialog(activity, view);
        EditText et_content = view.findViewById(R.id.et_dialog_content);
        TextView tv_send = view.findViewById(R.id.tv_dialog_send);
        et_content.setHint("请输入留言内容");
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank message shows a toast and keeps the dialog open without sending.
                if (AppUtils.checkBlankSpace(et_content.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入留言内容");
                } else {
                    progressDialog.show();
                    // The send button stays disabled until the request ends either way.
                    tv_send.setEnabled(false);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("to_user_id", taskInfo.getInfo().getUser_id());
                    map.put("news_content", et_content.getText().toString());
                    map.put("task_id", xs_id);
                    RequestManager.getInstance(activity).requestAsyn("api/task/sendNews", 1, map, new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                            });
                            // The server's message is shown for every reply, success or not.
                            MyToast.showCenterShort(activity, "" + requestInfo.getMsg());
                            // The dialog closes only on ret 200, so the typed text is kept for a
                            // retry.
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
     * Bottom dialog for reporting this task with a reason and one evidence picture. img_url is
     * cleared first so evidence from an earlier report is not sent again.
     */
    private void remoteXs() {
        img_url = "";
        View view = getLayoutInflater().inflate(R.layout.dialog_cause, null);
        Dialog dialog = MyDialog.myBottomDialog(activity, view);
        EditText et_cause = view
                .findViewById(R.id.et_cause);
        iv_img = view.findViewById(R.id.iv_img);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title.setText("举报");

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(true) // 是否多选
                        .rememberSelected(false) // 再次打开是否记住上次选择
                        .btnBgColor(Color.GRAY) // 按钮的颜色
                        .btnTextColor(Color.BLUE) // 按钮上文字的颜色
                        .statusBarColor(activity.getResources().getColor(R.color.bar)) // 状态栏
                        .backResId(R.drawable.back) // 返回键的资源
                        .title("图片") // 标题
                        .titleColor(Color.WHITE) // 标题文字颜色
                        .titleBgColor(activity.getResources().getColor(R.color.bar)) // 标题栏颜色
                        .needCrop(false) // 裁剪功能
                        .needCamera(true) // 是否需要显示相机
                        .maxNum(1) // 最大选择图片数量
                        .build();

                // Request code 2 sends the picked picture to the report preview instead of a step.
                ISNav.getInstance().toListActivity(activity, config, 2);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is checked before the evidence, so with both missing only the reason
                // toast appears.
                if (AppUtils.checkBlankSpace(et_cause.getText().toString())) {
                    MyToast.showCenterShort(activity, "请说明理由");
                } else if (AppUtils.checkBlankSpace(img_url)) {
                    MyToast.showCenterShort(activity, "请上传证据图");
                } else {
                    progressDialog.show();
                    HashMap<String, Object> map = new HashMap<>();
                    // The report uses the task id, not the enrollment id.
                    map.put("id", xs_id);
                    map.put("fail_desc", et_cause.getText().toString());
                    map.put("fail_img_uri", img_url);
                    RequestManager.getInstance(activity).requestAsyn("api/Reward/reportTask", 1, map, new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                            });
                            // The server's message is shown for every reply, and the dialog closes
                            // only on ret 200.
                            MyToast.showCenterShort(activity, "" + requestInfo.getMsg());
                            if (requestInfo.getRet() == 200) {
                                dialog.dismiss();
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
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Builds and sends the submission. It is reached only from the two confirmation dialogs, after
     * onClick has checked the answers.
     */
    private void finishTask() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", baomingId);
        // Sent even when empty, because the field is not required when collect_info is not "1".
        map.put("user_task_desc", et_more_content.getText().toString());
        List<TaskStepBean> stepBeanList = new ArrayList<>();
        // Only screenshot steps are included, each as its step number plus uploaded image URL. For
        // example, three steps flagged [1,0,1] produce a list with two entries, for the first and
        // third steps.
        for (int i = 0; taskInfo.getDesc() != null && i < taskInfo.getDesc().size(); i++) {
            if (taskInfo.getDesc().get(i).getIs_screenshot() == 1) {
                TaskStepBean taskStepBean = new TaskStepBean(taskInfo.getDesc().get(i).getTask_step_num(), taskInfo.getDesc().get(i).getImg());
                stepBeanList.add(taskStepBean);
            }
        }
        // When no step needs a screenshot, the taskInfo key is left out entirely instead of being
        // sent as an empty array.
        if (stepBeanList.size() > 0) {
            map.put("taskInfo", JSON.toJSONString(stepBeanList));
        }

        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/task/submitTask", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                MyToast.showCenterShort(activity, "" + requestInfo.getMsg());
                // The activity closes only on ret 200. Otherwise the toast shows the server's
                // message and the user stays on the screen to fix and resubmit.
                if (requestInfo.getRet() == 200) {
                    finish();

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
     * Loads the task for xs_id and the stored user, then drives almost every view from the
     * response. It is called on create and again after a successful enrollment, so each part must
     * be safe to apply twice.
     */
    private void getTaskInfo() {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", xs_id);
        // The user id comes from shared preferences. An empty string is sent if none is stored.
        map.put("uid", DBSharedPreferences.getPreferences().getResultString("uid", ""));
        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/taskInfo", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<TaskInfoBean>>() {
                });
                // On any other ret or empty data, nothing on the screen changes and only the
                // progress dialog is closed.
                if (requestInfo.getRet() == 200 && requestInfo.getData() != null) {
                    taskInfo = (TaskInfoBean) requestInfo.getData();
                    // The poster's level name goes inside parentheses; a missing user info or a
                    // blank name leaves the parentheses empty.
                    tv_level.setText("(级别：" + (taskInfo.getUserInfo() == null ? "" : (AppUtils.checkBlankSpace(taskInfo.getUserInfo().getLevel_name()) ? "" : taskInfo.getUserInfo().getLevel_name())) + "）");
                    // Blank pass and fail counts show as 0.
                    tv_task_result.setText("已经审核通过(" + (AppUtils.checkBlankSpace(taskInfo.getUserTaskPass()) ? "0" : taskInfo.getUserTaskPass()) + ")个审核失败（" + (AppUtils.checkBlankSpace(taskInfo.getUserTaskFail()) ? "0" : taskInfo.getUserTaskFail()) + "）个");
                    TaskInfoBean.Info taskDetail = taskInfo.getInfo();
                    if (taskDetail != null) {
                        // When the poster is the current user, the follow and message buttons are
                        // hidden and no follow-state request is made.
                        if (taskDetail.getUser_id().equals(DBSharedPreferences.getPreferences().getResultString("uid", ""))) {
                            tv_attetion.setVisibility(View.GONE);
                            tv_words.setVisibility(View.GONE);
                        } else {
                            tv_attetion.setVisibility(View.VISIBLE);
                            tv_words.setVisibility(View.VISIBLE);
                            getIsAttention();
                        }
                        tv_unit_price.setText("赏金" + (AppUtils.checkBlankSpace(taskDetail.getUnit_price_do()) ? "0" : taskDetail.getUnit_price_do()) + "元");
                        tv_desc.setText("报名条件限制：" + (AppUtils.checkBlankSpace(taskDetail.getTask_desc()) ? "" : taskDetail.getTask_desc()));
                        tv_appname.setText(AppUtils.checkBlankSpace(taskDetail.getTask_app_name()) ? "" : taskDetail.getTask_app_name());
                        // Blank earned and remaining counts show as 0, and a blank audit time
                        // shows as 1 day.
                        tv_info.setText((AppUtils.checkBlankSpace(taskDetail.getBeen_num()) ? "0" : taskDetail.getBeen_num()) + "人已赚到赏金 剩余" + (AppUtils.checkBlankSpace(taskDetail.getLeft_num()) ? "0" : taskDetail.getLeft_num()) + "个名额 " + (AppUtils.checkBlankSpace(taskDetail.getAudit_time()) ? "1" : taskDetail.getAudit_time()) + "天内审核");


                        // The QR section is shown only for a non-empty list. Otherwise layout_qr
                        // keeps whatever visibility it already had.
                        if (taskDetail.getQrcode_img_uri() != null && taskDetail.getQrcode_img_uri().size() > 0) {
                            layout_qr.setVisibility(View.VISIBLE);

                            qrs.clear();
                            qrs.addAll(taskDetail.getQrcode_img_uri());
                            qrAdapter.notifyDataSetChanged();
                        }

                        // The link row is shown only for a non-blank URL and hidden otherwise.
                        if (!AppUtils.checkBlankSpace(taskDetail.getHttp_uri())) {
                            layout_http.setVisibility(View.VISIBLE);
                            tv_http.setText(AppUtils.checkBlankSpace(taskDetail.getHttp_uri()) ? "" : taskDetail.getHttp_uri());
                        } else {
                            layout_http.setVisibility(View.GONE);
                        }
                        tv_qr_desc.setText(AppUtils.checkBlankSpace(taskDetail.getCode_dec()) ? "" : taskDetail.getCode_dec());

                    }
                    // Refilled in place so stepAdapter, which holds the same list, sees the new
                    // steps.
                    if (taskInfo.getDesc() != null) {
                        steps.clear();
                        steps.addAll(taskInfo.getDesc());
                        stepAdapter.notifyDataSetChanged();
                    }

                    // collect_info "1" adds an extra step after the listed ones. Its number is
                    // computed as an int before the string is joined, so 3 steps give 3 + 2 = 5
                    // and the label reads "5".
                    if (taskDetail != null && taskDetail.getCollect_info().equals("1")) {
                        layout_more.setVisibility(View.VISIBLE);
                        tv_more_step.setText((taskInfo.getDesc() == null ? 0 : taskInfo.getDesc().size()) + 2 + "");
                        tv_collect_info.setText(AppUtils.checkBlankSpace(taskDetail.getCollect_info_dec()) ? "" : taskDetail.getCollect_info_dec());
                    } else {
                        layout_more.setVisibility(View.GONE);
                    }


                    if (taskInfo.getUserInfo() != null) {
                        UserInfoBean userInfo = taskInfo.getUserInfo();
                        // The credit badge is only ever made visible here, for honesty "1", and is
                        // never hidden by this method.
                        if (!(AppUtils.checkBlankSpace(userInfo.getHonesty())) && userInfo.getHonesty().equals("1")) {
                            tv_credit.setVisibility(View.VISIBLE);
                        }
                        tv_username.setText((AppUtils.checkBlankSpace(userInfo.getUsername()) ? "" : userInfo.getUsername()) + "(" + (AppUtils.checkBlankSpace(userInfo.getUser_id()) ? "" : userInfo.getUser_id()) + ")");
                        // Badges are drawn only when the level list has exactly three entries; any
                        // other size leaves the badge row as it was.
                        if (userInfo.getLevel() != null && userInfo.getLevel().size() == 3) {
                            try {
                                // Blank entries count as 0. A non-numeric entry throws
                                // NumberFormatException, which the empty catch below swallows,
                                // leaving the badge row as it was.
                                Integer lev1 = Integer.parseInt(AppUtils.checkBlankSpace(userInfo.getLevel().get(0)) ? "0" : userInfo.getLevel().get(0));
                                Integer lev2 = Integer.parseInt(AppUtils.checkBlankSpace(userInfo.getLevel().get(1)) ? "0" : userInfo.getLevel().get(1));

                                Integer lev3 = Integer.parseInt(AppUtils.checkBlankSpace(userInfo.getLevel().get(2)) ? "0" : userInfo.getLevel().get(2));

                                // The first positive value wins, checked in the order lev1, lev2,
                                // lev3. For example, levels ["0","2","7"] give two icon_vip2
                                // badges, and lev3 is ignored.
                                if (lev1 > 0) {
                                    layout_vip.setVisibility(View.VISIBLE);

                                    // lev1 goes up to five icon_vip3 badges; any value above 4
                                    // shows all five.
                                    if (lev1 > 4) {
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
                                    } else if (lev1 == 4) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip3);
                                        iv_vip2.setImageResource(R.drawable.icon_vip3);
                                        iv_vip3.setImageResource(R.drawable.icon_vip3);
                                        iv_vip4.setImageResource(R.drawable.icon_vip3);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.VISIBLE);
                                        iv_vip4.setVisibility(View.VISIBLE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev1 == 3) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip3);
                                        iv_vip2.setImageResource(R.drawable.icon_vip3);
                                        iv_vip3.setImageResource(R.drawable.icon_vip3);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.VISIBLE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev1 == 2) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip3);
                                        iv_vip2.setImageResource(R.drawable.icon_vip3);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.GONE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev1 == 1) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip3);
                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.GONE);
                                        iv_vip3.setVisibility(View.GONE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    }
                                } else if (lev2 > 0) {
                                    // lev2 goes up to four icon_vip2 badges; any value above 3
                                    // shows four.
                                    layout_vip.setVisibility(View.VISIBLE);
                                    if (lev2 > 3) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip2);
                                        iv_vip2.setImageResource(R.drawable.icon_vip2);
                                        iv_vip3.setImageResource(R.drawable.icon_vip2);
                                        iv_vip4.setImageResource(R.drawable.icon_vip2);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.VISIBLE);
                                        iv_vip4.setVisibility(View.VISIBLE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev2 == 3) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip2);
                                        iv_vip2.setImageResource(R.drawable.icon_vip2);
                                        iv_vip3.setImageResource(R.drawable.icon_vip2);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.VISIBLE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev2 == 2) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip2);
                                        iv_vip2.setImageResource(R.drawable.icon_vip2);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.GONE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev2 == 1) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip2);
                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.GONE);
                                        iv_vip3.setVisibility(View.GONE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);

                                    }
                                } else if (lev3 > 0) {
                                    // lev3 goes up to four icon_vip1 badges; any value above 3
                                    // shows four.
                                    layout_vip.setVisibility(View.VISIBLE);
                                    if (lev3 > 3) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip1);
                                        iv_vip2.setImageResource(R.drawable.icon_vip1);
                                        iv_vip3.setImageResource(R.drawable.icon_vip1);
                                        iv_vip4.setImageResource(R.drawable.icon_vip1);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.VISIBLE);
                                        iv_vip4.setVisibility(View.VISIBLE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev3 == 3) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip1);
                                        iv_vip2.setImageResource(R.drawable.icon_vip1);
                                        iv_vip3.setImageResource(R.drawable.icon_vip1);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.VISIBLE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev3 == 2) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip1);
                                        iv_vip2.setImageResource(R.drawable.icon_vip1);

                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.VISIBLE);
                                        iv_vip3.setVisibility(View.GONE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    } else if (lev3 == 1) {
                                        iv_vip1.setImageResource(R.drawable.icon_vip1);
                                        iv_vip1.setVisibility(View.VISIBLE);
                                        iv_vip2.setVisibility(View.GONE);
                                        iv_vip3.setVisibility(View.GONE);
                                        iv_vip4.setVisibility(View.GONE);
                                        iv_vip5.setVisibility(View.GONE);
                                    }
                                } else {
                                    // When all three levels are zero or negative, the whole badge
                                    // row is hidden.
                                    layout_vip.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                            }
                        }

                    }

                    // An enrollment exists: QR taps are enabled (setTrue) and the real link
                    // replaces the hint. The enroll button is hidden here, and the branches below
                    // may show it again.
                    if (taskInfo.getCheckEnroll() != null) {
                        qrAdapter.setTrue(true);
                        tv_http.setVisibility(View.VISIBLE);
                        tv_http_tishi.setVisibility(View.GONE);
                        tv_enroll.setVisibility(View.GONE);
                        // Only the apply_pass status starts the timers and can unlock submission.
                        // Any other status shows the enroll button again.
                        if (taskInfo.getCheckEnroll().getUser_task_status_id().equals("apply_pass")) {

                            // Seconds left before the submit deadline. The label is drawn right
                            // away, and the handler takes the first second off one second later.
                            submitdowntime = taskInfo.getLastSubmitCount();
                            if (submitdowntime > 0) {
                                tv_downtime.setVisibility(View.VISIBLE);
                                tv_downtime.setText("提交剩余时间还剩" + AppUtils.secToTimeHour(submitdowntime));
                                // Starts a message chain that reschedules itself every second
                                // until the count ends or isStop1 is set.
                                submitdownTimerhandler.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                tv_downtime.setVisibility(View.GONE);
                            }

                            isBaoming = true;
                            // Kept as a string for the submitTask id parameter.
                            baomingId = taskInfo.getCheckEnroll().getId() + "";
                            // Seconds the user must wait before the finish button and screenshot
                            // uploads become available.
                            downtime = taskInfo.getCheckEnroll().getCountDown();
                            // With time still left, the finish button is hidden until
                            // downTimerhandler reaches zero. With no time left, uploads and the
                            // answer field are enabled right away.
                            if (downtime > 0) {
                                iv_finish.setVisibility(View.GONE);
                                downTimerhandler.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                isUpload = true;
                                et_more_content.setEnabled(true);
                                iv_finish.setVisibility(View.VISIBLE);
                            }
                            tv_enroll.setVisibility(View.GONE);

                        } else {

                            // An enrollment in any other status shows the enroll button again.
                            tv_enroll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Not enrolled: QR taps do nothing, and the hint replaces the link.
                        qrAdapter.setTrue(false);
                        tv_http_tishi.setVisibility(View.VISIBLE);
                        tv_http.setVisibility(View.GONE);
                    }
                }
                // Runs whether or not the response had data, so the dialog never stays open after
                // a reply.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });

    }


    /**
     * The title bar's right text "举报" opens the report dialog.
     */
    @Override
    public void onClickRight() {
        super.onClickRight();
        remoteXs();
    }

    /**
     * Besides closing the screen, sets both stop flags so pending countdown messages do not
     * schedule further ticks.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
        isStop = true;
        isStop1 = true;
    }

    /**
     * Seconds left in the work countdown, set from checkEnroll's countDown.
     */
    private int downtime = 0;
    /**
     * Once true, the work countdown stops rescheduling itself, and the finish button is then never
     * revealed by it.
     */
    private boolean isStop = false;
    /**
     * Gates the step screenshot picker. It becomes true when the work countdown reaches zero, or
     * immediately if it was already zero.
     */
    private boolean isUpload = false;
    /**
     * Created with the no-argument Handler constructor during field initialisation, so it uses the
     * looper of the thread that built the activity, the main thread, and may touch views. Each
     * tick decrements first: with downtime 3, ticks leave 2 and 1 and reschedule, then the tick at
     * 0 enables the upload controls about three seconds after the start.
     */
    private Handler downTimerhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                downtime--;
                if (downtime > 0) {
                    // The stop check comes after the decrement, so a tick already queued still
                    // runs once after the flag is set but does not queue another.
                    if (!isStop) {
                        downTimerhandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    isUpload = true;
                    et_more_content.setEnabled(true);
                    iv_finish.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Seconds left in the submit-deadline countdown, set from getLastSubmitCount.
     */
    private int submitdowntime = 0;
    private boolean isStop1 = false;
    private boolean isUpload2 = false;
    /**
     * Same one-second chain as downTimerhandler, but it refreshes the deadline label. For example,
     * with 2 seconds the first tick shows the label for 1, and the next tick reaches 0 and hides
     * the label.
     */
    private Handler submitdownTimerhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                submitdowntime--;
                if (submitdowntime > 0) {
                    // When stopped, the label is left at its last value and no further tick is
                    // queued.
                    if (!isStop1) {
                        tv_downtime.setText("提交剩余时间还剩" + AppUtils.secToTimeHour(submitdowntime));
                        submitdownTimerhandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    tv_downtime.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Stops both countdown chains. A message already queued is still delivered, takes one more
     * second off, and does not reschedule.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStop = true;
        isStop1 = true;
    }

    /**
     * Routes picker results by request code: 1 for a step screenshot, 2 for report evidence. The
     * picker returns the chosen paths in the "result" string list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // The picker is limited to one picture. If several paths did arrive, each would be
            // uploaded separately, and with type 1 every one would write to the same step index.
            for (String path : pathList) {
                // Glide decodes the file into a Bitmap asynchronously, so save runs later on the
                // callback, not in this loop.
                Glide.with(activity)
                        .load(path)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                save(AppUtils.compressScale(resource), 1);
                            }
                        });
            }
        }
        // Report evidence follows the same decode, compress and save route, but with type 2.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Glide.with(activity)
                        .load(path)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                save(AppUtils.compressScale(resource), 2);
                            }
                        });
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG to a fixed file on external storage and uploads it. The type is
     * passed through unchanged to upload to choose where the resulting URL goes.
     */
    private void save(Bitmap bitmap, int type) {
        progressDialog.show();
        String dir = Environment.getExternalStorageDirectory() + "/xsb/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // Creates the app folder on first use; the mkdirs result is not checked.
            dirFile.mkdirs();
        }
        // Always the same file name, so each new picture replaces the previous one, which is
        // deleted first.
        String filePath = dir + "compress.jpeg";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 100, written straight to the file that upload then sends.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            upload(filePath, type);
        } catch (IOException e) {
            // A failure to open, write or close the output file is reported. The dialog shown at
            // the start is then closed here, because upload never runs.
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }


    /**
     * Sends the saved file to the upload endpoint. On success the returned picture URL goes to
     * steps[index] for type 1 or to img_url and the report preview for type 2.
     */
    private void upload(String filePath, int type) {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", new File(filePath));
        map.put("if_water", 0);
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                UploadFileBean uploadFileBean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                // Only status 1 counts as success. Any other status, or a failure, just closes the
                // progress dialog and stores nothing.
                if (uploadFileBean.getStatus() == 1) {
                    if (type == 1) {
                        // Uses the index saved when the step picker was opened. The step is edited
                        // in place and then written back to the same position.
                        TaskInfoBean.Step step = steps.get(index);
                        step.setImg(uploadFileBean.getPic());
                        steps.set(index, step);
                        // Refreshes the list so the step shows its image. onClick's screenshot
                        // check and finishTask both read this URL through taskInfo.getDesc(),
                        // whose entries are the ones copied into steps.
                        stepAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        // Storing the URL lets the report pass its evidence check. The preview is
                        // loaded into the dialog's image view kept in iv_img.
                        img_url = uploadFileBean.getPic();
                        Glide.with(activity).load(img_url).into(iv_img);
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
}
