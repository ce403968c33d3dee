/*
 * Shows one message handed over in the intent extra "message" and lets the user reply to its
 * sender or delete it. onCreate fills the time, the task-and-sender line and the body straight
 * from that MessageBean, then posts the message id to the newsInfo endpoint. onClick sends the
 * reply button to a bottom dialog that posts the typed text to api/task/sendNews, and sends the
 * delete button to a confirm dialog whose confirm button calls del(). del() posts the id to
 * api/user/delNews and, once that request succeeds, ends the screen with result code 1. One
 * progressDialog is shared by both requests.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.adapter.MessageContentAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.MessageBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.utils.UnixTimeUtils;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

public class MessageContentActivity extends BaseActivity {
    /**
     * Holds this activity so the anonymous listeners and request callbacks below can pass it as
     * the Context for dialogs, toasts and RequestManager.
     */
    private Activity activity;
    private MessageContentAdapter adapter;
    /**
     * Shared by the reply and delete requests: it is shown before each request and dismissed in
     * both the success and failure callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Set once in onCreate from the intent and read by every request. There is no null check, so
     * the launching code must always supply a MessageBean under "message".
     */
    private MessageBean message;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_reply)
    Button btn_reply;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content);
        activity = this;
        setOnTitle("消息详情");
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity, "");
        message = (MessageBean) getIntent().getSerializableExtra("message");
        // A blank create_date leaves the time empty; otherwise the label prefix is followed by the
        // date formatted as yyyy-MM-dd HH:mm:ss.
        tv_time.setText(AppUtils.checkBlankSpace(message.getCreate_date()) ? "" : "时间：" + UnixTimeUtils.TimeStamp2Date(message.getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        String nickname = AppUtils.checkBlankSpace(message.getUsername()) ? "" : message.getUsername();
        String task_name = AppUtils.checkBlankSpace(message.getTask_name()) ? "" : message.getTask_name();
        // Builds "task - sender": task "A" and user "B" give "A - B", a blank task gives just "B",
        // and a blank user gives "A - ".
        nickname = (AppUtils.checkBlankSpace(task_name) ? "" : task_name + " - ") + nickname;
        tv_nickname.setText(nickname);
        tv_content.setText(AppUtils.checkBlankSpace(message.getNews_content()) ? "" : message.getNews_content());
        getMessageContent();
        // Both buttons share this activity's onClick, which tells them apart by reference.
        btn_reply.setOnClickListener(this);
        btn_del.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_reply) {
            // A new dialog view is inflated on every tap, so text typed into an earlier dialog is
            // not carried over.
            View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
            final Dialog dialog = MyDialog.myBottomDialog(activity, view);
            EditText et_content = (EditText) view.findViewById(R.id.et_dialog_content);
            TextView tv_send = (TextView) view.findViewById(R.id.tv_dialog_send);
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank input only shows a toast; no request is sent and the dialog stays
                    // open.
                    if (AppUtils.checkBlankSpace(et_content.getText().toString())) {
                        MyToast.showCenterShort(activity, "请输入回复内容");
                    } else {
                        progressDialog.show();
                        // The button stays disabled until a callback runs, so repeated taps cannot
                        // send the same reply twice while a request is pending.
                        tv_send.setEnabled(false);
                        HashMap<String, Object> map = new HashMap<>();
                        // The reply goes to the user_id of the message being viewed and is tagged
                        // with its task_id.
                        map.put("to_user_id", message.getUser_id());
                        map.put("news_content", et_content.getText().toString());
                        map.put("task_id", message.getTask_id());
                        RequestManager.getInstance(activity)
                                .requestAsyn("api/task/sendNews", 1, map, new ReqCallBack<Object>() {
                                    @Override
                                    public void onReqSuccess(Object result) {
                                        BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                                        });
                                        // The server's msg is shown whatever the outcome.
                                        // Appending "" turns a null msg into the text "null"
                                        // rather than failing.
                                        MyToast.showCenterShort(activity, baseRequestInfo.getMsg() + "");
                                        // Only ret 200 closes the dialog; any other code leaves it
                                        // open with the typed text so the user can try again.
                                        if (baseRequestInfo.getRet() == 200) {
                                            dialog.dismiss();
                                        }
                                        progressDialog.dismiss();
                                        tv_send.setEnabled(true);
                                    }

                                    @Override
                                    public void onReqFailed(String errorMsg) {
                                        // On failure nothing is shown to the user; the progress
                                        // dialog is hidden and the send button is re-enabled for
                                        // another try.
                                        progressDialog.dismiss();
                                        tv_send.setEnabled(true);
                                    }
                                });
                    }
                }
            });
        } else if (v == btn_del) {
            showDel();
        }
    }

    /**
     * Builds the confirm dialog: confirm closes it and then calls del(), while cancel only closes
     * it.
     */
    private void showDel() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tv_name.setText("提示");
        tv_title.setHintTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        tv_title.setHint("确定删除此消息吗？");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                del();
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only a response with ret 200 counts as deleted: a fixed toast is shown, and result code 1 is
     * set before finishing so the launching activity can react. Any other ret shows the server's
     * msg and leaves the screen open.
     */
    private void del() {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", message.getId());
        RequestManager.getInstance(activity)
                .requestAsyn("api/user/delNews", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        progressDialog.dismiss();
                        BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        if (baseRequestInfo.getRet() != 200) {
                            MyToast.showCenterShort(activity, baseRequestInfo.getMsg() + "");
                            return;
                        }
                        MyToast.showCenterShort(activity, "删除成功");
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // On failure only the progress dialog is hidden; the screen stays open and
                        // nothing is reported.
                        progressDialog.dismiss();
                    }
                });
    }

    private void getMessageContent() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", message.getId());
        RequestManager.getInstance(activity)
                .requestAsyn("api/user/newsInfo", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
