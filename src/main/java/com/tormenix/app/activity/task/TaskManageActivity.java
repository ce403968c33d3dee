/*
 * Shows the signed-in user's tasks, filtered by one of five status tabs and loaded from the server
 * one page at a time. Each row offers actions whose meaning depends on the task's
 * user_task_status_id. A tab click, a pull-to-refresh, a successful state-changing request, and a
 * return from any child activity started with request code 1 all do the same reset: page back to
 * 1, clear tasks, notify the adapter, then call getTaskList. The report flow runs picker (request
 * code 2), onActivityResult, Glide bitmap, save, upload, and ends with remote_img_url set, which
 * the report submit requires. The fields tasks, page, remote_img_url, iv_remote_img and
 * progressDialog are shared across all these callbacks.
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
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.activity.mine.MessageActivity;
import com.tormenix.app.adapter.TaskManageAdapter;
import com.tormenix.app.adapter.TaskManagerStatusAdapter;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.bean.TaskBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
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
 * 任务管理
 */
public class TaskManageActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.layout_message)
    RelativeLayout layout_message;

    @BindView(R.id.rv_status)
    RecyclerView rv_status;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    RefreshLayout refresh;

    @BindView(R.id.tv_messsage_count)
    TextView tv_messsage_count;

    private Unbinder unbinder;
    private Activity activity;
    private ImmersionBar immersionBar;
    /**
     * The label count sets the tab grid's span count. A label's index is the tab index that
     * getTaskList maps to a status id, so this order must match the if-chain there (index 0 maps
     * to apply_pass, index 4 to task_do_reported).
     */
    private String[] status = new String[]{"进行中", "审核中", "已通过", "未通过", "被举报"};
    private TaskManagerStatusAdapter statusAdapter;
    private TaskManageAdapter adapter;
    /**
     * One-based page number. getTaskList turns it into a row offset of (page - 1) * pagesize, so
     * page 3 with pagesize 20 asks for rows starting at 40.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * The adapter receives this list. The code only clears it or appends to it, then calls
     * notifyDataSetChanged. Row click positions index straight into it, so it must stay in step
     * with what the adapter shows.
     */
    private List<TaskBean> tasks = new ArrayList<>();
    /**
     * Bumped whenever getTaskList starts again from page 1, so replies to list requests sent
     * before that reset are ignored.
     */
    private int listGeneration = 0;

    /**
     * One dialog serves every request on this screen. Each request shows it before sending, and
     * both the success and failure callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manage);
        activity = this;
        // Must run after setContentView, because the bound views only exist once the layout is
        // inflated.
        unbinder = ButterKnife.bind(this);
        MyApplication.addActivities(this);
        //初始化沉浸式
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true, R.color.bar);
        immersionBar.statusBarColor(R.color.bar);
        immersionBar.transparentStatusBar();
        immersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
        // The progress dialog is created with an empty message.
        progressDialog = new ProgressDialog(activity, "");

        // Gives the tab strip full width and only the height of its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rv_status.setLayoutParams(params);
        // One grid column per label, so all five tabs fit in a single row.
        rv_status.setLayoutManager(new GridLayoutManager(activity, status.length));
        rv_status.setNestedScrollingEnabled(false);
        // The tab is marked as chosen before the reload because getTaskList reads
        // statusAdapter.getChoose() to pick the status id. Clearing and notifying first keeps the
        // old tab's rows from showing while the request is in flight.
        statusAdapter = new TaskManagerStatusAdapter(activity, status, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                statusAdapter.setChoose(position);
                page = 1;
                tasks.clear();
                adapter.notifyDataSetChanged();
                getTaskList();
            }
        });
        rv_status.setAdapter(statusAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets six click listeners: the row itself plus five buttons. Each one
        // re-reads the task's status, using an empty string when it is blank, so the equals checks
        // never run on null. A status that no branch matches does nothing.
        adapter = new TaskManageAdapter(activity, tasks, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // If the user has applied and been passed (apply_pass), the task-doing screen
                // opens with only the task id. Any other status opens the info screen with the
                // whole bean. Request code 1 makes the list reload on return.
                TaskBean t = tasks.get(position);
                String status = AppUtils.checkBlankSpace(t.getUser_task_status_id()) ? "" : t.getUser_task_status_id();
                if (status.equals("apply_pass")) {
                    startActivityForResult(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks.get(position).getTask_id()), 1);
                } else {
                    startActivityForResult(new Intent(activity, TaskInfoActivity.class).putExtra("task", (Serializable) tasks.get(position)), 1);
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Second button: apply_pass cancels via cancelBaoming, task_submit opens a message
                // dialog to the reward user, and complete, failed or reported tasks are deleted.
                TaskBean t = tasks.get(position);
                String status = AppUtils.checkBlankSpace(t.getUser_task_status_id()) ? "" : t.getUser_task_status_id();
                if (status.equals("apply_pass")) {
                    cancelBaoming(tasks.get(position));
                } else if (status.equals("task_submit")) {
                    showMessage(tasks.get(position).getReward_user_id(), t.getTask_id());
                } else if (status.equals("task_complete") || status.equals("task_do_fail") || status.equals("task_do_reported")) {
                    delTask(tasks.get(position));
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Third button: for complete, failed, reported or apply_pass tasks it opens the
                // message dialog. For task_submit it follows the reward user instead.
                TaskBean t = tasks.get(position);
                String status = AppUtils.checkBlankSpace(t.getUser_task_status_id()) ? "" : t.getUser_task_status_id();
                if (status.equals("task_complete") || status.equals("task_do_fail") || status.equals("task_do_reported") || status.equals("apply_pass")) {
                    showMessage(tasks.get(position).getReward_user_id(), t.getTask_id());
                } else if (status.equals("task_submit")) {
                    setAttention(t.getReward_user_id());
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Fourth button: a completed task opens the comment dialog. Failed, reported or
                // apply_pass tasks follow the reward user.
                TaskBean t = tasks.get(position);
                String status = AppUtils.checkBlankSpace(t.getUser_task_status_id()) ? "" : t.getUser_task_status_id();
                if (status.equals("task_complete")) {
                    showComment(tasks.get(position));
                } else if (status.equals("task_do_fail") || status.equals("task_do_reported") || status.equals("apply_pass")) {
                    setAttention(t.getReward_user_id());
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Fifth button: a completed task follows the reward user. For a failed task, a
                // failCount of 0–2 reopens the info screen, and 3 or more opens the report dialog
                // through remoteXs. For example, failCount 2 goes to the info screen and failCount
                // 3 goes to the report dialog.
                TaskBean t = tasks.get(position);
                String status = AppUtils.checkBlankSpace(t.getUser_task_status_id()) ? "" : t.getUser_task_status_id();
                if (status.equals("task_complete")) {
                    setAttention(t.getReward_user_id());
                } else if (status.equals("task_do_fail")) {
                    if (t.getFailCount() < 3) {
                        startActivityForResult(new Intent(activity, TaskInfoActivity.class).putExtra("task", (Serializable) tasks.get(position)), 1);
                    } else {
                        remoteXs(t.getTask_id());
                    }
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Sixth button: acts only on a completed task whose many_times is "do_more",
                // reopening the task-doing screen. The blank check comes first so equals is never
                // called on a null value.
                TaskBean t = tasks.get(position);
                String status = AppUtils.checkBlankSpace(t.getUser_task_status_id()) ? "" : t.getUser_task_status_id();
                if (status.equals("task_complete")) {
                    if (!AppUtils.checkBlankSpace(t.getMany_times()) && t.getMany_times().equals("do_more")) {
                        startActivityForResult(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks.get(position).getTask_id()), 1);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reset runs 2000 ms after the pull. finishRefresh is called as soon as
                // getTaskList has been issued, because the request is asynchronous and does not
                // block here.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        tasks.clear();
                        adapter.notifyDataSetChanged();
                        getTaskList();
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Load-more does not clear tasks, so the next page is appended. Moving from page 1
                // to page 2 requests offset 20 with 20 rows.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getTaskList();
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // Initial load uses whatever tab the status adapter reports as chosen, and also fetches
        // the unread-message badge.
        page = 1;
        tasks.clear();
        adapter.notifyDataSetChanged();
        getTaskList();
        getMessageCount();

        layout_message.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    //关注
    private void setAttention(String userid) {
        // Posts user_id to the follow endpoint. Only a ret of 200 triggers the full list reload.
        // The progress dialog closes on every outcome.
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        RequestManager.getInstance(activity).requestAsyn("api/user/followUser", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (info.getRet() == 200) {
                    page = 1;
                    tasks.clear();
                    adapter.notifyDataSetChanged();
                    getTaskList();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the bound views, since both views share this activity as
        // their listener.
        if (view == layout_message) {
            // Request code 1 means that coming back from the message screen reloads the list and
            // refreshes the badge count in onActivityResult.
            startActivityForResult(new Intent(activity, MessageActivity.class), 1);
        } else if (view == iv_back) {
            finish();
        }
    }

    private void getMessageCount() {
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/user/unread_count", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Parses twice: first without a data type to check ret, then with an Integer data
                // type to read the count. The badge shows the number for 1–99, shows "99" for
                // anything larger (150 displays as "99"), and is hidden for 0 or less. A failed
                // request leaves the badge as it was.
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (info.getRet() == 200) {
                    info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<Integer>>() {
                    });
                    if ((int) info.getData() > 0) {
                        tv_messsage_count.setVisibility(View.VISIBLE);
                        if ((int) info.getData() > 99) {
                            tv_messsage_count.setText("99");
                        } else {
                            tv_messsage_count.setText(info.getData() + "");
                        }
                    } else {
                        tv_messsage_count.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * These two fields are shared between the report dialog and the upload callback. upload writes
     * the returned image URL into remote_img_url and shows the image in iv_remote_img. The report
     * submit then reads remote_img_url.
     */
    private ImageView iv_remote_img;
    private String remote_img_url;

    private void remoteXs(String taskid) {
        // Cleared each time the dialog opens, so an image uploaded for an earlier report cannot
        // satisfy this report's check.
        remote_img_url = "";
        View v = getLayoutInflater().inflate(R.layout.dialog_cause, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, v);
        final EditText et_cause = (EditText) v.findViewById(R.id.et_cause);
        iv_remote_img = (ImageView) v.findViewById(R.id.iv_img);
        TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

        // The dialog layout supplies the title, reason field, image slot and buttons. The title
        // text is set here.
        tv_title.setText("举报");

        iv_remote_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 自由配置选项
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选, 默认true
                        .multiSelect(true)
                        // 是否记住上次选中记录, 仅当multiSelect为true的时候显示, 默认为true
                        .rememberSelected(false)
                        // "确定"按钮背景色
                        .btnBgColor(Color.GRAY)
                        // "确定"按钮文字颜色
                        .btnTextColor(Color.BLUE)
                        // 使用沉浸式状态栏
                        .statusBarColor(activity.getResources().getColor(R.color.bar))
                        // 返回图标ResId
                        .backResId(R.drawable.back)
                        // 标题
                        .title("图片")
                        // 标题文字颜色
                        .titleColor(Color.WHITE)
                        // TitleBar背景色
                        .titleBgColor(activity.getResources().getColor(R.color.bar))
                        .needCrop(false)
                        // 第一个是否显示相机，默认true
                        .needCamera(true)
                        // 最大选择图片数量，默认9
                        .maxNum(1)
                        .build();

                // 跳转到图片选择器
                ISNav.getInstance().toListActivity(activity, config, 2);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order matters for the toast: a missing reason is reported before a
                // missing evidence image. Both checks must pass before any request is sent.
                if (AppUtils.checkBlankSpace(et_cause.getText().toString())) {
                    MyToast.showCenterShort(activity, "请说明理由");
                    return;
                }

                if (AppUtils.checkBlankSpace(remote_img_url)) {
                    MyToast.showCenterShort(activity, "请上传证据图");
                    return;
                }

                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", taskid);
                map.put("fail_desc", et_cause.getText().toString());
                map.put("fail_img_uri", remote_img_url);
                // Sends the task id, the reason text and the uploaded image URL. The server's msg
                // is always toasted. The dialog closes only when ret is 200, so on failure the
                // typed reason and image stay for a retry. The list is not reloaded after a
                // report.
                RequestManager.getInstance(activity).requestAsyn("api/Reward/reportTask", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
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
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom dialog for sending a message about a task to another user. It closes only after a
     * send returns ret 200; no cancel button is wired here.
     */
    private void showMessage(String touserid, String taskid) {
        View v = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, v);
        final EditText et_content = (EditText) v.findViewById(R.id.et_dialog_content);
        final TextView tv_send = (TextView) v.findViewById(R.id.tv_dialog_send);

        et_content.setHint("请输入留言内容");

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.checkBlankSpace(et_content.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入留言内容");
                    return;
                }
                progressDialog.show();
                // The send button is disabled while the request is in flight and re-enabled in
                // both callbacks. This stops a double tap from posting the same message twice.
                tv_send.setEnabled(false);
                HashMap<String, Object> map = new HashMap<>();
                map.put("to_user_id", touserid);
                map.put("news_content", et_content.getText().toString());
                map.put("task_id", taskid);
                RequestManager.getInstance(activity).requestAsyn("api/task/sendNews", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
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
        });

    }

    /**
     * Same dialog layout and flow as showMessage, but it posts task_id and comment_content to the
     * comment endpoint. The button is disabled during the request, and the dialog closes only on
     * ret 200.
     */
    private void showComment(final TaskBean taskBean) {
        View v = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, v);
        final EditText et_content = (EditText) v.findViewById(R.id.et_dialog_content);
        final TextView tv_send = (TextView) v.findViewById(R.id.tv_dialog_send);

        et_content.setHint("请输入评论内容");

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.checkBlankSpace(et_content.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入评论内容");
                    return;
                }
                progressDialog.show();
                tv_send.setEnabled(false);
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id", taskBean.getTask_id());
                map.put("comment_content", et_content.getText().toString());
                RequestManager.getInstance(activity).requestAsyn("api/task/topicTask", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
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
        });
    }

    /**
     * Sends the bean's id, not its task_id. The server message is toasted, and on ret 200 the
     * current tab reloads from page 1.
     */
    private void delTask(TaskBean taskBean) {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", taskBean.getId());
        RequestManager.getInstance(activity).requestAsyn("api/task/userDelTask", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                MyToast.showCenterShort(activity, info.getMsg());
                if (info.getRet() == 200) {
                    page = 1;
                    tasks.clear();
                    adapter.notifyDataSetChanged();
                    getTaskList();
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
     * Same request shape as delTask: the bean's id goes to the update endpoint, the message is
     * toasted, and the list reloads on ret 200.
     */
    private void cancelBaoming(TaskBean taskBean) {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", taskBean.getId());
        RequestManager.getInstance(activity).requestAsyn("api/task/updateTask", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                MyToast.showCenterShort(activity, info.getMsg());
                if (info.getRet() == 200) {
                    page = 1;
                    tasks.clear();
                    adapter.notifyDataSetChanged();
                    getTaskList();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    private void getTaskList() {
        HashMap<String, Object> map = new HashMap<>();
        // Tab index maps to a status id: 0 to apply_pass, 1 to task_submit, 2 to task_complete, 3
        // to task_do_fail, 4 to task_do_reported. Any other index leaves "0".
        String choooseStatus = "0";
        if (statusAdapter.getChoose() == 0) {
            choooseStatus = "apply_pass";
        } else if (statusAdapter.getChoose() == 1) {
            choooseStatus = "task_submit";
        } else if (statusAdapter.getChoose() == 2) {
            choooseStatus = "task_complete";
        } else if (statusAdapter.getChoose() == 3) {
            choooseStatus = "task_do_fail";
        } else if (statusAdapter.getChoose() == 4) {
            choooseStatus = "task_do_reported";
        }
        map.put("status_id", choooseStatus);
        // Offset and page size for paging. Page 2 with pagesize 20 sends ship 20 and take 20.
        map.put("ship", (page - 1) * pagesize);
        map.put("take", pagesize);

        if (page == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/task/userTaskList", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<TaskBean>>() {
                });
                // Rows are appended only when ret is 200, data is non-null and no reset came after
                // the request. Otherwise tasks keeps its current contents.
                if (info.getRet() == 200 && generation == listGeneration) {
                    if (info.getData() != null) {
                        tasks.addAll((List<TaskBean>) info.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (generation == listGeneration && page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the picker result. Each picked path is decoded by Glide into a bitmap,
        // scaled with AppUtils.compressScale, and passed to save. The null check on data guards
        // the extra lookup.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // 添加图片按钮的响应
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        save(AppUtils.compressScale(resource));
                    }
                });
            }
        } else if (requestCode == 1) {
            // Request code 1 covers every child screen opened from this list and the message
            // screen. It reloads the list and badge whatever the result code is.
            page = 1;
            tasks.clear();
            adapter.notifyDataSetChanged();
            getTaskList();
            getMessageCount();
        }
    }

    private void save(Bitmap bitmap) {
        progressDialog.show();
        // Always writes to the same file name under an xsb folder on external storage. Any earlier
        // file there is deleted first, so only the latest image ever exists on disk.
        String savePath = Environment.getExternalStorageDirectory() + "/xsb/";
        File filePic;
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        savePath = savePath + "compress.jpeg";
        filePic = new File(savePath);
        if (filePic.exists()) {
            filePic.delete();
        }
        try {

            FileOutputStream fos = new FileOutputStream(filePic);
            // JPEG at quality 100. The size reduction comes only from the compressScale call made
            // before save.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The progress dialog shown at the top of save stays up until upload's callbacks
            // dismiss it. Only a failure to write the file dismisses it here.
            upload(savePath);
        } catch (IOException e) {
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }

    private void upload(String filepath) {
        // Multipart upload of the saved file with if_water set to 0. A status of 1 stores the
        // returned pic URL and displays it in the report dialog's image view. That stored URL is
        // what the report submit checks for.
        HashMap<String, Object> map = new HashMap<>();//文件上传提交参数使用HashMap<String,Object>,文件使用File类型
        map.put("file", new File(filepath));//文件
        map.put("if_water", 0);
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                UploadFileBean bean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                if (bean.getStatus() == 1) {
                    remote_img_url = bean.getPic();
                    Glide.with(activity).load(remote_img_url).into(iv_remote_img);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound after the superclass teardown. The immersion bar is destroyed only
        // if onCreate got far enough to create it.
        unbinder.unbind();
        if (immersionBar != null)
            immersionBar.destroy();
    }
}
